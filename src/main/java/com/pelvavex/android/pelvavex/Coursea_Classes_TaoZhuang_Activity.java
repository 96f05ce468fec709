/*
 * Loads a list of course suits from the URL passed in the "suit_url" extra and shows it in a list.
 * ParseSuitsTask fetches the text in the background, then JsonTool turns it into Suit items on the
 * main thread. With items present, the task creates the SuitAdapter and attaches the click
 * listeners; otherwise it shows a no-suit message. Tapping a row marks it as the current item and
 * opens the detail screen with that Suit.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.adapter.Suit;
import com.pelvavex.android.pelvavex.adapter.SuitAdapter;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.util.ArrayList;

/**
 * 课程列表中点击套装系列的页面，显示套装系列的各个课程信息的列表页面
 */
public class Coursea_Classes_TaoZhuang_Activity extends Activity {

	private ImageView ivBack;
	private TextView tvTitle;
	private ListView lvShow;
	private SuitAdapter adapter;
	private ArrayList<Suit> suits;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursea_classes_taozhuang);
		// Registers with the app object alongside the other course screens.
		MyPelvavex_Date_Application.getInstance().addCourseaActivity(this);
		setupView();

		String suit_url = getIntent().getStringExtra("suit_url");

		new ParseSuitsTask().execute(suit_url);

	}

	private void setupView() {
		ivBack = (ImageView) findViewById(R.id.head_menu);
		tvTitle = (TextView) findViewById(R.id.head_title);
		lvShow = (ListView) findViewById(R.id.lv_coursea_taozhuang_show);
		tvTitle.setText(R.string.coursea_classes_taozhuangxilie);
	}

	/**
	 * Called only after a non-empty suit list arrives, so adapter is set by the time a row can be
	 * clicked.
	 */
	private void addListener() {
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Suit suit = adapter.getItem(position);
				// Marks the tapped row and redraws the list, then passes the Suit itself in the
				// intent.
				adapter.setCurrentItem(position);
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(Coursea_Classes_TaoZhuang_Activity.this,
						Coursea_Classes_TaoZhuang_Detail_Activity.class);
				intent.putExtra("suits", suit);
				startActivity(intent);
			}
		});
	}

	class ParseSuitsTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// Any fetch exception yields null, which the parse step then handles.
			String data;
			try {
				String url = params[0];
				new HTTP_Tool();
				data = HTTP_Tool.getData(url);
			} catch (Exception e) {
				e.printStackTrace();
				data = null;
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				// A null or empty result and a parse error both show the same no-suit message.
				suits = JsonTool.getInstance().getSuitsFromJson(result);
				LogUtil.i("info", "suits==null:" + (suits == null));
				LogUtil.i("info", "suits size:" + suits.size());
				if (suits == null || suits.size() == 0) {
					Tools.showInfo(Coursea_Classes_TaoZhuang_Activity.this, "没有套装信息");
				} else {
					addListener();
					adapter = new SuitAdapter(Coursea_Classes_TaoZhuang_Activity.this, suits);
					lvShow.setAdapter(adapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showInfo(Coursea_Classes_TaoZhuang_Activity.this, "没有套装信息");
			}

		}
	}
}
