/*
 * Sets both cancel flags in its constructor, so a caller only has to set a message and show it;
 * closing the dialog must then come from code.
 */
package com.pelvavex.android.pelvavex.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 不能被返回键或点击外部取消的进度对话框
 */
public class NoCancelableProgressDialog extends ProgressDialog {

    public NoCancelableProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
