/*
 * Callbacks for a ThirdRegisterBean result, a message and dialog show/hide.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.ThirdRegisterBean;

public interface ThirdRegisterIF {
    void setThirdRegisterData(ThirdRegisterBean data) ;

    void message(String msg);

    void showDialog();

    void hideDialog();
}
