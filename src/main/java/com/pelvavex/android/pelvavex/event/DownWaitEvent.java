/*
 * Wraps one DownEntity so that subscribers registered for this class receive it; the setter can
 * swap the entity after construction.
 */
package com.pelvavex.android.pelvavex.event;

import com.pelvavex.android.pelvavex.bean.DownEntity;

/*
 *
 * 下载等待eventBus
 */
public class DownWaitEvent {
    private DownEntity downEntity;

    public DownWaitEvent(DownEntity downEntity) {
        this.downEntity = downEntity;
    }

    public DownEntity getDownEntity() {
        return downEntity;
    }

    public void setDownEntity(DownEntity downEntity) {
        this.downEntity = downEntity;
    }
}
