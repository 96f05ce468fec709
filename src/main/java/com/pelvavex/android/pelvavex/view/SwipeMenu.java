/*
 * Holds menu items in the order they are added. getMenuItems returns the live list itself, so
 * changes made to it show up in the menu.
 */
package com.pelvavex.android.pelvavex.view;

import java.util.ArrayList;
import java.util.List;

/**
 * SwipeMenuListView 每一行左滑出来的菜单，由 SwipeMenuCreator 往里添加菜单项
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
