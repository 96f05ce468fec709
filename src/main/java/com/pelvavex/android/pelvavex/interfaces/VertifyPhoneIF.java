/*
 * Callbacks for a VertifyBindPhoneBean result, a message and dialog show/hide.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.VertifyBindPhoneBean;

public interface VertifyPhoneIF {

    void setIsBindData(VertifyBindPhoneBean data);

    void message(String msg);

    void showDialog();

    void hideDialog();
}
