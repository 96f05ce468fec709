/*
 * Callbacks for a MapBean result, a message and two request errors.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.MapBean;

public interface MapDataIF {
    void setMapData(MapBean data);

    void message(String msg);

    void requestError();

    void requestErrorNet();

}
