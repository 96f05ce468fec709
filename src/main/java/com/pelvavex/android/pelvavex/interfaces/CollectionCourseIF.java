/*
 * Callbacks for a CollectionCourseBean result, a message and dialog show/hide.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.CollectionCourseBean;

public interface CollectionCourseIF {
    void setCollectionCourseData(CollectionCourseBean data);

    void message(String msg);

    void showDialog();

    void hideDialog();
}
