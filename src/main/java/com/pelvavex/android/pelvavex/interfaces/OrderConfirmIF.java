/*
 * Callbacks for an OrderConfirmBean result, a message and dialog show/hide.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.OrderConfirmBean;

public interface OrderConfirmIF {
    void setOrderConfirmData(OrderConfirmBean data);

    void message(String msg);

    void showDialog();

    void hideDialog();
}
