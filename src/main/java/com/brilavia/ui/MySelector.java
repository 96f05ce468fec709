/*
 * Builds a StateListDrawable in code from up to four drawables, so a button can change its
 * background when disabled, pressed or focused. A StateListDrawable shows the first entry whose
 * state set the view's current states satisfy. newSelector therefore adds the entries from the
 * most specific to the catch-all, and skips any entry whose drawable is null.
 */
package com.brilavia.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 用代码生成按钮的状态背景（StateListDrawable）
 */
public class MySelector {

	/**
	 * @param normal 普通状态
	 * @param pressed 按下状态，可为null
	 * @param focused 获得焦点状态，可为null
	 * @param unable 不可用状态，可为null
	 */
	public static StateListDrawable newSelector(Context context, Drawable normal,
			Drawable pressed, Drawable focused, Drawable unable) {
		StateListDrawable selector = new StateListDrawable();
		if (unable != null) {
			selector.addState(new int[] { -android.R.attr.state_enabled }, unable);
		}
		if (pressed != null) {
			// Pressed and focused also require state_enabled, so they never match a disabled view.
			// An enabled view that is both pressed and focused fails the first entry and matches
			// this one, so it shows pressed.
			selector.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
		}
		if (focused != null) {
			selector.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_enabled }, focused);
		}
		if (normal != null) {
			// The empty state set matches every state, so this entry must stay last; added
			// earlier, it would hide every entry after it. With normal null there is no fallback,
			// and an enabled idle view draws no background.
			selector.addState(new int[] {}, normal);
		}
		return selector;
	}
}
