/*
 * Callbacks ZhiXunFragment implements and passes to GetZixunControl for news pages.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.ZixunInfoBean;

public interface ZixunDataIF {

    void setZixunData(ZixunInfoBean data);

    void message(String msg);

    void requestError();

    void requestErrorNet();
}
