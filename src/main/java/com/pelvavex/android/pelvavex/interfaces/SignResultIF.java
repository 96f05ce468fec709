/*
 * Callbacks for a SignResultBean result, a message and dialog show/hide.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.SignResultBean;

public interface SignResultIF {
    void setSignData(SignResultBean data);

    void message(String msg);

    void showDialog();

    void hideDialog();
}
