/*
 * Shows one section of a book's details in a titled text view, picking the section from the
 * integer "tag" extra and the data from the serialized BookInfo in the launching intent. onCreate
 * binds the views through setupView before reading the extras, then fills the title and the
 * content. Tag 1 gets a plain-text field list from jibenxinxi, while tags 2 to 4 get HTML from the
 * description, directory or preface. Only the description is parsed with imgGetter, so its images
 * appear as the divider drawable. The header's back icon finishes the activity.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.entity.BookInfo;

public class BookStore_Info_Detail_Activity extends Activity {

	private TextView tvTitle;
	private TextView tvContent;
	private ImageView ivBack;
	private BookInfo bookinfo;
	private int tag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_info_detail);
		
		// setupView has to run before the switch, because every case writes into tvTitle and
		// tvContent.
		setupView();
		// The -1 default means a missing tag matches no case, so the title and content keep
		// whatever the layout gives them.
		tag = this.getIntent().getIntExtra("tag", -1);
		bookinfo = (BookInfo) this.getIntent().getSerializableExtra("bookinfo");
		switch (tag) {
		case 1:
			tvTitle.setText("基本信息");
			tvContent.setText(jibenxinxi());
			break;
		case 2:
			tvTitle.setText("图书详细介绍");
			tvContent.setText(Html.fromHtml(bookinfo.getDescription(),imgGetter,null));
			break;
		case 3:
			tvTitle.setText("目录");
			tvContent.setText(Html.fromHtml(bookinfo.getDirectory()));
			break;
		case 4:
			tvTitle.setText("前言");
			tvContent.setText(Html.fromHtml(bookinfo.getPreface()));
			break;
		}
		
	}

	// Every image in the description HTML is rendered as the divider line drawable
	private ImageGetter imgGetter = new ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {

			return getResources().getDrawable(R.drawable.line);
		}
	};
	/**
	 * Builds eight "label : value" lines from the BookInfo getters, each ending in a newline;
	 * string concatenation renders a null field as the text "null".
	 */
	private CharSequence jibenxinxi() {
		StringBuilder builder = new StringBuilder();

		builder.append("作        者 : " + bookinfo.getAuthor()).append("\n");
		builder.append("出  版  社 : " + bookinfo.getPress()).append("\n");
		builder.append("出版时间 : " + bookinfo.getPress_data()).append("\n");
		builder.append("版        次 : " + bookinfo.getEdition()).append("\n");
		builder.append("页        码 : " + bookinfo.getBook_pages()).append("\n");
		builder.append("装        帧 : " + bookinfo.getPackaging()).append("\n");
		builder.append("开        本 : " + bookinfo.getFormat()).append("\n");
		builder.append(" ISBN : " + bookinfo.getIsbn()).append("\n");

		return builder.toString();
	}

	private void setupView() {
		tvTitle = (TextView) findViewById(R.id.head_title);
		tvContent = (TextView) findViewById(R.id.tv_bs_info_detail_content);

		ivBack = (ImageView) findViewById(R.id.head_menu);
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
