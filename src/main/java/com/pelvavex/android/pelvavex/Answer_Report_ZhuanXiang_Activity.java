/*
 * Shows a result report for a practice paper: its title, the question count, how many were
 * answered correctly, and a grid of every question. When isFinished is set, onCreate loads the
 * section list from the stored Question_<id> file; otherwise it reads the list from the JSON
 * extra. It then flattens the list into infos and fills the views. setViewValue must run after
 * parserInfo and initView, because it uses infos and the text views. Grid cells and the
 * show-answer button open the question screen in review mode. Redo restarts the paper and returns
 * 11. Back returns 10, so the answer card that started this screen closes as well.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.adapter.CardAdapter;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.My_Bodys;
import com.pelvavex.android.pelvavex.model.My_QuestionInfo;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class Answer_Report_ZhuanXiang_Activity extends Activity {

	private String tag = "Answer_Report_ZhuanXiang_Activity";
	private ArrayList<My_Bodys> my_question_list;
	private ArrayList<My_QuestionInfo> infos;
	private TextView tvTotalNum1;
	private TextView title;
	private TextView tvTitle1_content;
	private TextView tvCircle1;
	private TextView tvRightAnswer;
	private TextView tvReDo;
	private ImageView back;
	private String questionTitle;
	private String testpaper_id;
	private Gson gson;
	private boolean isFinished;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_report_zhuanxiang);
		Intent intent = getIntent();
		gson = new Gson();
		questionTitle = intent.getStringExtra("title");
		isFinished = intent.getBooleanExtra("isFinished", false);
		testpaper_id = intent.getStringExtra("testpaper_id");
		// When the answer card starts this screen it puts no isFinished extra, so the flag is
		// false and the list comes from the extra. The stored path reads the same file name that
		// the answer card's task writes.
		if (isFinished) {
			String my_question_str = File_Tool.readFileSdcardFile("Daily_Exams/" + "Question_"
					+ testpaper_id);
			my_question_list = gson.fromJson(my_question_str,
					new TypeToken<List<My_Bodys>>() {
					}.getType());
		} else {
			my_question_list = gson.fromJson(intent.getStringExtra("my_question_list"),
					new TypeToken<ArrayList<My_Bodys>>() {
					}.getType());
		}
		infos = parserInfo();
		initView();
		addListener();
		setViewValue();
		initCardView();
	}

	/**
	 * Same flattening as on the answer card: section order, and an empty list when no sections
	 * were loaded.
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

	private void setViewValue() {
		// With no section list, the title and counts keep their layout defaults.
		if (my_question_list != null) {
			if (Tools.isNull(questionTitle)) {
				tvTitle1_content.setVisibility(View.GONE);
			} else {
				tvTitle1_content.setText(questionTitle);
			}
			setCircleValue();
		}
	}

	/**
	 * A question counts as correct only when its user answer is not empty and equals the answer as
	 * an exact string. For example, answers A, B, C with user answers A, empty, D give 1, while
	 * the total reads 3.
	 */
	private void setCircleValue() {
		tvTotalNum1.setText("," + "共" + infos.size() + "道试题");
		int count = 0;
		for (int i = 0; i < infos.size(); i++) {
			My_QuestionInfo info = infos.get(i);
			if (info != null && !Tools.isNull(info.getUser_answer())
					&& info.getUser_answer().equals(info.getAnswer())) {
				count++;
			}
		}
		tvCircle1.setText(count + "");
	}

	private void initCardView() {
		NoScrollGridView gridView = (NoScrollGridView) findViewById(R.id.gv_body_answer_gridview);
		// Passes true whatever isFinished is, while the answer card passes its isFinished extra in
		// this place.
		final CardAdapter adapter = new CardAdapter(this, infos, true);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				My_QuestionInfo info = adapter.getItem(position);
				toQuestionActivity(info.getSort_id());
			}
		});
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.head_menu);
		title = (TextView) findViewById(R.id.head_title);
		title.setText("作答报告");
		tvTitle1_content = (TextView) findViewById(R.id.tv_topic1_content_answer_report);
		tvCircle1 = (TextView) findViewById(R.id.tv_circle_single_answer_report_1);
		tvTotalNum1 = (TextView) findViewById(R.id.tv_totalnum_single_answer_report);
		tvRightAnswer = (TextView) findViewById(R.id.tv_show_rightanswer_answer_report);
		tvReDo = (TextView) findViewById(R.id.tv_redo_answer_report);
	}

	private void addListener() {
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toBack();
			}
		});

		tvRightAnswer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the review screen at sort_id "1" rather than at a tapped question.
				toQuestionActivity("1");
			}
		});

		tvReDo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Answer_Report_ZhuanXiang_Activity.this,
						Daily_Question_XingCe_Activity.class);
				intent.putExtra("testpaper_id", testpaper_id);
				intent.putExtra("isxingce", true);
				startActivity(intent);
				// Result 11 makes the answer card finish too, since its onActivityResult forwards
				// 11 and closes.
				Answer_Report_ZhuanXiang_Activity.this.setResult(11);
				Answer_Report_ZhuanXiang_Activity.this.finish();
			}
		});
	}

	/**
	 * Starts the question screen with isFinished and isanswer set to true, without finishing this
	 * report, so going back there returns here.
	 */
	private void toQuestionActivity(String sortid) {
		Intent intent = new Intent(this, Daily_Question_XingCe_Activity.class);
		intent.putExtra("sort_id", sortid);
		intent.putExtra("isFinished", true);
		intent.putExtra("isanswer", true);
		intent.putExtra("testpaper_id", testpaper_id);
		startActivity(intent);
	}

	/**
	 * Result 10 is forwarded by the answer card, which then closes, so one back press leaves both
	 * screens.
	 */
	private void toBack() {
		this.setResult(10);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("report", "onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isCaught = false;
		// The key-down is consumed, so the default back handling does not run and result 10 stays
		// set.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			toBack();
			isCaught = true;
		} else {
			isCaught = super.onKeyDown(keyCode, event);
		}
		return isCaught;
	}
}
