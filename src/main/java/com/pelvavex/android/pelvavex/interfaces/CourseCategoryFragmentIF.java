/*
 * Callbacks with dialog hooks, a message, and one method delivering two CourseSample lists
 * together.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.CourseSample;

import java.util.List;

public interface CourseCategoryFragmentIF {
    void showDialog();

    void hideDialog();

    void setCourseCategoryData(List<CourseSample> seconedBeans, List<CourseSample> thirdBeens);

    void message(String msg);
}
