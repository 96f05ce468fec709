package com.pelvavex.android.pelvavex;
public class Setting_Index_Activity extends android.app.Activity { // TEMPSTUB
}
