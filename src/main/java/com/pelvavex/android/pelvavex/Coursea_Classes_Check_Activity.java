package com.pelvavex.android.pelvavex;
public class Coursea_Classes_Check_Activity extends android.app.Activity { // TEMPSTUB
}
