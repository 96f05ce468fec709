package com.pelvavex.android.pelvavex;
public class Infos_Info_Activity extends android.app.Activity { // TEMPSTUB
}
