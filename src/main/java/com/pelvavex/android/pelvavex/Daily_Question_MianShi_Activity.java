/*
 * Shows the interview questions of one practice paper one at a time, with each answer hidden until
 * requested. onCreate takes the paper id from the intent, and setView starts
 * Get_Question_DATA_Task, which either downloads and stores the paper or reads it from the local
 * database. When the task finishes, get_tid_list flattens the question ids into tid_list,
 * setView_Data binds the footer and reveal controls, and setView_Item renders the question at num.
 * Question and answer pictures are read from a file cache, and GetImgDATA_Task downloads and
 * caches any picture not yet there, then retries the display.
 */
package com.pelvavex.android.pelvavex;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.model.DBManager;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.My_Question_Number;
import com.pelvavex.android.pelvavex.model.XingCe_Question;
import com.pelvavex.android.pelvavex.model.XingCe_Question_Body;
import com.pelvavex.android.pelvavex.model.XingCe_Question_Proinfo;
import com.pelvavex.android.pelvavex.utils.BitmapUtils;
import com.pelvavex.android.pelvavex.utils.HttpUtil;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * 
 * 面试
 * 
 *
 */
public class Daily_Question_MianShi_Activity extends Base_menu_Left_Activity {
    private MyPelvavex_Date_Application app_data;
	private TextView head_title;
	private ImageView head_back;
	
	private LinearLayout d_q_o_answers;
	private TextView d_q_o_question;
	private ImageView d_q_o_question_img;
	private TextView d_q_o_answer;
	private ImageView d_q_o_answer_img;
	
	private TextView d_q_o_select;
	private TextView q_footer_num;

	private ProgressDialog progressDialog;
	private Toast toast;
	
	private DBManager sqlite;

	private String testpaper_id;
	private XingCe_Question_Proinfo proinfos;
	private int sum=0;
	private int num=0;
	/**
	 * Id of the question on screen; the navigation methods keep it in step with num, and it is the
	 * key into the paper's proinfos map.
	 */
	private String new_question_id=null;
	private XingCe_Question question;
	/**
	 * Ordered list of every question id across all bodies; its size is the total count, and num
	 * indexes into it.
	 */
	private ArrayList<My_Question_Number> tid_list=new ArrayList<My_Question_Number>();
	/**
	 * Indices, as strings, of questions whose answer was revealed; only presence is checked.
	 */
	private HashMap<String, Boolean> isuse=new HashMap<String, Boolean>();
	private Gson gson = new Gson();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		// One toast is made here and reused through setText, so each message updates the same
		// toast.
		toast=Toast.makeText(this, "", 0);
		setContentView(R.layout.daily_questions_mianshi_body);
			
	   testpaper_id=getIntent().getStringExtra("testpaper_id");
	   setView();
	}
	
	/**
	 * Walks the bodies in order and appends one entry per id, holding its body index and its
	 * position inside that body; e.g. bodies holding [a,b] and [c] give (0,0,a), (0,1,b), (1,0,c).
	 * It appends without clearing, so it relies on being called once per loaded paper.
	 */
	public void get_tid_list()
	{
		int bodys_index=0;
		for (XingCe_Question_Body bodys:question.getBodys())
		{
			int list_index=0;
			for (String tid:bodys.getTid())
			{
				My_Question_Number q_num=new My_Question_Number();
				q_num.setBodys_id(bodys_index);
				q_num.setList_id(list_index);
				q_num.setTid(tid);
				tid_list.add(q_num);
				list_index++;
			}
			bodys_index++;
		}
	}

	private void setView()
	{
		head_back=(ImageView) findViewById(R.id.head_menu);
		head_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		head_title=(TextView) findViewById(R.id.head_title);
		head_title.setText("面 试");
		
		
		
		// The dialog stays up until Get_Question_DATA_Task's onPostExecute dismisses it, on
		// success or failure.
		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage("正在加载，请稍后...");
		progressDialog.show();
		sqlite=new DBManager(this);
		//获取数据并且转换jsonstring对象为self_class对象
		new Get_Question_DATA_Task().execute();
	}
	
	/**
	 * 填充数据
	 */
	private void setView_Data() {
		// get_tid_list must have run first, since the count is taken from tid_list.
		sum=tid_list.size();		
		
		q_footer_num=(TextView) findViewById(R.id.q_footer_num);
		ImageView q_footer_up=(ImageView) findViewById(R.id.q_footer_up);
		q_footer_up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				up_Question();
			}
		});
		ImageView q_footer_next=(ImageView) findViewById(R.id.q_footer_next);
		q_footer_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				next_Question();
			}
		});	
		
		d_q_o_answers=(LinearLayout) findViewById(R.id.d_q_o_answers);
		d_q_o_question=(TextView) findViewById(R.id.d_q_o_question);
		d_q_o_question_img=(ImageView) findViewById(R.id.d_q_o_question_img);
		d_q_o_answer=(TextView) findViewById(R.id.d_q_o_answer);
		d_q_o_answer_img=(ImageView) findViewById(R.id.d_q_o_answer_img);
		
		d_q_o_select=(TextView) findViewById(R.id.d_q_o_select);
		d_q_o_select.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Records the current index so the answer stays visible when the user comes back
				// to this question.
				isuse.put(""+num, true);
				d_q_o_answers.setVisibility(View.VISIBLE);
			}
		});		
	}
	
	/**
	 * 刷新题目数据
	 */
	private void setView_Item() {//填充题目
		proinfos=question.getProinfos().get(new_question_id);
		q_footer_num.setText((num + 1) + "/" + sum);

		// Every newly shown question starts with its answer hidden; it is shown again at the end
		// only if isuse records this index.
		d_q_o_answers.setVisibility(View.GONE);
		if(proinfos!=null)
		{
			d_q_o_question.setText("    "+Html.fromHtml(proinfos.getTitle()));//问题
			if (proinfos.getTitles()!=null&&!"".equals(proinfos.getTitles())) {
				// Tries the cached file first, whose path is the image directory plus the
				// converted URL plus "img", the same form GetImgDATA_Task saves to; only when
				// nothing loads is a download started.
				if (!setImage(app_data.getFile_image_path()+Tools.changeUrl2Path(proinfos.getTitles())+"img",d_q_o_question_img)) {
					new GetImgDATA_Task().execute(proinfos.getTitles(),d_q_o_question_img);
				}
			}
			else {
				// Clears both background and image so a picture from the previous question does
				// not remain.
				d_q_o_question_img.setBackgroundDrawable(null);
				d_q_o_question_img.setImageDrawable(null);
			}
			d_q_o_answer.setText("    "+Html.fromHtml(proinfos.getContent()));//答案
			if (proinfos.getAskpic()!=null&&!"".equals(proinfos.getAskpic())) {
				if (!setImage(app_data.getFile_image_path()+Tools.changeUrl2Path(proinfos.getAskpic())+"img",d_q_o_answer_img)) {
					new GetImgDATA_Task().execute(proinfos.getAskpic(),d_q_o_answer_img);
				}
			}
			else {
				d_q_o_answer_img.setBackgroundDrawable(null);
				d_q_o_answer_img.setImageDrawable(null);
			}
			if(isuse.containsKey(""+num))
			{
				d_q_o_answers.setVisibility(View.VISIBLE);//显示答案
			}
		}
		else {
			// The footer already shows the new index, but the question texts and pictures from
			// before stay on screen.
			toast.setText("试题错误!");
			toast.show();
		}
	}
	
	private boolean setImage(String path,ImageView iv){
		boolean b=false;
		// Decodes at the question image's measured width for both views, so answer pictures are
		// sized to the question picture's slot.
		Bitmap bm=BitmapUtils.getBitmap(path, d_q_o_question_img.getMeasuredWidth());
		if (bm!=null) {
			iv.setImageBitmap(bm);
			// Attaches a click listener with an empty body, so clicks on the picture do nothing.
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			b=true;
		}
		return b;
	}
	
	private void next_Question()//下一题
	{
		// Stops at the last index with a toast and skips the redraw; e.g. with sum 3, num 1 moves
		// to 2, while num 2 stays.
		if(num<sum-1)
		{
			num++;
			new_question_id=tid_list.get(num).getTid();
		}
		else {
			toast.setText("已经是最后一题了.");
			toast.show();
			return;
		}
		setView_Item();
	}
	
	private void up_Question()//上一题
	{
		// At index 0, shows a toast and returns without redrawing.
		if(num>0)
		{
			num--;
			new_question_id=tid_list.get(num).getTid();
		}
		else {
			toast.setText("这是第一题.");
			toast.show();
			return;
		}
		setView_Item();
	}
	

	/**
	 * 图片请求
	 */
	class GetImgDATA_Task extends AsyncTask<Object, Integer, String> {
		private String image_url;
		private ImageView iv;
		@Override
		protected String doInBackground(Object... params) {
			// Expects a URL string and then the target ImageView; both are kept in fields for
			// onPostExecute.
			image_url=(String) params[0];
			iv=(ImageView) params[1];
			HttpEntity entity;
			try {
				entity = HttpUtil.getEntity(image_url, null,1);
				Bitmap bm=BitmapUtils.getBitmap(EntityUtils.toByteArray(entity),1);
				// Saves under the same derived path that setView_Item and onPostExecute read, so
				// later displays of this picture load from disk.
				BitmapUtils.save(bm, app_data.getFile_image_path()+Tools.changeUrl2Path(image_url)+"img");
			} catch (IOException e) {
				// A failed download is only printed; onPostExecute still runs and retries the
				// cached path.
				e.printStackTrace();
			}

			return image_url;
		}

		@Override
		protected void onPostExecute(String result) {
			setImage(app_data.getFile_image_path()+Tools.changeUrl2Path(image_url)+"img",iv);
		}
	}
	
	/**
	 * 题目请求
	 */
	class Get_Question_DATA_Task extends AsyncTask<String, Integer, String> {
		private String url,result;
		@Override
		protected String doInBackground(String... params) {
			try {
				// When isInfoByTestpaperid returns true, the paper is fetched over HTTP, parsed
				// from JSON and stored with addQuestion; otherwise it is read from the database,
				// and result stays null on that path.
				if (sqlite.isInfoByTestpaperid(testpaper_id)) {
					url="http://quiz.example:7777/lianxi.php/mryl/DoAnswer/id/"+testpaper_id;
					result=HTTP_Tool.getData(url);
					question=gson.fromJson(result, XingCe_Question.class);
					sqlite.addQuestion(question);
				}
				else {
					question=sqlite.getQuestion(testpaper_id, sqlite.getReadableDatabase());
				}
			} catch (Exception e) {
				// question keeps whatever was assigned before the failure; onPostExecute checks
				// only question, not the returned string.
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The loading dialog is dismissed before either branch runs.
			progressDialog.dismiss();
			if (question!=null) {
				try {
					get_tid_list();
					setView_Data();
					// num is still 0 here, so the first question is shown; an empty id list makes
					// this get throw and reach the failure toast.
					new_question_id=tid_list.get(num).getTid();
					setView_Item();
				} catch (Exception e) {
					e.printStackTrace();
					toast.setText("获取数据失败!");
					toast.show();
				}
			}
			else {
				toast.setText("获取数据失败!");
				toast.show();
			}
		}
	}
}
