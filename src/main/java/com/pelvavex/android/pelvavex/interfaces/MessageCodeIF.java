/*
 * Callbacks for message-code results, a message and dialog show/hide hooks.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.MessageCodeBean;
import com.pelvavex.android.pelvavex.bean.VertifyMessageCodeBean;

public interface MessageCodeIF {
    void setMessageCodeData(MessageCodeBean data);

    void setVertifyMessageCodeData(VertifyMessageCodeBean data);

    void message(String msg);

    void showDialog();

    void hideDialog();

    /**
     * Takes the same VertifyMessageCodeBean type as setVertifyMessageCodeData.
     */
    void setCheckCode(VertifyMessageCodeBean data);
}
