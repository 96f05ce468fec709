/*
 * Wraps one DownEntity so that subscribers registered for this class receive it; the setter can
 * swap the entity after construction.
 */
package com.pelvavex.android.pelvavex.event;

import com.pelvavex.android.pelvavex.bean.DownEntity;

/*
 *
 * 下载暂停eventBus
 */
public class DownPauseEvent {
    private DownEntity downEntity;

    public DownPauseEvent(DownEntity downEntity) {
        this.downEntity = downEntity;
    }

    public DownEntity getDownEntity() {
        return downEntity;
    }

    public void setDownEntity(DownEntity downEntity) {
        this.downEntity = downEntity;
    }
}
