/*
 * Callbacks for a UserCollectionDataBean result, a message and dialog show/hide hooks.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.UserCollectionDataBean;

public interface CollectionCourseListIF {
    void setCollectionCourseListData(UserCollectionDataBean data);

    void message(String msg);

    void showDialog();

    void hideDialog();
}
