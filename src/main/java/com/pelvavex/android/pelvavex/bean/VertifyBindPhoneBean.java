package com.pelvavex.android.pelvavex.bean;

public class VertifyBindPhoneBean {
}
