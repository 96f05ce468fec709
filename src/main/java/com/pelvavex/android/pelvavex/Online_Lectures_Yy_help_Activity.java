package com.pelvavex.android.pelvavex;
public class Online_Lectures_Yy_help_Activity extends android.app.Activity { // TEMPSTUB
}
