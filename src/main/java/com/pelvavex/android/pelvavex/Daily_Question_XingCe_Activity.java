/*
 * Runs one practice session over a test paper of single-choice, true/false and multiple-choice
 * questions, grouped into bodies. A background task loads the paper: it fetches JSON over HTTP and
 * stores it through DBManager when isInfoByTestpaperid returns true, and otherwise reads it from
 * the database. The activity then builds a per-question answer record (my_question_list) and a
 * flat index (tid_list), and renders one question at a time by its type. Chosen answers go into
 * the record, and WriteFile_DATA_Task saves the record and a per-paper finished flag to storage.
 * The order matters: the record and index must exist before setView, and setView must run before
 * setView_Item, because setView binds q_footer_num and q_body.
 */
package com.pelvavex.android.pelvavex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.model.DBManager;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.My_Bodys;
import com.pelvavex.android.pelvavex.model.My_QuestionInfo;
import com.pelvavex.android.pelvavex.model.My_Question_Number;
import com.pelvavex.android.pelvavex.model.XingCe_Question;
import com.pelvavex.android.pelvavex.model.XingCe_Question_Baseinfo;
import com.pelvavex.android.pelvavex.model.XingCe_Question_Body;
import com.pelvavex.android.pelvavex.model.XingCe_Question_Proinfo;
import com.pelvavex.android.pelvavex.utils.BitmapUtils;
import com.pelvavex.android.pelvavex.utils.HttpUtil;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.utils.URLImageParser;
import com.pelvavex.android.pelvavex.view.Pop_Question_Submit_ISFinished;
import com.pelvavex.android.pelvavex.view.Pop_Question_Submit_ISnull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/*****
 * 行测 作答
 */

public class Daily_Question_XingCe_Activity extends Base_menu_Left_Activity{
	/**
	 * Application object; isFinish sets its exam_state to the same value it passes to setResult.
	 */
	private MyPelvavex_Date_Application app_data;
	private ProgressDialog progressDialog;
	
	private Toast toast;
	private Handler handler;
	/**
	 * Detail of the question on screen, looked up by new_question_id in setView_Item and read by
	 * the renderers and add_My_Answer.
	 */
	private XingCe_Question_Proinfo proinfos;
	/**
	 * Option letters filled in onCreate; renderers index this list by option position, so at most
	 * ten options can be shown per question.
	 */
	private ArrayList<String> sort_en = new ArrayList<String>();
	/**
	 * Tags of the option rows now shown; each renderer clears and refills it, and the
	 * single-select handlers walk it to highlight one row and reset the others.
	 */
	private ArrayList<String> item_list = new ArrayList<String>();
	/**
	 * Letters ticked on the current multiple-choice question, sorted and comma-joined into the
	 * stored answer.
	 */
	private ArrayList<String> more_item = new ArrayList<String>();
	/**
	 * Answer record: one My_Bodys per body, each holding one My_QuestionInfo per question; it is
	 * sent as JSON to the answer card and report screens and written to storage.
	 */
	private ArrayList<My_Bodys> my_question_list = new ArrayList<My_Bodys>();
	/**
	 * Flat list in paper order; entry num gives the body index and the in-body index used to reach
	 * the matching My_QuestionInfo in my_question_list.
	 */
	private ArrayList<My_Question_Number> tid_list = new ArrayList<My_Question_Number>();
	
	private ImageView head_back;
	private RelativeLayout head_submit,head_answercard;
	private TextView answer,my_answer;
	private TextView q_j_text;
	private ImageView q_j_text_img;
	
	private LinearLayout radiogroup_ll;
	private RelativeLayout question_judgment,question_answer;
	///解析答案
	private TextView q_a_jx_text,q_a_kd_text;
	
	private TextView q_footer_num;
	private int containerWidth;
	
	private DBManager sqlite;
	
	private String testpaper_id;
	/**
	 * Tid of the question on screen; each navigation step sets it from tid_list before calling
	 * setView_Item.
	 */
	private String new_question_id = null;
	/**
	 * Question count, set from tid_list in setView.
	 */
	private int sum = 0;
	/**
	 * Zero-based position of the current question in tid_list; the footer shows it plus one.
	 */
	private int num = 0;
	/**
	 * Review mode: option clicks are ignored, the answer and analysis panel is added, and submit
	 * is hidden.
	 */
	private boolean isanswer = false;
	private boolean isxingce = false;
	private boolean isFinished = false;
	private boolean isunfinished = false;
	/**
	 * Set when the user picks an option; while true, leaving asks whether to save the answers.
	 */
	private boolean isuse = false ;
	/**
	 * Set once the report has been opened, so a later exit returns state 1.
	 */
	private boolean issubmit = false ;
	
	/**
	 * Row background colours, picked from the night-mode preference in init.
	 */
	private String bg_notSelect;
	private String bg_selected;
	
	private Gson gson = new Gson();
	private RelativeLayout q_body;
	private XingCe_Question question;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One Toast is reused, so a new message replaces the text of the previous one instead of
		// adding another toast.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		handler = new Handler();
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		
		// Mode flags from the caller: isxingce starts a fresh attempt, isFinished opens review at
		// a given question, and isunfinished resumes saved answers. init acts on each flag that is
		// set.
		isanswer = getIntent().getBooleanExtra("isanswer", false);
		isxingce = getIntent().getBooleanExtra("isxingce", false);
		isFinished = getIntent().getBooleanExtra("isFinished", false);
		isunfinished = getIntent().getBooleanExtra("isunfinished", false);
		
		sqlite  = new DBManager(this);
		
		// Letters for up to ten options, in order; a row's letter also serves as its view tag and
		// as the stored answer.
		sort_en.add("A");
		sort_en.add("B");
		sort_en.add("C");
		sort_en.add("D");
		sort_en.add("E");
		sort_en.add("F");
		sort_en.add("G");
		sort_en.add("H");
		sort_en.add("I");
		sort_en.add("J");
		
		// The layout must be set before init, because init looks up views in it.
		setContentView(R.layout.question);
		
		init();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 100 switches to review mode at the chosen question. sort_id is one-based, so "3"
		// gives num 2. Submit is hidden, and the record is saved with the paper marked finished.
		if(resultCode == 100) {
			isuse = false;
			isanswer = true;
			
			head_submit.setVisibility(View.GONE);
			num = Integer.parseInt(data.getStringExtra("sort_id"))-1;
			new_question_id = tid_list.get(num).getTid();
			setView_Item();
			
			new WriteFile_DATA_Task().execute(true);
			
			return;
		}
		// Code 123 only jumps to the chosen question and keeps the current mode.
		if(resultCode == 123) {
			num = Integer.parseInt(data.getStringExtra("sort_id"))-1;
			new_question_id = tid_list.get(num).getTid();
			setView_Item();
			
			return;
		}
		// Code 10 enters review mode and saves the paper as finished. With isuse cleared and
		// isanswer set, isFinish then returns state 1.
		if(resultCode == 10) {
			isanswer = true;
			isuse = false;
			new WriteFile_DATA_Task().execute(true);
			isFinish();
			return;
		}
		// Code 11 closes the activity without setting a result; any other code is ignored.
		if(resultCode == 11) {
			finish();
			return;
		}
	}
	
	private void init() {
		// Night mode is read from the "online" preferences and only affects the row background
		// colours.
		SharedPreferences online = getSharedPreferences("online",MODE_PRIVATE);
		boolean night_models = online.getBoolean("night", false);
		bg_notSelect = night_models ? "#1d1d1d" : "#f5f5f5";
		bg_selected = night_models ? "#353535" : "#e8e8e8";
		///头
		head_back = (ImageView) findViewById(R.id.head_back);
		head_back.setOnClickListener(new OnClickListener() {
			@Override 
			public void onClick(View v) {
				isFinish();
			}
		});
		///dialog
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载，请稍后...");
		// The dialog stays up until a load task reaches onPostExecute.
		progressDialog.show();
		
		testpaper_id = getIntent().getStringExtra("testpaper_id"); //试卷ID
		
		if (isxingce) { //习题作答：获取试题对象
			new Get_XingCe_DATA_Task().execute();
		}
		// Review mode sets num before loading, so the user-data task opens that question; sort_id
		// "1" gives index 0.
		if (isFinished) {
			isanswer = true;
			num = Integer.parseInt(getIntent().getStringExtra("sort_id"))-1; //查看答案--调到对应试题序号
			new Get_XingCe_UserDATA_Task().execute();
		}
		// Resume mode leaves num at 0 here; the user-data task moves it to the first unanswered
		// question.
		if (isunfinished) { //继续作答：获取试题、用户答题记录对象
			new Get_XingCe_UserDATA_Task().execute();
		}
		
	}
	
	/**
	 * Chooses the result returned to the caller. If any answer was picked in this session, a
	 * dialog offers to save: yes stores the record as unfinished and returns 2, no returns 0
	 * without saving. Otherwise it returns 0 when the paper was neither submitted nor in review,
	 * and 1 when it was.
	 */
	private void isFinish(){
		if(isuse){
			//弹出框
			final Pop_Question_Submit_ISFinished isf = new Pop_Question_Submit_ISFinished(this);
			// The shared submit dialog is reused here: its secondary line is hidden and its main
			// text replaced with the save prompt.
			TextView tv = (TextView) isf.mDialog.findViewById(R.id.appupdate_ok_text1);
			tv.setVisibility(View.INVISIBLE);
			TextView tv1 = (TextView) isf.mDialog.findViewById(R.id.appupdate_ok_text);
			tv1.setText("是否保存作答记录 ?");
			isf.show();
			
			TextView yes = (TextView) isf.mDialog.findViewById(R.id.s_appupdate_ok_yes);
			TextView no = (TextView) isf.mDialog.findViewById(R.id.s_appupdate_ok_no);
			yes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//写入缓存
					new WriteFile_DATA_Task().execute(false);
					
					isf.dismiss();
					Intent data = new Intent();
					data.putExtra("state", 2);
					app_data.exam_state = 2;
					setResult(2,data);
					finish();
				}
			});
			no.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					isf.dismiss();
					Intent data = new Intent();
					data.putExtra("state", 0);
					setResult(0,data);
					app_data.exam_state = 0;
					finish();
					return;
				}
			});
		}else{
			// Nothing picked, not submitted and not reviewing counts as state 0; submitted or
			// reviewed counts as state 1.
			if(!issubmit && !isanswer){
				Intent data = new Intent();
				data.putExtra("state", 0);
				setResult(0,data);
				app_data.exam_state = 0;
				finish();
			}else{
				Intent data = new Intent();
				data.putExtra("state", 1);
				setResult(1,data);
				app_data.exam_state = 1;
				finish();
			}
		}
	};

	private void setView(){
		// tid_list must already be built, because the footer and the navigation bounds read this
		// count.
		sum = tid_list.size();
		
		head_answercard = (RelativeLayout) findViewById(R.id.head_answercard);
		head_answercard.setOnClickListener(new OnClickListener() {
			@Override 
			public void onClick(View v) {
				//行测答题卡
				Intent intent = new Intent(Daily_Question_XingCe_Activity.this, Answer_Card_Activity.class);
				// The card receives the whole record as JSON, and its choice comes back through
				// onActivityResult with request code 0.
				intent.putExtra("my_question_list", gson.toJson(my_question_list));
				intent.putExtra("isanswer", isanswer);
				intent.putExtra("title", question.getInfo().getTitle()); //答题卡标题
				intent.putExtra("type", "xingce"); //答题卡类型：行测
				intent.putExtra("paperid", testpaper_id); //答题卡paperid
				// The same review flag is sent under both "isanswer" and "isFinished".
				intent.putExtra("isFinished", isanswer); //做完标记
				startActivityForResult(intent, 0);
			}
		});
		head_submit = (RelativeLayout) findViewById(R.id.head_submit);
		head_submit.setOnClickListener(new OnClickListener() {
			@Override 
			public void onClick(View v) {
				is_Submit();
			}
		});
		// Review mode hides submit, so answers cannot be resubmitted.
		if(isanswer){
			head_submit.setVisibility(View.GONE);
		}
		
		q_body = (RelativeLayout) findViewById(R.id.q_body);
		
		q_footer_num = (TextView) findViewById(R.id.q_footer_num);
		
		ImageView q_footer_up  = (ImageView) findViewById(R.id.q_footer_up);
		q_footer_up.setOnClickListener(new OnClickListener() {
			@Override 
			public void onClick(View v) {
				up_Question();
			}
		});
		
		ImageView q_footer_next  = (ImageView) findViewById(R.id.q_footer_next);
		q_footer_next.setOnClickListener(new OnClickListener() {
			@Override 
			public void onClick(View v) {
				next_Question();
			}
		});
	}
	
	/**
	 * Builds the answer record in paper order, with sort ids numbered from 1 across all bodies.
	 * Bodies with 2 and 3 tids get sort ids 1, 2 and then 3, 4, 5. It must use the same order as
	 * get_tid_list so that one num reaches matching entries in both.
	 */
	public void get_my_question_list() {
		int item_num = 1 ;
		for(XingCe_Question_Body bodys : question.getBodys()) {
			My_Bodys my_question = new My_Bodys ();
			ArrayList<My_QuestionInfo> question_list = new ArrayList<My_QuestionInfo> (); 
			
			for(String tid : bodys.getTid()) {
				My_QuestionInfo my_question_answer_list = new My_QuestionInfo();
				my_question_answer_list.setSort_id(item_num+"");
				my_question_answer_list.setTid(tid);
				// A tid missing from proinfos makes this lookup throw; the exception is swallowed
				// and the entry keeps no type.
				try {
					my_question_answer_list.setTtype(question.getProinfos().get(tid).getTtype());
				} catch (Exception e) {}
				// In review mode the stored answers come from the paper's panswers field rather
				// than from user input.
				if(isFinished) {
					my_question_answer_list.setUser_answer(question.getProinfos().get(tid).getPanswers());
				}
				question_list.add(my_question_answer_list);
				item_num++;
			}
			my_question.setBodyid(bodys.getBodyid());
			my_question.setTitle(bodys.getTitle());
			my_question.setQuestion_list(question_list);
			
			my_question_list.add(my_question);
		}
	}
	
	/**
	 * Records each tid's body index b and in-body index l. The second tid of the first body
	 * becomes (0, 1), which is the path used to reach its My_QuestionInfo.
	 */
	public void get_tid_list() {
		int b = 0 ;
		for(XingCe_Question_Body bodys : question.getBodys()) {
			int l = 0 ;
			for(String tid : bodys.getTid()) {
				My_Question_Number q_num = new My_Question_Number();
				q_num.setBodys_id(b);
				q_num.setList_id(l);
				q_num.setTid(tid);
				tid_list.add(q_num);
				l++;
			}
			b++;
		}
	}
	
	/**
	 * isnull stays true only when no question has an answer, and isfinished becomes true as soon
	 * as any answer is blank. For three questions with one answered, isnull is false and
	 * isfinished is true, so a confirm dialog appears. When every question is answered, the report
	 * opens directly. When none is, a notice with one dismiss button is shown.
	 */
	public void is_Submit() {
		boolean isnull = true ;
		boolean isfinished = false ;
		
		for(My_Bodys body : my_question_list) {
			for(My_QuestionInfo myinfo : body.getQuestion_list()) {
				// An empty string counts as unanswered, which is what a multiple-choice question
				// holds after every box is unticked.
				if(myinfo.getUser_answer() != null && !"".equals(myinfo.getUser_answer())) {
					isnull = false ;
				} else {
					isfinished = true;
				}
			}
		}
		
		if(isnull == false) {
			if(isfinished) {
				//弹出框
				final Pop_Question_Submit_ISFinished isf = new Pop_Question_Submit_ISFinished(this);
				isf.show();
				
				TextView yes = (TextView) isf.mDialog.findViewById(R.id.s_appupdate_ok_yes);
				TextView no = (TextView) isf.mDialog.findViewById(R.id.s_appupdate_ok_no);
				yes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						to_Answer_Report();
						isf.dismiss();
					}
				});
				no.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						isf.dismiss();
					}
				});
			} else {
				to_Answer_Report();
			}
		} else {
			final Pop_Question_Submit_ISnull isn = new Pop_Question_Submit_ISnull(this);
			isn.show();
			TextView yes = (TextView) isn.mDialog.findViewById(R.id.s_appupdate_ok_yes);
			yes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					isn.dismiss();
				}
			});
		}
	}

	
	///提交前往报告
	private void to_Answer_Report() {
		// Saves the record with the paper marked finished before opening the report.
		new WriteFile_DATA_Task().execute(true);
		
		issubmit = true;
		// Clearing isuse stops the save prompt; with issubmit set, a later exit returns state 1.
		isuse = false;
		head_submit.setClickable(false);
		Intent intent=new Intent();
		intent.putExtra("my_question_list", gson.toJson(my_question_list));
		intent.setClass(this, Answer_Report_ZhuanXiang_Activity.class);
		intent.putExtra("title", question.getInfo().getTitle());
		intent.putExtra("type", "zhuanxiang");
		intent.putExtra("testpaper_id", testpaper_id);
		startActivityForResult(intent, 0);
		head_submit.setClickable(true);
	}
	
	/***********************************************************题目主要显示*/
	private void setView_Item() {
		// A tid absent from proinfos gives null, which shows an error toast and leaves the
		// previous question's views in place.
		proinfos = question.getProinfos().get(new_question_id);
		// Footer text is the one-based position over the total, for example num 2 of 10 gives
		// "3/10".
		q_footer_num.setText((num+1)+"/"+sum);

		if(proinfos != null) {
			getType(proinfos.getTtype());
		} else {
			toast.setText("试题错误!");
			toast.show();
		}
	}
	
	
	/**
	 * Adds the answer panel below the option rows, so it must run after a renderer has set
	 * radiogroup_ll for the current question.
	 */
	private void setView_Item_Answer(){
		question_answer = (RelativeLayout) getLayoutInflater().inflate(R.layout.question_answer, null);
		my_answer = (TextView) question_answer.findViewById(R.id.q_a_nda);
		answer  = (TextView) question_answer.findViewById(R.id.q_a_da);
		q_a_jx_text  = (TextView) question_answer.findViewById(R.id.q_a_jx_text);
		q_a_kd_text  = (TextView) question_answer.findViewById(R.id.q_a_kd_text);
		
		my_answer.setText(my_question_list.get(tid_list.get(num).getBodys_id()).getQuestion_list().get(tid_list.get(num).getList_id()).getUser_answer());
		answer.setText(proinfos.getAnswer());
		 
		// The analysis HTML is shown as text after its tags are parsed, indented by four spaces.
		q_a_jx_text.setText("    "+Html.fromHtml(proinfos.getAnalysis()));
		q_a_kd_text.setText(proinfos.getKd());
		
		// The comparison is exact string equality. A multiple-choice answer matches only if the
		// key uses the same comma-joined sorted form, such as "A,C". The user's answer gets one
		// colour when it matches and another when it does not.
		if(proinfos.getAnswer().equals(my_question_list.get(tid_list.get(num).getBodys_id()).getQuestion_list().get(tid_list.get(num).getList_id()).getUser_answer())){
			my_answer.setTextColor(Color.parseColor("#619916"));
		}else{
			my_answer.setTextColor(Color.parseColor("#c31f28"));
		}
		
		radiogroup_ll.addView(question_answer);
	}
	
	///下一题
	private void next_Question() {
		// Stops at the last index sum-1; the auto-advance after a single-choice pick also lands
		// here, so a pick on the last question shows this toast.
		if(num < (sum-1)) {
			num++;
			new_question_id = tid_list.get(num).getTid();
			setView_Item();
		} else {
			toast.setText("已经是最后一题了.");
			toast.show();
		}
	}
	
	///上一题
	private void up_Question() {
		if(num > 0) {
			num--;
			new_question_id = tid_list.get(num).getTid();
			setView_Item();
		} else {
			toast.setText("这是第一题.");
			toast.show();
		}
	}
	
	///1、单选题
	///2、判断题
	///5、多选题
	private void getType(int ttype) {
		// Type 1 is single choice, 2 is true/false and 5 is multiple choice. Any other type leaves
		// the previous question on screen, although the footer has already been updated.
		switch (ttype) {
		case 1:
			//单选
			q_body.removeAllViews();//移除试题
			question_judgment = (RelativeLayout) getLayoutInflater().inflate(R.layout.question_judgment, null);
			q_body.addView(question_judgment);
			set_Single_Item();
			
			if(isanswer) {
				setView_Item_Answer();///设置解析
			}
			break;
			
		case 2:
			//判断
			q_body.removeAllViews();//移除试题
			question_judgment = (RelativeLayout) getLayoutInflater().inflate(R.layout.question_judgment, null);
			q_body.addView(question_judgment);
			set_Judgment_Item();
			
			if(isanswer) {
				setView_Item_Answer();
			}
			break;
			
		case 5:
			//多选
			q_body.removeAllViews();//移除试题
			question_judgment = (RelativeLayout) getLayoutInflater().inflate(R.layout.question_judgment, null);
			q_body.addView(question_judgment);
			set_More_Item();
			
			if(isanswer) {
				setView_Item_Answer();
			}
			break;
			
		default:
			break;
		}	
	}
	
	/**
	 * Shows the shared material for a question above its title. The text is HTML whose inline
	 * images are loaded by URLImageParser, and the listener re-renders the text as images arrive.
	 * A separate header image is read from disk first and downloaded only if it is not cached
	 * there.
	 */
	private void setBaseInfos(final String baseinfoid) {
		LinearLayout baseinfo_ll = (LinearLayout) findViewById(R.id.q_j_info);
		final TextView text = (TextView) baseinfo_ll.findViewById(R.id.q_j_info_text);
		ImageView image = (ImageView) baseinfo_ll.findViewById(R.id.q_j_info_img);
		
		if(question.getBaseinfo().get(baseinfoid) != null) {
			final XingCe_Question_Baseinfo baseinfo = question.getBaseinfo().get(baseinfoid);
			if(baseinfo != null) {
				baseinfo_ll.setVisibility(View.VISIBLE);		
				final URLImageParser p = new URLImageParser(text, this, containerWidth);
				p.setOnLoadOkListener(new URLImageParser.OnLoadOkListener() {
					@Override
					public void invalidate() {
						text.setText(Html.fromHtml(baseinfo.getContent(),p,null));
					}
				});
				text.setText(Html.fromHtml(baseinfo.getContent(),p,null));
				//图片
				if(baseinfo.getTitles() != null && !"".equals(baseinfo.getTitles())) {
					// The cache file path is the image folder plus the URL turned into a path plus
					// "img"; GetImgDATA_Task saves to this same path.
					if(!setImage(app_data.getFile_image_path()+Tools.changeUrl2Path(baseinfo.getTitles())+"img", image)) {
						new GetImgDATA_Task().execute(baseinfo.getTitles(),image);
					}
				} else {
					image.setBackgroundDrawable(null);
				}		
			}
		}
	}
	
	///单选题
	private void set_Single_Item() {
		Boolean ISIMAGES = false;
		q_j_text = (TextView) findViewById(R.id.q_j_text);
		SpannableStringBuilder style;		
		if (proinfos.getTitle() != null && !proinfos.getTitle().equals("")){
			style = new SpannableStringBuilder("[ 单选题 ] "+Html.fromHtml(proinfos.getTitle()));
		} else{
			style = new SpannableStringBuilder("[ 单选题 ] ");
		}
		// The span covers characters 0 to 8, which is exactly the eight-character label "[ 单选题 ] "
		// (bracket, space, three characters, space, bracket, space).
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#c31f28")), 0, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		q_j_text.setText(style);
		
		q_j_text_img = (ImageView) findViewById(R.id.q_j_text_img);
		if(proinfos.getTitles() != null && !proinfos.getTitles().equals("")) {
			ISIMAGES = true ;
			// When the title has an image, option labels drop the ". " after the letter.
			if(!setImage(app_data.getFile_image_path()+Tools.changeUrl2Path(proinfos.getTitles())+"img", q_j_text_img)) {
				new GetImgDATA_Task().execute(proinfos.getTitles(),q_j_text_img);
			}
		} else {
			q_j_text_img.setBackgroundDrawable(null);
		}
		
		//题目信息
		if (proinfos.getBaseid() != null && !"".equals(proinfos.getBaseid()) && !"0".equals(proinfos.getBaseid())) {
			setBaseInfos(proinfos.getBaseid());
		}
		
		radiogroup_ll = (LinearLayout) findViewById(R.id.q_j_radiogroup);
		item_list.clear();
		
		// Options are split on "&&", and optionnum alone sets the row count. For option "x&&y" and
		// optionnum 4, the rows read "A. x", "B. y", "C. " and "D. ".
		String[] option = proinfos.getOption().split("\\&\\&");
		int optionnum = Integer.parseInt(proinfos.getOptionnum());
		for(int i=0;i<optionnum;i++) {
			RelativeLayout j_radiobutton = (RelativeLayout) getLayoutInflater().inflate(R.layout.question_judgment_item, null);
			String q_j_r_tag = null;
			if(ISIMAGES) {
				q_j_r_tag = sort_en.get(i);
			} else {
				q_j_r_tag = sort_en.get(i)+". ";
			}
			if(option.length>i){
				q_j_r_tag = q_j_r_tag+option[i];
			}
			
			TextView j_item_text = (TextView) j_radiobutton.findViewById(R.id.q_j_i_text);
			j_item_text.setText(Html.fromHtml(q_j_r_tag));
			// The row's tag is its letter, so findViewWithTag in the selection handlers can find
			// it and the tag can be stored as the answer.
			j_radiobutton.setTag(sort_en.get(i));
			j_radiobutton.setOnClickListener(new OnClickListener() {
				@Override 
				public void onClick(View v) {
					if(!isanswer){
						isuse = true;
						// The two-argument overload also moves to the next question 100 ms after
						// the pick.
						onClickListener_Judgment((String)v.getTag(), true);
					}
				}
			});
			radiogroup_ll.addView(j_radiobutton);
			item_list.add(sort_en.get(i));
		}
		
		String user_answer = my_question_list.get(tid_list.get(num).getBodys_id()).getQuestion_list().get(tid_list.get(num).getList_id()).getUser_answer();
		// A saved answer is re-highlighted through the one-argument overload, so coming back to a
		// question does not move to the next one.
		if(user_answer != null && !"".equals(user_answer)) {
			onClickListener_Judgment(user_answer);
		}
	}
	
	///判断题
	private void set_Judgment_Item() {
		q_j_text = (TextView) findViewById(R.id.q_j_text);
		SpannableStringBuilder style;		
		if (proinfos.getTitle() != null && !proinfos.getTitle().equals("")){
			style = new SpannableStringBuilder("[ 判断题 ] "+Html.fromHtml(proinfos.getTitle()));
		} else{
			style = new SpannableStringBuilder("[ 判断题 ] ");
		}
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#c31f28")), 0, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		q_j_text.setText(style);
		
		q_j_text_img = (ImageView) findViewById(R.id.q_j_text_img);
		if(proinfos.getTitles() != null && !proinfos.getTitles().equals("")) {
			if(!setImage(app_data.getFile_image_path()+Tools.changeUrl2Path(proinfos.getTitles())+"img", q_j_text_img)) {
				new GetImgDATA_Task().execute(proinfos.getTitles(),q_j_text_img);
			}
		} else {
			q_j_text_img.setBackgroundDrawable(null);
		}
		
		//题目信息
		if (proinfos.getBaseid() != null || !"".equals(proinfos.getBaseid()) && !"0".equals(proinfos.getBaseid())) {
			setBaseInfos(proinfos.getBaseid());
		}
		
		radiogroup_ll = (LinearLayout) findViewById(R.id.q_j_radiogroup);
		item_list.clear();
		
		// True/false questions always have exactly two rows, tagged "A" (correct) and "B" (wrong),
		// whatever optionnum holds.
		RelativeLayout j_radiobutton_a = (RelativeLayout) getLayoutInflater().inflate(R.layout.question_judgment_item, null);
		TextView j_item_text_a = (TextView) j_radiobutton_a.findViewById(R.id.q_j_i_text);
		j_item_text_a.setText("A. 正确");
		j_radiobutton_a.setTag("A");
		j_radiobutton_a.setOnClickListener(new OnClickListener() {
			@Override 
			public void onClick(View v) {
				if(!isanswer){
					isuse = true;
					// Unlike single choice, a pick here stays on the current question.
					onClickListener_Judgment((String)v.getTag());
				}
			}
		});
		radiogroup_ll.addView(j_radiobutton_a);
		item_list.add("A");
		
		RelativeLayout j_radiobutton_b = (RelativeLayout) getLayoutInflater().inflate(R.layout.question_judgment_item, null);
		TextView j_item_text_b = (TextView) j_radiobutton_b.findViewById(R.id.q_j_i_text);
		j_item_text_b.setText("B. 错误");
		j_radiobutton_b.setTag("B");
		j_radiobutton_b.setOnClickListener(new OnClickListener() {
			@Override 
			public void onClick(View v) {
				if(!isanswer){
					isuse = true;
					onClickListener_Judgment((String)v.getTag());
				}
			}
		});
		radiogroup_ll.addView(j_radiobutton_b);
		item_list.add("B");
		
		String user_answer = my_question_list.get(tid_list.get(num).getBodys_id()).getQuestion_list().get(tid_list.get(num).getList_id()).getUser_answer();
		if(user_answer != null && !"".equals(user_answer)) {
			onClickListener_Judgment(user_answer);
		}
	}
	
	///多选题
	private void set_More_Item() {
		Boolean ISIMAGES = false;
		q_j_text = (TextView) findViewById(R.id.q_j_text);
		SpannableStringBuilder style;		
		if (proinfos.getTitle() != null && !proinfos.getTitle().equals("")){
			style = new SpannableStringBuilder("[ 多选题 ] "+Html.fromHtml(proinfos.getTitle()));
		} else{
			style = new SpannableStringBuilder("[ 多选题 ] ");
		}
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#c31f28")), 0, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		q_j_text.setText(style);
		q_j_text_img = (ImageView) findViewById(R.id.q_j_text_img);
		if(proinfos.getTitles() != null && !proinfos.getTitles().equals("")){
			ISIMAGES = true;
			if(!setImage(app_data.getFile_image_path()+Tools.changeUrl2Path(proinfos.getTitles())+"img", q_j_text_img)) {
				new GetImgDATA_Task().execute(proinfos.getTitles(),q_j_text_img);
			}
		} else {
			q_j_text_img.setBackgroundDrawable(null);
		}
		
		//题目信息
		if (proinfos.getBaseid()!= null || !"".equals(proinfos.getBaseid()) && !"0".equals(proinfos.getBaseid())) {
			setBaseInfos(proinfos.getBaseid());
		}
		
		radiogroup_ll = (LinearLayout) findViewById(R.id.q_j_radiogroup);
		item_list.clear();
		// more_item belongs to the question on screen, so it is emptied here and refilled from the
		// saved answer below.
		more_item.clear();
		
		String[] option = null;
		// A missing option string is allowed here; the rows then show only their letters.
		if(proinfos.getOption() != null) {
			option = proinfos.getOption().split("\\&\\&");
		}
		int optionnum = Integer.parseInt(proinfos.getOptionnum());
		for(int i=0;i<optionnum;i++) {
			// Multiple-choice rows use their own layout, with a tick icon that
			// onClickListener_More toggles.
			RelativeLayout j_radiobutton = (RelativeLayout) getLayoutInflater().inflate(R.layout.question_more_item, null);
			String q_j_r_tag = null ;
			if(ISIMAGES){
				q_j_r_tag = sort_en.get(i);
			} else {
				q_j_r_tag = sort_en.get(i)+". ";
			}
			if(option != null && option.length>i){
				q_j_r_tag = q_j_r_tag + option[i];
			}
			
			TextView j_item_text = (TextView) j_radiobutton.findViewById(R.id.q_j_i_text);
			j_item_text.setText(Html.fromHtml(q_j_r_tag));
			j_radiobutton.setTag(sort_en.get(i));
			j_radiobutton.setOnClickListener(new OnClickListener() {
				@Override 
				public void onClick(View v) {
					if(!isanswer){
						isuse = true;
						onClickListener_More((String)v.getTag());
					}
				}
			});
			radiogroup_ll.addView(j_radiobutton);
			item_list.add(sort_en.get(i));
		}
		
		String user_answer = my_question_list.get(tid_list.get(num).getBodys_id()).getQuestion_list().get(tid_list.get(num).getList_id()).getUser_answer();
		if(user_answer != null && !"".equals(user_answer)) {
			// A saved answer such as "A,C" is split back into letters, which refills more_item so
			// later toggles start from that state.
			for(String answer : user_answer.split("\\,")) {
				more_item.add(answer);
				onClickListener_More_NoAdd(answer);
			}
		} else {
			return;
		}
	}
	
	///多选题选择
	private void onClickListener_More(String vtag) {
		RelativeLayout j_rb = (RelativeLayout) radiogroup_ll.findViewWithTag(vtag);
		ImageView j_item_icon = (ImageView) j_rb.findViewById(R.id.q_j_i_icon);
		
		if(more_item.contains(vtag)){
			more_item.remove(vtag);
			j_item_icon.setImageResource(R.drawable.tx_fw);
			j_rb.setBackgroundColor(Color.parseColor(bg_notSelect));
		}else{
			more_item.add(vtag);
			j_item_icon.setImageResource(R.drawable.tx_fd);
			j_rb.setBackgroundColor(Color.parseColor(bg_selected));
		}
		
		String my_answer = "";
		int i = 0;
		Collections.sort(more_item);
		for(String item:more_item){
			if(i==0){
				my_answer = item ;
			}else{
				my_answer = my_answer+","+item;
			}
			i++;
		}
		add_My_Answer(my_answer);
	}
	///多选题已选
	private void onClickListener_More_NoAdd(String vtag) {
		RelativeLayout j_rb = (RelativeLayout) radiogroup_ll.findViewWithTag(vtag);
		ImageView j_item_icon = (ImageView) j_rb.findViewById(R.id.q_j_i_icon);
		
		j_item_icon.setImageResource(R.drawable.tx_fd);
		j_rb.setBackgroundColor(Color.parseColor(bg_selected));
	}
	
	///判断题选择
	private void onClickListener_Judgment(String vtag) {
		for(final String q_j_r_tag:item_list){
			if(q_j_r_tag.equals(vtag)){
				RelativeLayout j_rb = (RelativeLayout) radiogroup_ll.findViewWithTag(q_j_r_tag);
				ImageView j_item_icon = (ImageView) j_rb.findViewById(R.id.q_j_i_icon);
				j_item_icon.setImageResource(R.drawable.tx_xz);
				j_rb.setBackgroundColor(Color.parseColor(bg_selected));
				add_My_Answer(q_j_r_tag);
			} else {
				RelativeLayout j_rb = (RelativeLayout) radiogroup_ll.findViewWithTag(q_j_r_tag);
				ImageView j_item_icon = (ImageView) j_rb.findViewById(R.id.q_j_i_icon);
				j_item_icon.setImageResource(R.drawable.tx_mr);
				j_rb.setBackgroundColor(Color.parseColor(bg_notSelect));
			}
		}
	}
	
	///单选题选择，选后跳到下一题
	private void onClickListener_Judgment(String vtag, boolean isSingleItem) {
		for (final String q_j_r_tag:item_list) {
			if (q_j_r_tag.equals(vtag)) {
				RelativeLayout j_rb = (RelativeLayout) radiogroup_ll.findViewWithTag(q_j_r_tag);
				ImageView j_item_icon = (ImageView) j_rb.findViewById(R.id.q_j_i_icon);
				j_item_icon.setImageResource(R.drawable.tx_xz);
				j_rb.setBackgroundColor(Color.parseColor(bg_selected));
				add_My_Answer(q_j_r_tag);
			} else {
				RelativeLayout j_rb = (RelativeLayout) radiogroup_ll.findViewWithTag(q_j_r_tag);
				ImageView j_item_icon = (ImageView) j_rb.findViewById(R.id.q_j_i_icon);
				j_item_icon.setImageResource(R.drawable.tx_mr);
				j_rb.setBackgroundColor(Color.parseColor(bg_notSelect));
			}
		}
		if(isSingleItem){
			// The delay goes through the UI-thread Handler, so the highlight is drawn before the
			// next question replaces the views.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					next_Question();
				}
			}, 100);
		}
	}
	
	///添加用户答案
	private void add_My_Answer(String user_answer) {
		// Writes into the record entry for the current num, and also copies the answer key so
		// later screens get the correct answer along with the user's.
		My_QuestionInfo q_info = my_question_list.get(tid_list.get(num).getBodys_id()).getQuestion_list().get(tid_list.get(num).getList_id());
		q_info.setUser_answer(user_answer);
		q_info.setAnswer(proinfos.getAnswer());
	}
	/***********************************************************/
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the same exit path as the header back button instead of the default back
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			isFinish();
			return false;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	///设置图片显示
	private boolean setImage(String path,ImageView iv) {
		// Decodes the cached file at the width of the question area; false means there is no
		// usable file yet, and the caller then starts a download.
		Bitmap bm = BitmapUtils.getBitmap(path,q_body.getMeasuredWidth());
		if(bm!=null){
			iv.setImageBitmap(bm);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});	
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the zero-based index of the first question, in record order, whose answer is empty.
	 * The index is taken from its one-based sort id and capped at sum-1. If the first blank has
	 * sort id 3, the result is 2. If every question is answered, the result is 0.
	 */
	private int getUnFinishedShouldShowNum(){
		int showNum = 0;
		if(my_question_list != null){
			for(int i = 0; i < my_question_list.size(); i++){
				My_Bodys myBody = my_question_list.get(i);
				if(myBody != null && myBody.getQuestion_list() != null){
					for(int j = 0; j < myBody.getQuestion_list().size(); j++){
						My_QuestionInfo myInfo = myBody.getQuestion_list().get(j);
						if(TextUtils.isEmpty(myInfo.getUser_answer())){
							showNum = Integer.parseInt(myInfo.getSort_id())-1;
							if(showNum >= sum){
								showNum = sum -1;
							}
							return showNum;
						}
					}
				}
			}
		}
		return showNum;
	}
	
	/*****************************************获取数据*/
	//图片下载
	class GetImgDATA_Task extends AsyncTask<Object, Integer, String>{
		private String image_url;
		private ImageView iv;
		
		@Override
		protected String doInBackground(Object... arg0) {
			image_url = (String) arg0[0];
			iv = (ImageView) arg0[1];
			HttpEntity entity;
			try {
				entity = HttpUtil.getEntity(image_url, null, 1);
				Bitmap bm = BitmapUtils.getBitmap(EntityUtils.toByteArray(entity), 1);
				BitmapUtils.save(bm,app_data.getFile_image_path()+Tools.changeUrl2Path(image_url)+"img");
			} catch (IOException e) {
				e.printStackTrace();
			}
			return image_url;
		}
	
		@Override
		protected void onPostExecute(String result) {
			setImage(app_data.getFile_image_path()+Tools.changeUrl2Path(image_url)+"img", iv);
		}
	}
	
	///行测试题数据
	class Get_XingCe_DATA_Task extends AsyncTask<String, Integer, String>{
		private String result;
		private String url;
		@Override
		protected String doInBackground(String... arg0) {
			try {
				// The question field is assigned on the worker thread and read only in
				// onPostExecute, after this method has finished.
				if(sqlite.isInfoByTestpaperid(testpaper_id)) {
					url = "http://quiz.example:7777/lianxi.php/mryl/DoAnswer/id/"+testpaper_id;
					result = HTTP_Tool.getData(url);
					question = gson.fromJson(result, XingCe_Question.class);
					sqlite.addQuestion(question);
				} else {
					question = sqlite.getQuestion(testpaper_id, sqlite.getReadableDatabase()); //获取试题列表
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// For a fresh attempt, the record is built from the paper, and the first question
			// shown is num, which init leaves at 0.
			progressDialog.dismiss();
			
			if(question != null){
				try {
					get_my_question_list();
					get_tid_list();
					
					setView();
					
					new_question_id = tid_list.get(num).getTid();
					setView_Item();
				} catch (Exception e) {
					toast.setText("获取数据失败!1111");
					toast.show();
				}
			} else {
				toast.setText("获取数据失败!222");
				toast.show();
			}
		}
	}
	
	///用户行测数据
	class Get_XingCe_UserDATA_Task extends AsyncTask<String, Integer, String>{
		private String result;
		private String url;
		@Override
		protected String doInBackground(String... arg0) {
			try {
				// The paper is loaded the same way as in Get_XingCe_DATA_Task, and the saved
				// answer record for this paper is then read from storage.
				if(sqlite.isInfoByTestpaperid(testpaper_id)) {
					url = "http://quiz.example:7777/lianxi.php/mryl/DoAnswer/id/"+testpaper_id;
					result = HTTP_Tool.getData(url);
					question = gson.fromJson(result, XingCe_Question.class);
					sqlite.addQuestion(question);
				} else {
					question = sqlite.getQuestion(testpaper_id, sqlite.getReadableDatabase());
				}
				String my_question_str = File_Tool.readFileSdcardFile("Daily_Exams/Question_"+testpaper_id);
				// The saved record replaces the built list entirely, and get_my_question_list is
				// not called on this path. The file's bodies and questions must therefore line up
				// with tid_list.
				my_question_list = gson.fromJson(my_question_str, new TypeToken<List<My_Bodys>>(){}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			if(question != null){
				try {
					get_tid_list();
					
					setView();
					
					// In resume mode num moves to the first blank question; in review mode it
					// keeps the index that init took from sort_id.
					if (isunfinished) { //跳转到第一道未做的题
						num = getUnFinishedShouldShowNum();
					}
					
					new_question_id = tid_list.get(num).getTid();
					setView_Item();
				} catch (Exception e) {
					e.printStackTrace();
					toast.setText("获取数据失败!333");
					toast.show();
				}
			} else {
				toast.setText("获取数据失败!444");
				toast.show();
			}
		}
	}
	
	//要写入的文件
	class WriteFile_DATA_Task extends AsyncTask<Boolean, Integer, String>{
		@Override
		protected String doInBackground(Boolean... arg0) {
			boolean isfinished = arg0[0];
			
			if(testpaper_id != null && !"".equals(testpaper_id)) {
				///1、保存用户数据	
				File_Tool.writeFileSdcardFile("Daily_Exams/Question_"+testpaper_id, 
						gson.toJson(my_question_list)
						);
				
				///2、保存状态
				String questionid_map = File_Tool.readFileSdcardFile("Daily_Exams/Question_Map");
				HashMap<String, Boolean> question_map;
				
				// The map is read, changed and written back, so flags already stored for other
				// papers are kept. It starts empty when the file is blank or does not parse to a
				// map.
				if(questionid_map != null && !"".equals(questionid_map)) {
					question_map = gson.fromJson(questionid_map, new TypeToken<HashMap<String, Boolean>>(){}.getType());
					if(question_map == null) {
						question_map = new HashMap<String, Boolean>();
					}
					
					if(isfinished) {
						question_map.put(testpaper_id, true);	
					} else {
						question_map.put(testpaper_id, false);
					}				
				} else {
					question_map = new HashMap<String, Boolean>();
					
					if(isfinished) {
						question_map.put(testpaper_id, true);		
					} else {
						question_map.put(testpaper_id, false);
					}
				}
				File_Tool.writeFileSdcardFile("Daily_Exams/Question_Map", gson.toJson(question_map));
			}
			
			return "";
		}
	}
}
