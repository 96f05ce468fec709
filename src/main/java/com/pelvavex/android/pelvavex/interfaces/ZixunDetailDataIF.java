/*
 * Callbacks for a ZixunDetailBean result, a message and two request errors.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.ZixunDetailBean;

public interface ZixunDetailDataIF {
    void setZixunDetailData(ZixunDetailBean data);

    void message(String msg);

    void requestError();

    void requestErrorNet();
}
