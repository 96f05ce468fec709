/*
 * Callbacks for a ThirdLoginBean result, a message and dialog show/hide.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.ThirdLoginBean;

public interface ThirdLoginIF {
    void setThirdLoginData(ThirdLoginBean data);

    void message(String msg);

    void showDialog();

    void hideDialog();
}
