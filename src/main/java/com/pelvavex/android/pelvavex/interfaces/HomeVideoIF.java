/*
 * Callbacks for a HomeVideoBean result, a message and two request errors.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.HomeVideoBean;

public interface HomeVideoIF {
    void setHomeVideoData(HomeVideoBean data);

    void message(String msg);

    void requestError();

    void requestErrorNet();

}
