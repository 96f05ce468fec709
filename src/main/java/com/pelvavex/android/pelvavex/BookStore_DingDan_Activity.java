package com.pelvavex.android.pelvavex;
public class BookStore_DingDan_Activity extends android.app.Activity { // TEMPSTUB
int pagey,pagew; String isFormSettingUserActivityTag;
class GetDATA_UserOrderPorduct_Task extends android.os.AsyncTask<String,Integer,String>{protected String doInBackground(String... a){return null;}}
class GetDATA_UserPayment_Task extends android.os.AsyncTask<String,Integer,String>{protected String doInBackground(String... a){return null;}}
}
