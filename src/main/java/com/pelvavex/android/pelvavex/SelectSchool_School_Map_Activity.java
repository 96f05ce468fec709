package com.pelvavex.android.pelvavex;
public class SelectSchool_School_Map_Activity extends android.app.Activity { // TEMPSTUB
}
