/*
 * Callbacks for a PromotionBean result, a message and dialog show/hide.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.PromotionBean;

public interface PromotionIF {
    void setPromotionData(PromotionBean data);

    void message(String msg);

    void showDialog();

    void hideDialog();
}
