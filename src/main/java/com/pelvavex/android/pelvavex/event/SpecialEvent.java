package com.pelvavex.android.pelvavex.event;

/**
 * 描述：专项练习/每日一练进入答题卡时隐藏标题(粘性事件)
 */

public class SpecialEvent {
}
