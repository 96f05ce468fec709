/*
 * Runs a paged multiple-choice exam from a JSON paper passed in the launching intent. Each page
 * shows one main question. When that question lists linked ids, the page also shows those
 * sub-questions, with the main question's shared text above them, all in one container that is
 * cleared and rebuilt on every move. Tapping the reveal control grades every question on the page,
 * records the chosen option per question id and collects the ids answered correctly; returning to
 * a graded page restores the choices and grades it again. Moving past the last question opens a
 * summary dialog and marks the paper as done in a JSON map kept in a file.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.entity.Daily_Exams_Paper;
import com.pelvavex.android.pelvavex.entity.Daily_Exams_Paper_Item;
import com.pelvavex.android.pelvavex.model.File_Tool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Daily_Exams_Testpaper_Questions_Objective_Activity extends Activity {
	private MyPelvavex_Date_Application app_data = null;
	private Bundle extras = null;
	private TextView tv = null;
	private TextView title = null;
	private TextView member = null;
	private TextView infos = null;
	private TextView myinfos = null;
	private LinearLayout up = null;
	private LinearLayout down = null;
	private LinearLayout mrg = null;
	private LinearLayout pop = null;
	private LinearLayout end = null;
	private LinearLayout endselect = null;
	private ImageView img_zx_back = null;
	private RelativeLayout select_rl = null;
	private ScrollView msv = null;
	private RadioButton rb_a = null;
	private RadioButton rb_b = null;
	private RadioButton rb_c = null;
	private RadioButton rb_d = null;
	/**
	 * Zero-based index of the question on screen; only the previous and next handlers change it.
	 */
	private Integer num = 0;
	/**
	 * Number of main questions; linked sub-questions are not counted here.
	 */
	private Integer pager_size = 0;
	private int padding;
	private int paddleft;
	/**
	 * Measured height of the option the user last checked, reused when a restored choice is
	 * highlighted; it stays 0 until a choice is made.
	 */
	private Integer rb_setHeight = 0;
	private Integer my_is = 0;
	private String exams_infos = null;
	private String daan = null;
	private String my_daan = null;
	private String my_pager_str = null;
	private Daily_Exams_Paper pager = null;
	private Daily_Exams_Paper_Item item = null;
	/**
	 * Linked sub-questions keyed by their id, so the linked ids of a main question can be resolved
	 * to items.
	 */
	private HashMap<String, Daily_Exams_Paper_Item> questions_ass = null;
	/**
	 * Page index to the container used for that page; every entry points at the same container,
	 * which is refilled for each page.
	 */
	private HashMap<Integer, LinearLayout> my_questions_all = null;
	/**
	 * Question id to chosen option, 1 to 4, written only when a page is graded; a key here marks
	 * that question as graded.
	 */
	private HashMap<String, Integer> my_testpaper_all = null;
	private Dialog mDialog = null;
	private Gson gson = null;
	private File_Tool file = null;
	private HashMap<String, Boolean> my_pager_list_frosd = null;
	/**
	 * Ids of correctly answered questions, kept without duplicates so grading a page again does
	 * not count twice; its size is the score.
	 */
	private ArrayList<String> yes_option_list = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		padding = getResources().getDimensionPixelSize(R.dimen.size_8dp);
		Drawable drawable = getResources().getDrawable(R.drawable.input_black);
		// Left padding leaves room for the option indicator drawable plus a small gap, so option
		// text does not overlap it.
		paddleft = drawable.getIntrinsicWidth()
				+ getResources().getDimensionPixelSize(R.dimen.size_6dp);
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		extras = getIntent().getExtras();
		exams_infos = extras.getString("exams_infos");
		file = new File_Tool();
		gson = new Gson();
		// Everything below reads this parsed paper, including the map of linked sub-questions
		// built next.
		pager = gson.fromJson(exams_infos, Daily_Exams_Paper.class);
		pager_size = pager.getQeustions().size();
		my_testpaper_all = new HashMap<String, Integer>();
		my_questions_all = new HashMap<Integer, LinearLayout>();
		questions_ass = new HashMap<String, Daily_Exams_Paper_Item>();
		for (Daily_Exams_Paper_Item itme_questions_ass : pager
				.getQuestions_ass()) {
			questions_ass.put(itme_questions_ass.getT_id(),
					itme_questions_ass);
		}
		yes_option_list = new ArrayList<String>();
		setContentView(R.layout.daily_exams_testpaper_questions_objective_item);
		TextView text_title = (TextView) findViewById(R.id.head_title);
		text_title.setText(app_data.getApp_title());
		img_zx_back = (ImageView) findViewById(R.id.head_menu);
		img_zx_back.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		msv = (ScrollView) findViewById(R.id.daily_exams_testpaper_questions_body);
		mrg = (LinearLayout) msv.findViewById(R.id.myRadioGroup);
		member = (TextView) findViewById(R.id.d_e_t_q_o_item_member);
		// The first page is built from index 0 before the reveal and navigation controls are
		// wired.
		setView(num);
		select_rl = (RelativeLayout) msv
				.findViewById(R.id.questions_objectvity_item_select);
		tv = (TextView) msv.findViewById(R.id.questions_objectvity_item_select_tv);
		tv.setOnClickListener(new View.OnClickListener() {
						
			@Override
			public void onClick(View v) {
				// Reads the field rather than a captured value, so it always grades the page
				// currently shown.
				setAnswer(num);
			}
		});
		up = (LinearLayout) findViewById(R.id.d_e_t_q_o_item_up);
		up.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				up_Questions();
			}
		});
		down = up = (LinearLayout) findViewById(R.id.d_e_t_q_o_item_down);
		down.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				down_Questions();
			}
		});
	}

	/**
	 * 多题解析
	 */
	private void setAnswer(Integer num) {
		// Reveals answers for the whole page: the main question first, then each linked id in
		// listed order. Hiding the reveal control means the page cannot be graded again from it.
		item = pager.getQeustions().get(num);
		// The stored answer is a digit from 1 to 4 mapped to a letter; a non-numeric answer makes
		// parseInt throw.
		switch (Integer.parseInt(item.getT_answer())) {
		case 1:
			daan = "a";
			break;
		case 2:
			daan = "b";
			break;
		case 3:
			daan = "c";
			break;
		case 4:
			daan = "d";
			break;
		}
		select_rl.setVisibility(View.GONE);
		if (item.getT_linked() == null || item.getT_linked().equals(""))
			setAnswer_Item(num, item);
		else {
			setAnswer_Item(num, item);
			// Linked ids are separated by the URL-encoded comma "%2C", so "12%2C13" yields ids 12
			// and 13.
			List<String> list = Arrays.asList(item.getT_linked().split("%2C"));
			for (String tid : list) {
				setAnswer_Item(num, questions_ass.get(tid));
			}
		}
	}

	private void setAnswer_Item(Integer num,
			Daily_Exams_Paper_Item item) {// 计算标准题的正确率
		// The question block is found by its tag, which setView set to the question id.
		LinearLayout mrb = my_questions_all.get(num);
		LinearLayout qeustions = (LinearLayout) mrb
				.findViewWithTag(item.getT_id());
		RadioGroup rg = (RadioGroup) qeustions.findViewById(R.id.radiogroup1);
		// Letter of the correct option: an answer of 3 gives 'a' + 3 - 1 = 'c'.
		daan = String.valueOf((char) ('a' + Integer.parseInt(item.getT_answer()) - 1));
		// Option buttons have id = question id × 10 + option number, so subtracting question id ×
		// 10 recovers the option. For question 37, a checked id of 373 gives 3, and no selection
		// gives -1.
		Integer is_rg = rg.getCheckedRadioButtonId() == -1 ? -1 : rg
				.getCheckedRadioButtonId() - Integer.parseInt(item.getT_id()) * 10;
		switch (is_rg) {
		case 1:
			my_daan = "a";
			break;
		case 2:
			my_daan = "b";
			break;
		case 3:
			my_daan = "c";
			break;
		case 4:
			my_daan = "d";
			break;
		}
		LinearLayout daanjianxi_duoti = (LinearLayout) qeustions
				.findViewById(R.id.questions_objectvity_item_daan_duoti);
		daanjianxi_duoti.setVisibility(View.VISIBLE);
		TextView answer_duoti = (TextView) daanjianxi_duoti
				.findViewById(R.id.d_e_t_q_o_item_yes_duoti);
		// Only an answered question is stored in the chosen-options map; an unanswered one just
		// shows the correct letter.
		if (is_rg != -1) {
			if (is_rg == Integer.parseInt(item.getT_answer())) {
				answer_duoti.setText("正确答案是 : "
						+ daan + "    您的答案是:"
						+ my_daan);
				answer_duoti.setTextColor(Color.parseColor("#2fa500"));
				// Adding only when absent keeps the score stable when the same page is graded on
				// each revisit.
				if (!yes_option_list.contains(item.getT_id()))
					yes_option_list.add(item.getT_id());
			} else {
				answer_duoti.setText("正确答案是 : "
						+ daan + "    您的答案是:"
						+ my_daan);
				answer_duoti.setTextColor(Color.parseColor("#c31f28"));
			}
			// Recording the choice lets navigation restore and grade this page again later.
			my_testpaper_all.put(item.getT_id(), is_rg);
		} else {
			answer_duoti.setText("正确答案是 : " + daan);
			answer_duoti.setTextColor(Color.parseColor("#c31f28"));
		}
		TextView analysis_duoti = (TextView) daanjianxi_duoti
				.findViewById(R.id.d_e_t_q_o_item_analysis_duoti);
		analysis_duoti.setText(item.getT_analysis());
	}

	/**
	 * 绘制通用题、多题、标准题界面设置
	 */
	private void setView(Integer num) {
		// Builds page num. The main question block is added first. For a linked question, each
		// sub-question follows and the shared text is inserted at index 0, so it sits above all of
		// them.
		item = pager.getQeustions().get(num);
		LinearLayout ll = setView_Questions(item);
		ll.setTag(item.getT_id());
		mrg.addView(ll);
		if (item.getT_linked() != null && !item.getT_linked().equals("")) {// linked
			// 多题
			List<String> list = Arrays.asList(item.getT_linked().split("%2C"));
			for (String tid : list) {// 添加多题
				LinearLayout ll_ass = setView_Questions(questions_ass.get(tid));
				ll_ass.setTag(questions_ass.get(tid).getT_id());
				mrg.addView(ll_ass);
			}
			LinearLayout info_title = (LinearLayout) getLayoutInflater()
					.inflate(
							R.layout.daily_exams_testpaper_questions_item_info_title,
							null);
			TextView title = (TextView) info_title
					.findViewById(R.id.d_e_t_q_item_info);
			title.setText(Html.fromHtml(item.getT_data()));
			mrg.addView(info_title, 0);
		} else {// 通用题
			ImageView img = (ImageView) ll
					.findViewById(R.id.questions_objectvity_item_line1);
			// A single question hides the separator line used between grouped questions.
			img.setVisibility(View.GONE);
		}
		// Stores the shared container under this index; setAnswer_Item looks question blocks up
		// inside it by tag.
		my_questions_all.put(num, mrg);
	}

	/**
	 * 设置当前题目的界面
	 */
	private LinearLayout setView_Questions(Daily_Exams_Paper_Item item) {
		// Inflates one question block with its title and four options.
		String t_id = item.getT_id();
		// Base for option ids; option n gets base + n, which setAnswer_Item relies on to decode
		// the choice.
		final int tid = Integer.parseInt(t_id) * 10;
		final List<RadioButton> list = new ArrayList<RadioButton>();
		Integer option;
		// A previously graded choice is restored as checked and highlighted.
		if (my_testpaper_all.containsKey(item.getT_id()))
			option = my_testpaper_all.get(item.getT_id());
		else
			option = -1;
		// The counter shows the page position, such as "3/10"; it uses num, not the question
		// passed in, so sub-questions repeat the same value.
		member.setText(new StringBuilder(String.valueOf(num + 1)).append("/")
				.append(pager_size).toString());
		LinearLayout mrb = (LinearLayout) getLayoutInflater().inflate(
				R.layout.daily_exams_testpaper_questions_item_radiobutton,
				null);
		title = (TextView) mrb.findViewById(R.id.d_e_t_q_item_title);
		title.setText(Html.fromHtml(item.getT_title()));
		RadioGroup rg = (RadioGroup) mrb.findViewById(R.id.radiogroup1);
		rb_a = (RadioButton) rg.findViewById(R.id.rb_a);
		rb_a.setPadding(paddleft, padding, padding, padding);
		rb_a.setText(item.getT_a().trim());
		rb_a.setTag(tid + 1);
		rb_a.setId(tid + 1);
		if (1 == option) {
			rb_a.setChecked(true);
			rb_a.setBackgroundColor(Color.parseColor("#cccccc"));
			rb_a.setHeight(rb_setHeight);
		}
		list.add(rb_a);
		rb_b = (RadioButton) rg.findViewById(R.id.rb_b);
		rb_b.setPadding(paddleft, padding, padding, padding);
		rb_b.setText(item.getT_b().trim());
		rb_b.setTag(tid + 2);
		rb_b.setId(tid + 2);
		if (2 == option) {
			rb_b.setChecked(true);
			rb_b.setBackgroundColor(Color.parseColor("#cccccc"));
			rb_b.setHeight(rb_setHeight);
		}
		list.add(rb_b);
		rb_c = (RadioButton) rg.findViewById(R.id.rb_c);
		rb_c.setPadding(paddleft, padding, padding, padding);
		rb_c.setText(item.getT_c().trim());
		rb_c.setTag(tid + 3);
		rb_c.setId(tid + 3);
		if (3 == option) {
			rb_c.setChecked(true);
			rb_c.setBackgroundColor(Color.parseColor("#cccccc"));
			rb_c.setHeight(rb_setHeight);
		}
		list.add(rb_c);
		rb_d = (RadioButton) rg.findViewById(R.id.rb_d);
		rb_d.setPadding(paddleft, padding, padding, padding);
		rb_d.setText(item.getT_d().trim());
		rb_d.setTag(tid + 4);
		rb_d.setId(tid + 4);
		if (4 == option) {
			rb_d.setChecked(true);
			rb_d.setBackgroundColor(Color.parseColor("#cccccc"));
			rb_d.setHeight(rb_setHeight);
		}
		list.add(rb_d);
		// On each change, the checked option gets the highlight background and the others get the
		// plain one; each height is set to its own current measured height.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (RadioButton rb : list) {
					if (rb.getId() == checkedId) {
						rb.setBackgroundColor(Color.parseColor("#cccccc"));
						// Remembered so a later restore of a saved choice uses the same height.
						rb_setHeight = rb.getHeight();
						rb.setHeight(rb_setHeight);
					} else {
						rb.setBackgroundColor(Color.parseColor("#ebebeb"));
						rb.setHeight(rb.getHeight());
					}
				}
			}
		});
		return mrb;
	}

	/**
	 * 点击上一题时触发
	 */
	private void up_Questions() {
		// At the first question nothing happens.
		if (num != 0) {
			num = num - 1;
			mrg.removeAllViews();
			setView(num);
			select_rl.setVisibility(View.GONE);
			// Only the main question's id decides whether the page counts as graded. If it does,
			// the answers are revealed again; otherwise the reveal control is shown.
			if (my_testpaper_all.containsKey(pager.getQeustions().get(num).getT_id()))
				setAnswer(num);
			else
				select_rl.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 点击下一题时触发
	 */
	private void down_Questions() {
		// At the last question the summary dialog opens instead of advancing.
		if (num != pager_size - 1) {
			num = num + 1;
			mrg.removeAllViews();
			setView(num);
			if (my_testpaper_all.containsKey(pager.getQeustions().get(num).getT_id())) {
				select_rl.setVisibility(View.GONE);
				setAnswer(num);
			} else
				select_rl.setVisibility(View.VISIBLE);
		} else {
			setend();
		}
	}

	/**
	 * Shows the result dialog, then records the paper as finished in the stored map.
	 */
	private void setend() {
		mDialog = new Dialog(this, R.style.Setting_User_login_Ok_Dialog_Style);
		Window window = mDialog.getWindow();
		android.view.WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		window.setAttributes(wl);
		window.setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 界面尺寸
		mDialog.setCanceledOnTouchOutside(false);
		// The total counts main and linked questions; the score counts correct ids gathered while
		// grading.
		int yes_num = pager.getQeustions().size()+questions_ass.size();
		my_is = yes_option_list.size();
		pop = (LinearLayout) getLayoutInflater().inflate(
				R.layout.pop_daily_exams_testpaper, null);
		infos = (TextView) pop.findViewById(R.id.p_d_e_t_infos);
		infos.setText("共" + yes_num + "题, 您做对了" + my_is + "题, 做错了"
				+ (yes_num - my_is) + "题");
		myinfos = (TextView) pop.findViewById(R.id.p_d_e_t_myinfos);
		// The percentage truncates toward zero: 7 right out of 9 gives 77. With no questions, 0/0
		// is NaN, which casts to 0.
		myinfos.setText((int) (((double) my_is / yes_num) * 100) + "%");
		end = (LinearLayout) pop.findViewById(R.id.p_d_e_s_end);
		end.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The end control reports RESULT_OK to the caller and closes the screen; the other
				// control only dismisses the dialog so the user can keep reviewing.
				setResult(RESULT_OK);
				finish();
			}
		});
		endselect = (LinearLayout) pop.findViewById(R.id.p_d_e_s_endselect);
		endselect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.setContentView(pop);
		mDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

		mDialog.show();
		// The finished-papers file is read after the dialog is shown. If the content cannot be
		// parsed or yields null, an empty map is used, so earlier entries are replaced when it is
		// written back.
		my_pager_str = File_Tool
				.readFileSdcardFile("Daily_Exams/My_Daily_Exams");
		try {
			my_pager_list_frosd = gson.fromJson(my_pager_str,
					new TypeToken<HashMap<String, Boolean>>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (my_pager_list_frosd == null)
			my_pager_list_frosd = new HashMap<String, Boolean>();
		// Marks this paper's id as done; a repeat finish just sets the same key again.
		my_pager_list_frosd.put(pager.getPaper_id(), true);
		File_Tool.writeFileSdcardFile("Daily_Exams/My_Daily_Exams",
				gson.toJson(my_pager_list_frosd));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Session statistics are reported on resume and on pause.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public int adjustFontSize(int screenWidth, int screenHeight) {
		// Uses the larger of the two sizes, scales it by 5 per 320 pixels and floors the result at
		// 15: 1280 gives 20, while 800 gives 12, which becomes 15.
		screenWidth = screenWidth <= screenHeight ? screenHeight : screenWidth;
		int rate = (int) (5.0f * screenWidth / 320);
		return rate < 15 ? 15 : rate;
	}

	public void changeViewSize(ViewGroup viewGroup, int screenWidth,
			int screenHeight) {
		// Walks the view tree recursively; only Buttons get a new text size, two above the
		// computed size.
		int childs = viewGroup.getChildCount();
		int adjustFontSize = adjustFontSize(screenWidth, screenHeight);
		for (int i = 0; i < childs; i++) {
			View v = viewGroup.getChildAt(i);
			if (v instanceof ViewGroup)
				changeViewSize((ViewGroup) v, screenWidth, screenHeight);
			else if (v instanceof Button)
				((Button) v).setTextSize(adjustFontSize + 2);
			else if (v instanceof TextView) {

			}
		}
	}
}
