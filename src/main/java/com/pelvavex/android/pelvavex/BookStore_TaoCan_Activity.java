package com.pelvavex.android.pelvavex;
public class BookStore_TaoCan_Activity extends android.app.Activity { // TEMPSTUB
}
