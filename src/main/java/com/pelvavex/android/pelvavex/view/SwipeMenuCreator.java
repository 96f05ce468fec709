package com.pelvavex.android.pelvavex.view;

/**
 * A factory for create menu list.
 *
 */
public interface SwipeMenuCreator {

    /**
     * 创建菜单
     * @param menu
     */
    void create(SwipeMenu menu);


}
