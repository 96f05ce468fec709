package com.pelvavex.android.pelvavex;
public class Bookstore_DingDan_Detial_Activity extends android.app.Activity { // TEMPSTUB
}
