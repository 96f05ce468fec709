/*
 * Callbacks for a ServantVideoBean result, a message, two request errors and noNetData.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.ServantVideoBean;

public interface ServantVideoIF {

    void setServantVideoData(ServantVideoBean data);

    void message(String msg);

    void requestError();

    void requestErrorNet();

    void noNetData();



}
