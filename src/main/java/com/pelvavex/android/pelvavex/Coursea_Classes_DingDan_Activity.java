package com.pelvavex.android.pelvavex;
public class Coursea_Classes_DingDan_Activity extends android.app.Activity { // TEMPSTUB
}
