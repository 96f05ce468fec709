package com.pelvavex.android.pelvavex;
public class BookStore_SelectDeliverMethod_Activity extends android.app.Activity { // TEMPSTUB
}
