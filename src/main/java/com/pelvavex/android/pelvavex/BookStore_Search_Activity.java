package com.pelvavex.android.pelvavex;
public class BookStore_Search_Activity extends android.app.Activity { // TEMPSTUB
}
