/*
 * Wraps one DownEntity so that subscribers registered for this class receive it; the setter can
 * swap the entity after construction.
 */
package com.pelvavex.android.pelvavex.event;

import com.pelvavex.android.pelvavex.bean.DownEntity;

/*
 *
 * 下载失败eventBus
 */
public class DownFailEvent {
    private DownEntity downEntity;

    public DownFailEvent(DownEntity downEntity) {
        this.downEntity = downEntity;
    }

    public DownEntity getDownEntity() {
        return downEntity;
    }

    public void setDownEntity(DownEntity downEntity) {
        this.downEntity = downEntity;
    }
}
