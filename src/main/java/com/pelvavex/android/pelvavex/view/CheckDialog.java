/*
 * Wraps an AlertDialog whose whole content is the up_dialog layout, giving a titled message with
 * cancel and confirm buttons. Callers fill the texts through the getters, register an
 * OnCheckClickListener, then call showDialog. Button taps are only forwarded to the listener: the
 * dialog stays open until cancelDialog is called, and touches outside it do not close it.
 */
package com.pelvavex.android.pelvavex.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

public class CheckDialog {
    private Activity mContext;
    private LinearLayout rootView;
    private Dialog dialog;
    private TextView cancel, confirm, title, content;
    private OnCheckClickListener onCheckClickListener;

    public CheckDialog(Activity context) {
        this.mContext = context;
        initView();
    }

    /**
     * Views are looked up once here, and the getters hand out these same TextView instances, so
     * text set on them before or after showing appears in the dialog.
     */
    private void initView() {
        rootView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.up_dialog, null);
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(false);
        rootView.setAlpha(0.98f);
        RelativeLayout dialogUp= (RelativeLayout) rootView.findViewById(R.id.dialog_up);
        dialogUp.setAlpha(0.98f);

        View view2 =rootView.findViewById(R.id.v2);
        View view1=rootView.findViewById(R.id.v1);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        cancel = (TextView) rootView.findViewById(R.id.cancel);
        content = (TextView) rootView.findViewById(R.id.dialog_message);
        confirm = (TextView) rootView.findViewById(R.id.update);
        title = (TextView) rootView.findViewById(R.id.number);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing, and the dialog stays open.
                if (onCheckClickListener != null) {
                    onCheckClickListener.onConfirm();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckClickListener != null) {
                    onCheckClickListener.onCancel();
                }
            }
        });
    }

    public void showDialog() {
        dialog.show();
        // The content view is set after show() because an AlertDialog builds its own content on
        // first show, which would otherwise replace rootView.
        dialog.getWindow().setContentView(rootView);
    }

    public void cancelDialog() {
        // Guarded, so calling this while the dialog is hidden is a no-op.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }


    public Context getmContext() {
        return mContext;
    }

    public TextView getCancel() {
        return cancel;
    }

    public TextView getContent() {
        return content;
    }

    public TextView getConfirm() {
        return confirm;
    }

    public TextView getTitle() {
        return title;
    }

    public interface OnCheckClickListener {
        void onCancel();
        void onConfirm();
    }
}
