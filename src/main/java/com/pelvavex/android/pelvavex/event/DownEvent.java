/*
 * Holds a single DownEntity for bus delivery to handlers of this class; the setter can replace the
 * held entity.
 */
package com.pelvavex.android.pelvavex.event;

import com.pelvavex.android.pelvavex.bean.DownEntity;

/*
 *
 * 下载选择
 */
public class DownEvent {
    private DownEntity downEntity;

    public DownEvent(DownEntity downEntity) {
        this.downEntity = downEntity;
    }

    public DownEntity getDownEntity() {
        return downEntity;
    }

    public void setDownEntity(DownEntity downEntity) {
        this.downEntity = downEntity;
    }
}
