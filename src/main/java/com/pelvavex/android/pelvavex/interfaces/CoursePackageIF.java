/*
 * Callbacks for a CoursePackageBean result, a message and dialog show/hide.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.CoursePackageBean;

public interface CoursePackageIF {
    void setCoursePackageData(CoursePackageBean data);

    void message(String msg);

    void showDialog();

    void hideDialog();
}
