package com.pelvavex.android.pelvavex;
public class Coursea_Classes_Main_Activity extends android.app.ActivityGroup { // TEMPSTUB
public void switchActivity(int i){}
}
