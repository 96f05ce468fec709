package com.pelvavex.android.pelvavex;
public class BookStore_Select_Address_Activity extends android.app.Activity { // TEMPSTUB
}
