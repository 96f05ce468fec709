/*
 * Shows a settings dialog for deleting stored files. Two checkboxes set the flags zixun and
 * lianxiti, and the delete button passes both flags to File_Tool.deleteFile_FroSDcard and then
 * closes the dialog. The quit button only closes the dialog. The constructor wires every view, so
 * callers only construct the object and call show().
 */
package com.pelvavex.android.pelvavex.model;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pelvavex.android.pelvavex.R;

public class Pop_Setting_DeleteFile {
	private Dialog mDialog;
	private CheckBox zixun_checkbox = null;
	private CheckBox lianxiti_checkbox = null;
	private File_Tool file_tool = null;
	private LinearLayout no = null;
	private LinearLayout ok = null;
	/**
	 * Both flags start true and change only through the checkbox listeners, so deleting without
	 * touching either box passes true for both.
	 */
	boolean zixun = true;
	boolean lianxiti = true;

	public Pop_Setting_DeleteFile(Context context) {
		
		mDialog = new Dialog(context, R.style.Setting_setting_deletefile);
		mDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(R.layout.setting_deletesdfile);
		mDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

		no = (LinearLayout) mDialog.findViewById(R.id.s_d_quit);
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});

		ok = (LinearLayout) mDialog.findViewById(R.id.s_d_delete);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletion runs before dismiss, using whatever flag values the checkboxes last
				// set.
				del_SDcardFile();
				mDialog.dismiss();
			}
		});

		zixun_checkbox = (CheckBox) mDialog.findViewById(R.id.CheckBox01);
		zixun_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// This copies the checkbox state into zixun; the if/else amounts to assigning
				// isChecked directly.
				if (isChecked) {
					zixun = true;
				} else {
					zixun = false;
				}

			}
		});

		lianxiti_checkbox = (CheckBox) mDialog.findViewById(R.id.CheckBox02);
		lianxiti_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							lianxiti = true;
						} else {
							lianxiti = false;
						}

					}
				});

	}

	public void show() {
		mDialog.show();
	}

	public void del_SDcardFile() {
		// A new File_Tool is created on each deletion, so the field holds only the last one used.
		file_tool = new File_Tool();
		file_tool.deleteFile_FroSDcard(zixun,lianxiti);
	}

}
