/*
 * Registers itself as a global layout listener on the given root view in the constructor. On each
 * layout it compares the visible window frame with the root height and tells listeners only when
 * the keyboard state flips.
 */
package com.pelvavex.android.pelvavex.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘弹出与收起：窗口可见区域比根视图矮出四分之一以上即认为键盘弹出
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = activityRootView.getRootView().getHeight();
        // This is the height hidden outside the visible frame. For example, a 2000 px root with a
        // 1200 px visible frame gives 800, which is above the 500 px threshold, so the keyboard
        // counts as open.
        int heightDiff = rootHeight - (r.bottom - r.top);
        // rootHeight > 0 keeps a layout that runs before the view is measured from counting as
        // open.
        boolean opened = rootHeight > 0 && heightDiff > rootHeight / 4;
        // Only transitions notify listeners, so repeated layouts in the same state stay quiet.
        if (!isSoftKeyboardOpened && opened) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && !opened) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
