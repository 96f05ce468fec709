package com.pelvavex.android.pelvavex.model;

import com.pelvavex.android.pelvavex.utils.PinYinUtil;

/**
 * 旧版界面使用的拼音工具名，实现见 PinYinUtil
 */
public class Pinyin_Tool extends PinYinUtil {
}
