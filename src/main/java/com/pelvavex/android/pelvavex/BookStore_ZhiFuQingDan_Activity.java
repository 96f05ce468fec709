package com.pelvavex.android.pelvavex;
public class BookStore_ZhiFuQingDan_Activity extends android.app.Activity { // TEMPSTUB
}
