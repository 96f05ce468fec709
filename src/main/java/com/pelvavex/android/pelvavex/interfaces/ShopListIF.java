/*
 * Callbacks for a ShopListBean result, a message and dialog show/hide.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.ShopListBean;

public interface ShopListIF {
    void message(String msg);

    void setShopListData(ShopListBean data);

    void showDialog();

    void hideDialog();
}
