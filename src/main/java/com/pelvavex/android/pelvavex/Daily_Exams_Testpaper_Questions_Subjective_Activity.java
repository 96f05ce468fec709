/*
 * Shows a daily-practice paper of subjective questions one at a time, with each answer analysis
 * hidden until the user asks to see it. onCreate parses the paper from the "exams_infos" JSON
 * extra, and setView fills the title, analysis and counter for the index held in num. The up and
 * down handlers move num within the paper and restore each question's revealed or hidden state
 * from my_testpaper_all, which the reveal handler fills by question id. Pressing next on the last
 * question opens a dialog whose confirm button records the paper id as done in a local JSON file
 * and finishes with RESULT_OK.
 */
package com.pelvavex.android.pelvavex;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.entity.Daily_Exams_Paper;
import com.pelvavex.android.pelvavex.entity.Daily_Exams_Paper_Item;
import com.pelvavex.android.pelvavex.model.File_Tool;

import java.util.HashMap;

/**
 * 
 * 主观题
 * 
 *
 */
public class Daily_Exams_Testpaper_Questions_Subjective_Activity extends Base_menu_Left_Activity 
{
	private LinearLayout up=null; //上一页
	private LinearLayout down=null;//下一页
	private LinearLayout pop=null;//弹出框
	private LinearLayout end=null;//交卷
	private LinearLayout endselect=null;//继续做题
	private ImageView img_zx_back=null; //左上角返回按钮
	private TextView tv;//选择
	private RelativeLayout select_rl;//选择题
	private ImageView line_iv;//分割线
	private LinearLayout daan_ll;//答案区域
	
	private TextView textinfo;//题目
	private TextView analysis;//解析
	private TextView item_num;//题号
	private TextView infos;//提示
	
	private String exams_infos=null;//试卷相关信息
	
	/**
	 * Index of the question on screen, 0-based; it stays within 0 to pager_size-1 because the
	 * navigation methods only step inside that range.
	 */
	private Integer num=0;
	private Integer pager_size=0;//试卷题目总数
	
	private Gson gson=new Gson();
	private Daily_Exams_Paper pager=null;
	//已查看答案的题目
	private HashMap<String, Integer> my_testpaper_all=new HashMap<String, Integer>();
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		

		//得到传过来的试卷信息
		exams_infos=getIntent().getExtras().getString("exams_infos");	
		// The paper must hold at least one question, since setView(0) below reads index 0
		// directly.
		pager=gson.fromJson(exams_infos, Daily_Exams_Paper.class);
		pager_size=pager.getQeustions().size();
		setContentView(R.layout.daily_exams_testpaper_questions_subjective_item);//主观题
		
		//返回
		img_zx_back=(ImageView) findViewById(R.id.head_menu);
		img_zx_back.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		//标题
		TextView title_tv=(TextView) findViewById(R.id.head_title);
		title_tv.setText("每日练习");
		
		textinfo=(TextView) findViewById(R.id.d_e_t_q_s_i_textinfo);//题目
		analysis=(TextView) findViewById(R.id.d_e_t_q_s_i_analysis);//解析
		item_num=(TextView) findViewById(R.id.d_e_t_q_s_item_num);//题号
		
		//填充题目
		setView(0);	

		select_rl=(RelativeLayout) findViewById(R.id.daily_exams_testpaper_questions_objectvity_item_select);
		tv=(TextView) findViewById(R.id.daily_exams_testpaper_questions_objectvity_item_select_tv);
		daan_ll=(LinearLayout) findViewById(R.id.daily_exams_testpaper_questions_objectvity_item_daan);
		line_iv=(ImageView) findViewById(R.id.daily_exams_testpaper_questions_objectvity_item_line1);
		tv.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				// Reveals the answer area for the current question and records its id, so
				// returning to this question later keeps the answer shown.
				select_rl.setVisibility(View.GONE);
				line_iv.setVisibility(View.GONE);
				daan_ll.setVisibility(View.VISIBLE);
				my_testpaper_all.put(pager.getQeustions().get(num).getT_id(), 1);
			}
		});
		
		//上一题
		up=(LinearLayout) findViewById(R.id.d_e_t_q_s_item_up);
		up.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				up_Questions();
			}
		});
        
		//下一题
		down=up=(LinearLayout) findViewById(R.id.d_e_t_q_s_item_down);
		down.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{		
				down_Questions();
			}
		});
	}
	
	/**
	 * The parameter num shadows the field; the counter is 1-based, e.g. index 2 in a 5-question
	 * paper shows "3/5".
	 */
	private void setView(int num)//填充题目
	{
		Daily_Exams_Paper_Item question=pager.getQeustions().get(num);
		textinfo.setText(question.getT_title());//题目
		analysis.setText(question.getT_analysis());//解析
		item_num.setText((num+1)+"/"+pager_size);//题号
	}
	
	private void setAnswer(Integer num)//回答
	{
        //答过
		my_testpaper_all.put(""+num, 1);
	}

	
	private void up_Questions()//上一题
	{
		
		// On the first question nothing happens.
		if(num!=0)
		{
			num=num-1;
			setView(num);
			select_rl.setVisibility(View.GONE);
			
			// The new question's id decides its state: if its answer was revealed before, the
			// answer area shows and the reveal button and divider hide; otherwise the reverse.
			// Both branches set all three views, so nothing carries over from the previous
			// question.
			String tid=pager.getQeustions().get(num).getT_id();
			//已经做过
			if(my_testpaper_all.containsKey(tid))
			{
				select_rl.setVisibility(View.GONE);
				daan_ll.setVisibility(View.VISIBLE);
				line_iv.setVisibility(View.GONE);
			}//没有
			else
			{
				select_rl.setVisibility(View.VISIBLE);
				daan_ll.setVisibility(View.GONE);
				line_iv.setVisibility(View.VISIBLE);
			}
		}
		else
		{	
			return;
		}
	};

	
	private void down_Questions()//下一题
	{
	
		// Advances unless already on the last index; e.g. with 5 questions, num 3 moves to 4 and
		// shows "5/5", while num 4 falls to the else branch and opens the hand-in dialog.
		if(num!=pager_size-1)
		{		
			num=num+1;
			setView(num);
			String tid=pager.getQeustions().get(num).getT_id();
			//已经做过
			if(my_testpaper_all.containsKey(tid))
			{
				select_rl.setVisibility(View.GONE);
				daan_ll.setVisibility(View.VISIBLE);
				line_iv.setVisibility(View.GONE);
			}//没有
			else
			{
				select_rl.setVisibility(View.VISIBLE);
				daan_ll.setVisibility(View.GONE);
				line_iv.setVisibility(View.VISIBLE);
			}
		}
		else
		{
		    if(num.intValue()==(pager_size-1))//如果是最后一题是说明要结束
		    {	    	
		    	setend();
		    }			
		}
	}
	
	
	/**
	 * Builds the hand-in dialog at window offset 0,0, spanning the full width with content height;
	 * it does not close on touches outside it.
	 */
	private void setend()
	{
		final Dialog mDialog = new Dialog(this,R.style.Setting_User_login_Ok_Dialog_Style);//dailog样式
		Window window = mDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		window.setAttributes(wl);
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				  WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		mDialog.setCanceledOnTouchOutside(false);
		
		pop = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_daily_exams_testpaper, null);//布局样式	
        infos=(TextView) pop.findViewById(R.id.p_d_e_t_infos);
        // Shows the total question count, e.g. "共5题" for five questions.
        infos.setText("共"+pager_size+"题");
        end=(LinearLayout) pop.findViewById(R.id.p_d_e_s_end);
        end.setOnClickListener(new OnClickListener() 
        {	
			@Override
			public void onClick(View v) 
			{
				//写入文件
			
		     	HashMap<String, Boolean> my_pager_list_frosd=null;
					File_Tool file=new File_Tool();
			   	String my_pager_str=file.readFileSdcardFile("Daily_Exams/My_Daily_Exams");//从本地读已做试卷记录	
			   	try
			   	{
			   		// A record that fails to parse is only printed, and a null result is replaced
			   		// by an empty map below, so hand-in still goes on.
			   		my_pager_list_frosd=gson.fromJson(my_pager_str, new TypeToken<HashMap<String, Boolean>>(){}.getType());
			   	}
			   	catch(Exception e)
			   	{
			   		e.printStackTrace();
			   	}
			   	
			   	if(my_pager_list_frosd==null)
			   	{
			   		my_pager_list_frosd=new HashMap<String, Boolean>();
			   	}
			   
			   	// Marks this paper id as done; handing in the same paper again overwrites the same
			   	// key, so each paper appears once in the record.
			   	my_pager_list_frosd.put(pager.getPaper_id(), true);//抓到文件里
			   	//写入我的试卷
			   	file.writeFileSdcardFile("Daily_Exams/My_Daily_Exams",gson.toJson(my_pager_list_frosd));
			   	
			 //返回
				setResult(RESULT_OK);
				// The RESULT_OK set just above lets the calling screen know the paper was handed
				// in.
				finish();  
				
			}
		});
        
        endselect=(LinearLayout) pop.findViewById(R.id.p_d_e_s_endselect);
        endselect.setOnClickListener(new OnClickListener() 
        {	
			@Override
			public void onClick(View v) 
			{
				// Closes only the dialog and leaves num on the last question, so the user can keep
				// working.
				mDialog.dismiss();
			}
		});
		
		mDialog.setContentView(pop);
		mDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		mDialog.show();
	}
	
	@Override
	protected void onResume()//进入该类
	{
		super.onResume();
		// Reports this screen to the Baidu mobile statistics SDK; it is paired with the call in
		// onPause.
		StatService.onResume(this);
	}
	
	@Override
	public void onPause()//离开该类
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onStart() //开始
	{
		super.onStart();
		// Closes this screen when the application reports the program as exited.
		if(MyPelvavex_Date_Application.isProgramExit())//程序已退出则关闭
			finish();
	}
}
