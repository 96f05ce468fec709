/*
 * Has no fields; posting it signals by its class only.
 */
package com.pelvavex.android.pelvavex.event;

/**
 * 描述：全部开始（我的缓冲）
 */
public class DownAllStartEvent {
    public DownAllStartEvent() {
    }
}
