/*
 * Wraps one M3u8Bean for EventBus delivery. CourseCategoryFragment.getM3u8Data posts it without
 * the lesson id.
 */
package com.pelvavex.android.pelvavex.event;

import com.pelvavex.android.pelvavex.bean.M3u8Bean;

/**
 * 描述：m3u8数据信息传递
 */

public class M3u8DataEvent {
    private M3u8Bean m3u8Bean;

    public M3u8DataEvent(M3u8Bean m3u8Bean) {
        this.m3u8Bean = m3u8Bean;
    }

    public M3u8Bean getM3u8Bean() {
        return m3u8Bean;
    }

    public void setM3u8Bean(M3u8Bean m3u8Bean) {
        this.m3u8Bean = m3u8Bean;
    }

    /**
     * Embeds the bean's own toString output.
     */
    @Override
    public String toString() {
        return "M3u8DataEvent{" +
                "m3u8Bean=" + m3u8Bean +
                '}';
    }
}
