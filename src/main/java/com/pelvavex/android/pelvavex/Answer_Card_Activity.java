/*
 * Shows a grid answer card of every question in a paper. From here the user can jump back to one
 * question or open the answer report. onCreate reads the paper id, the title, two flags and the
 * JSON section list from the launching intent. It flattens the sections into infos, then builds
 * the views, the listeners and the grid in that order. Tapping a cell returns result 123 with that
 * question's sort_id. The report button saves the list and a finished flag to storage in the
 * background, then starts the report activity. The report's result codes 100, 10 and 11 are passed
 * on to this activity's own caller.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.adapter.CardAdapter;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.My_Bodys;
import com.pelvavex.android.pelvavex.model.My_QuestionInfo;
import com.pelvavex.android.pelvavex.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class Answer_Card_Activity extends Activity {

	private String tag = "Answer_Card_Activity";
	private ArrayList<My_Bodys> my_question_list;
	private ArrayList<My_QuestionInfo> infos;
	private String questionTitle;
	private String testpaper_id;
	private Gson gson;
	/**
	 * Passed to CardAdapter for every cell; hideSubmit below comes from the separate "isanswer"
	 * extra and only hides the report button.
	 */
	private boolean isFinished;
	private ImageView ivBack;
	private Toast toast;
	private TextView tvTitle;
	private TextView tvShowRightAnswer;
	private boolean hideSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_card);
		Intent intent = getIntent();
		gson = new Gson();
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		testpaper_id = intent.getStringExtra("paperid");
		questionTitle = intent.getStringExtra("title");
		isFinished = intent.getBooleanExtra("isFinished", false);
		hideSubmit = intent.getBooleanExtra("isanswer", false);
		// Gson returns null for a missing extra, and parserInfo then yields an empty list, so the
		// grid still builds with no cells.
		my_question_list = gson.fromJson(intent.getStringExtra("my_question_list"),
				new TypeToken<ArrayList<My_Bodys>>() {
				}.getType());
		infos = parserInfo();
		initView();
		addListener();
		initCardView();
	}

	/**
	 * Appends each section's question_list in section order, so sections holding 3 and 2 questions
	 * give 5 entries with grid positions 0 to 4. Without a section list the result is empty, never
	 * null.
	 */
	private ArrayList<My_QuestionInfo> parserInfo() {
		ArrayList<My_QuestionInfo> infos = new ArrayList<My_QuestionInfo>();
		if (my_question_list != null) {
			for (int i = 0; i < my_question_list.size(); i++) {
				infos.addAll(my_question_list.get(i).getQuestion_list());
			}
			return infos;
		}
		return infos;
	}

	private void initCardView() {
		NoScrollGridView gridView = (NoScrollGridView) findViewById(R.id.gv_body_answer_gridview);
		final CardAdapter adapter = new CardAdapter(this, infos, isFinished);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				My_QuestionInfo info = adapter.getItem(position);
				Intent data = new Intent();
				data.putExtra("sort_id", info.getSort_id());
				// The caller reads sort_id from this result 123 to show the tapped question;
				// finishing right away hands the result back.
				Answer_Card_Activity.this.setResult(123, data);
				Answer_Card_Activity.this.finish();
			}
		});
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.head_menu);
		tvTitle = (TextView) findViewById(R.id.head_title);
		tvTitle.setText("答题卡");
		tvShowRightAnswer = (TextView) findViewById(R.id.tv_show_rightanswer_answer_report);
		if (hideSubmit) {
			tvShowRightAnswer.setVisibility(View.GONE);
		}
	}

	private void addListener() {
		ivBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Answer_Card_Activity.this.finish();
			}
		});

		tvShowRightAnswer.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Passing true records the paper as finished in the map file. The write runs off
				// the main thread, and the report started below takes its list from the intent
				// extra, not from that file.
				new WriteFile_DATA_Task().execute(true);
				Intent intent = new Intent();
				intent.putExtra("my_question_list", gson.toJson(my_question_list));
				intent.putExtra("title", questionTitle);
				intent.putExtra("testpaper_id", testpaper_id);
				intent.setClass(Answer_Card_Activity.this, Answer_Report_ZhuanXiang_Activity.class);
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 100 must come from request 0; results 10 and 11 are accepted from any
		// request. In each case this screen finishes so the caller sees the same code.
		if (requestCode == 0 && resultCode == 100) {
			setResult(100, data);
			finish();
		} else if (resultCode == 10) {
			setResult(10);
			finish();
		} else if (resultCode == 11) {
			setResult(11);
			finish();
		}
	}

	/**
	 * Saves the whole section list as Daily_Exams/Question_<id> and updates the shared map file of
	 * paper id to finished flag; the argument is that flag.
	 */
	class WriteFile_DATA_Task extends AsyncTask<Boolean, Integer, String> {

		@Override
		protected String doInBackground(Boolean... arg0) {
			boolean isfinished = arg0[0];
			HashMap<String, Boolean> question_map = null;
			// Without a paper id nothing is written, since both the file name and the map key need
			// it.
			if (testpaper_id == null || "".equals(testpaper_id)) {
			} else {
				File_Tool.writeFileSdcardFile("Daily_Exams/Question_" + testpaper_id,
						gson.toJson(my_question_list));

				// Read, change, write, so entries for other papers survive. For example, a stored
				// {"7":false} with paper id "7" and true becomes {"7":true}; an empty file starts
				// a new map.
				String questionid_map = File_Tool.readFileSdcardFile("Daily_Exams/Question_Map");
				if (questionid_map == null || "".equals(questionid_map)) {
					question_map = new HashMap<String, Boolean>();
					if (isfinished) {
						question_map.put(testpaper_id, true);
					} else {
						question_map.put(testpaper_id, false);
					}
				} else {
					question_map = gson.fromJson(questionid_map,
							new TypeToken<HashMap<String, Boolean>>() {
							}.getType());
					// Guards against the parse yielding null, so the put below always has a map.
					if (question_map == null) {
						question_map = new HashMap<String, Boolean>();
					}
					if (isfinished) {
						question_map.put(testpaper_id, true);
					} else {
						question_map.put(testpaper_id, false);
					}
				}
				File_Tool.writeFileSdcardFile("Daily_Exams/Question_Map",
						gson.toJson(question_map));
			}
			return "";
		}
	}
}
