/*
 * Callbacks for an AdBean result, a message and two request errors.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.AdBean;

public interface AdDataIF {
    void setAdData(AdBean data);

    void message(String msg);

    void requestError();

    void requestErrorNet();

}
