/*
 * Full-screen pager over a list of book images that can save the shown image. onCreate binds views
 * and listeners, reads the start position and the serialized image list from the intent, sets the
 * "n/total" header and attaches a BookImageAdapter to the pager. The header's right icon toggles a
 * small white popup with one text label. Tapping that label looks up the bitmap of the image at
 * currentPosition in the adapter by its encoded popup name, saves it under pelvavex/pic on
 * external storage and reports the path. The page listener keeps currentPosition and the header in
 * step, and onDestroy calls quit on the adapter.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.adapter.BookImageAdapter;
import com.pelvavex.android.pelvavex.entity.BookImage;
import com.pelvavex.android.pelvavex.utils.BitmapUtils;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.io.File;
import java.util.ArrayList;

public class BookStore_Infomation_Popup_Image_Activity extends Activity {

	private ViewPager vpImgs;
	private ArrayList<BookImage> images;
	private BookImageAdapter imageAdapter;
	private TextView tvTitle;
	private ImageView ivBack;
	private ImageView ivPop;
	private int currentPosition; // 当前显示的是哪张图片
	private PopupWindow popSave;
	int countAll;// 总共有多少张图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_info_popup_image);

		setupView();
		addListener();

		int position = this.getIntent().getIntExtra("position", 0);
		images = (ArrayList<BookImage>) this.getIntent().getSerializableExtra("images");
		
		// countAll is set once here and reused by the page listener whenever the header is
		// rewritten.
		countAll = images.size();
		// The header is 1-based, so position 2 in a list of 5 images shows "3/5".
		tvTitle.setText(new StringBuilder().append(position + 1).append("/").append(countAll));
		imageAdapter = new BookImageAdapter(this, images,vpImgs,false);
		vpImgs.setAdapter(imageAdapter);
		vpImgs.setCurrentItem(position);

		TextView tv = new TextView(this);
		tv.setText("保存图片");
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The popup's size comes from dimension resources; a background is set together with
		// outside-touchable so that a tap outside the window can close it.
		popSave = new PopupWindow(tv, getResources().getDimensionPixelSize(R.dimen.size_106dp), getResources()
				.getDimensionPixelSize(R.dimen.size_39dp));
		ColorDrawable drawable = new ColorDrawable(Color.WHITE);
		popSave.setBackgroundDrawable(drawable);
		popSave.setOutsideTouchable(true);
		
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The encoded popup name is both the key for the adapter's bitmap lookup and the
				// saved file's name, so both use the same string.
				String fileName = replace(images.get(currentPosition).getPopup());
				Bitmap bm = imageAdapter.getBitmap(fileName);
				// A failed save is only printed and shows no message, while the popup is still
				// dismissed afterwards.
				try {
					BitmapUtils.save(bm, new File(Environment.getExternalStorageDirectory() + "/pelvavex/pic/" + fileName));
					Tools.showInfo(BookStore_Infomation_Popup_Image_Activity.this, "文件已保存至:" + Environment.getExternalStorageDirectory() + "/pelvavex/pic/" + fileName);
				} catch (Exception e) {
					e.printStackTrace();
				}
				popSave.dismiss();
			}
		});
	}

	private void setupView() {
		tvTitle = (TextView) findViewById(R.id.head_title);
		ivBack = (ImageView) findViewById(R.id.head_menu);
		ivPop = (ImageView) findViewById(R.id.head_right);
		ivPop.setImageResource(R.drawable.save_pic);
		vpImgs = (ViewPager) findViewById(R.id.vp_info_popup_image_content);
	}

	private void addListener() {
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ivPop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the popup, which is anchored just below the save icon.
				if (popSave.isShowing()) {
					popSave.dismiss();
				} else {
					popSave.showAsDropDown(ivPop);
				}
			}
		});

		vpImgs.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// currentPosition decides which image the save label writes to storage.
				currentPosition = position;
				tvTitle.setText(new StringBuilder().append(position + 1).append("/").append(countAll));
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where onCreate stopped before the adapter was created.
		if(imageAdapter != null)
		imageAdapter.quit();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first, non-repeated back press is consumed and finishes the activity; every other
		// key returns false without reaching the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}
	/**
	 * Encodes spaces with a literal-space regex, so "my pic.jpg" becomes "my%20pic.jpg"; names
	 * without a space are returned unchanged.
	 */
	private String replace(String fileName) {

		if(fileName.contains(" ")){
			return fileName.replaceAll(" ", "%20");
		}
		
		return fileName;
	}
}
