/*
 * Wraps one boolean that is fixed at construction and read back through isFlag.
 */
package com.pelvavex.android.pelvavex.event;

/**
 * 描述：最后一题作答完成，是否进入答题卡
 */

public class LastEvent {
    private boolean flag;

    public LastEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
