/*
 * Carries no data; subscribers react to its type alone.
 */
package com.pelvavex.android.pelvavex.event;

/*
 *
 * EventBus,全部暂停选择（我的缓存中的）
 */

public class DownAllPausEvent {
    public DownAllPausEvent() {
    }
}
