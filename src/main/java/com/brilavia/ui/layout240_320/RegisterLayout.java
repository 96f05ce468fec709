/*
 * Builds the registration form as a RelativeLayout tree. The header from TopLayout is pinned to
 * the top, and a title bar holding a title image sits under it. Both stay fixed, while the form
 * itself lives in a RelativeLayout inside a ScrollView placed below the title bar, so only the
 * form scrolls. The form stacks a section label, a card-number row, a notice and a personal-info
 * label. These are followed by a group of three rows (name, document type, document number) and a
 * next-step button. Placement rests on BELOW and RIGHT_OF rules that name sibling ids, so each id
 * set here must be unique and nonzero within its parent.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.Common;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.StringClass;

/**
 * 注册布局 
 */
public class RegisterLayout {
	
	//定义所需控件ID,注意每个控件不要设成一个值，否则会出错
	
    public static int TOPLAYOUT=35;
    /**
     * Each constant is both the id set on one view and the anchor that other views name in their
     * rules. Because they are public, code holding the returned root can reach views such as the
     * three input fields through findViewById.
     */
    public static int TOPBAR=36;
    public static int CHECK_NAME=37;
    public static int REGISTER_INFO_LAYOUT=38;
    public static int CARD_NUMBER_TEXT=39;
    public static int REGISTER_REMIND_TEXT=40;
    public static int PERSON_INFO_TEXT=41;
    public static int PERSON_INFO_LAYOUT=42;
    public static int NAME_LAYOUT=43;
    public static int PERSON_NAME_TEXT=44;
    public static int PERSON_NAME_EDITTEXT=45;
    public static int PAPERS_LAYOUT=46;
    public static int PAPERS_TYPE_TEXT=47;
    public static int PAPERS_NUMBER_TEXT=48;
    public static int NEXT_STEP_BUTTON=49;
    public static int INPUT_CARDNUMBER_TEXT=50;
    /**
     * This value and SCROLL sit outside the 35–50 run. Only uniqueness among siblings matters for
     * the rules, and none of these values equals the header's back-button id 9.
     */
    public static int PAPERS_NUMBER_EDITTEXT=217;
    public static int SCROLL=246;
    /**
     * 返回RelativeLayout布局
     */
    public RelativeLayout getRegisterLayout(Activity activity)
    {
       	/*------------------------------------------------------------------------*/   	
    	/**                             程序入口,根布局                              **/
    	/*-----------------------------------------------------------------------*/
    	
    	//获取默认的RelativeLayout布局===根布局
    	RelativeLayout relative = new RelativeLayout(activity);
		//为布局设置背景
		relative.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000bg"));//加载背景图,并添加到布局中
    	
		
       /*----------------------------------------------------------------------------*/   	
    	/**                            添加头部布局                                  **/
    	/*----------------------------------------------------------------------------*/
    					
		//获取头部布局，并加入到当前的根布局中
		RelativeLayout topLayout=new TopLayout().getTopLayout(activity);
		// The header is a direct child of relative, so the title bar's BELOW rule can resolve
		// TOPLAYOUT.
		topLayout.setId(TOPLAYOUT);//设置Id值
		RelativeLayout.LayoutParams topLayoutParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
		relative.addView(topLayout,topLayoutParams);
		
	    /*---------------------------------------------------------------------------*/   	
    	/**                          添加蓝色条状图片控件                             **/
    	/*---------------------------------------------------------------------------*/
    	
    	RelativeLayout top_bar=new RelativeLayout(activity);
    	top_bar.setId(TOPBAR);//设置Id值
		// The bar is wrap_content, so its height is whichever is taller: this background's minimum
		// height or the title image added inside it.
		top_bar.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000titlebg"));//加载背景图,并添加到布局中
    	RelativeLayout.LayoutParams top_barParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	top_barParams.addRule(RelativeLayout.BELOW,TOPLAYOUT);
    	relative.addView(top_bar,top_barParams);
    	
    	ImageView brilavia_register_image=new ImageView(activity);
    	brilavia_register_image.setBackgroundColor(Color.TRANSPARENT);
		Bitmap bitmap_img= MyGetPicture.getBitmapPicture(activity, Common.dir240_320+"a00000title_03");
		brilavia_register_image.setImageBitmap(bitmap_img);
		RelativeLayout.LayoutParams brilavia_register_imageParams=new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		brilavia_register_imageParams.leftMargin=10;
		// Centers the title image vertically in the bar, 10 px from the bar's left edge.
		brilavia_register_imageParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
		top_bar.addView(brilavia_register_image, brilavia_register_imageParams);
		
    	/*---------------------------------------------------------------------*/   	
    	/**                           添加主体布局：                            **/
    	/*---------------------------------------------------------------------*/
		
		//滚动条
		ScrollView scroll_body_layout=new ScrollView(activity);
		// A ScrollView accepts a single direct child, so every form view goes into body_layout,
		// which becomes that one child.
		scroll_body_layout.setId(SCROLL);
		//主体内容布局
		RelativeLayout body_layout=new RelativeLayout(activity);
		
		//-----------------------------------------------
		
    	//检测卡号权限控件
    	TextView check_name=new TextView(activity);
    	// This is the first child of body_layout and has no vertical rule, so it sits at the
    	// body's top-left; the card row anchors below it.
    	check_name.setId(CHECK_NAME);//设置Id值
    	check_name.setText(StringClass.check_name);
    	check_name.setTextColor(Color.rgb(94, 97, 112));
    	check_name.setTextSize(16);
    	check_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置粗体
    	RelativeLayout.LayoutParams check_nameParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	check_nameParams.leftMargin=15;
        check_nameParams.topMargin=5;
        check_nameParams.bottomMargin=6;
    	body_layout.addView(check_name, check_nameParams);

    	//输入卡号布局
    	RelativeLayout register_info_layout=new RelativeLayout(activity);
    	register_info_layout.setId(REGISTER_INFO_LAYOUT);//设置Id值
    	register_info_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000input_h1"));//加载背景图,并添加到布局中
    	//“卡号文字控件”
    	TextView card_number_text=new TextView(activity);
    	card_number_text.setId(CARD_NUMBER_TEXT);//设置Id值
    	card_number_text.setText("卡\t     号");
    	card_number_text.setTextColor(Color.BLACK);
    	card_number_text.setTextSize(16);
    	card_number_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置粗体
    	// Lets this label take focus even in touch mode, which a plain TextView does not do.
    	card_number_text.setFocusable(true);
    	card_number_text.setFocusableInTouchMode(true);
    	RelativeLayout.LayoutParams card_number_textParams=new RelativeLayout.LayoutParams(
    			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	card_number_textParams.leftMargin=5;
    	card_number_textParams.rightMargin=15;
    	card_number_textParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
    	register_info_layout.addView(card_number_text, card_number_textParams);

    	//输入卡号控件
    	EditText input_cardnumber_text=new EditText(activity);
    	input_cardnumber_text.setId(INPUT_CARDNUMBER_TEXT);//设置Id值  
    	input_cardnumber_text.setHint(StringClass.edit_card_text);
    	input_cardnumber_text.setTextSize(16);
    	input_cardnumber_text.setSingleLine(true);
    	input_cardnumber_text.setBackgroundResource(0);
    	// TYPE_CLASS_NUMBER shows a numeric keyboard and limits typed input to digits.
    	input_cardnumber_text.setInputType(InputType.TYPE_CLASS_NUMBER);//设置输入数字类型
    	//设置文本长度
    	InputFilter[] input = {new InputFilter.LengthFilter(19)} ;  
    	input_cardnumber_text.setFilters(input); 
    	RelativeLayout.LayoutParams input_cardnumber_textParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	// Because RIGHT_OF already fixes the left edge, RelativeLayout skips horizontal centering
    	// and CENTER_IN_PARENT only centers the field vertically. FILL_PARENT then stretches the
    	// field from the label's right edge, plus the label's 15 px right margin, to the row's
    	// right edge.
    	input_cardnumber_textParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
    	input_cardnumber_textParams.addRule(RelativeLayout.RIGHT_OF,CARD_NUMBER_TEXT);
    	register_info_layout.addView(input_cardnumber_text, input_cardnumber_textParams);

    	RelativeLayout.LayoutParams register_info_layoutParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	// The row spans the body width minus 8 px on each side and sits under the section label.
    	register_info_layoutParams.leftMargin=8;
    	register_info_layoutParams.rightMargin=8;
    	register_info_layoutParams.addRule(RelativeLayout.BELOW,CHECK_NAME);
    	body_layout.addView(register_info_layout, register_info_layoutParams);
		
    	//--------------------------------------------------------------------------------------
    	
    	//注册提示文字信息
    	TextView register_remind_text=new TextView(activity);
    	register_remind_text.setId(REGISTER_REMIND_TEXT);//设置Id值
    	register_remind_text.setText(StringClass.register_remind);
    	register_remind_text.setTextColor(Color.rgb(63, 63, 63));
    	register_remind_text.setTextSize(16);
    	register_remind_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置粗体
    	RelativeLayout.LayoutParams register_remind_textParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	// The 10 px bottom margin sets the gap above the personal-info label, which anchors to
    	// this notice.
    	register_remind_textParams.topMargin=5;
    	register_remind_textParams.bottomMargin=10;
    	register_remind_textParams.leftMargin=8;
    	register_remind_textParams.rightMargin=8;
    	register_remind_textParams.addRule(RelativeLayout.BELOW,REGISTER_INFO_LAYOUT);
    	body_layout.addView(register_remind_text, register_remind_textParams);

    	//---------------------------------------------------------------------------------------
    	
    	//用户个人信息文字提示
    	TextView person_info_text=new TextView(activity);
    	person_info_text.setId(PERSON_INFO_TEXT);//设置Id值
    	person_info_text.setText(StringClass.person_info);
    	person_info_text.setTextColor(Color.rgb(94, 97, 112));
    	person_info_text.setTextSize(16);
    	person_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置粗体
    	RelativeLayout.LayoutParams person_info_textParams=new RelativeLayout.LayoutParams(
    			LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	person_info_textParams.bottomMargin=5;
    	person_info_textParams.leftMargin=15;
    	person_info_textParams.addRule(RelativeLayout.BELOW,REGISTER_REMIND_TEXT);
    	body_layout.addView(person_info_text, person_info_textParams);
        	
    	//用户个人信息布局
    	RelativeLayout person_info_layout=new RelativeLayout(activity);
    	// Groups the three info rows so they stack inside it. The group as a whole is placed under
    	// the personal-info label, and the next button anchors to it.
    	person_info_layout.setId(PERSON_INFO_LAYOUT);//设置Id值
    	
    	//“姓名”布局
    	RelativeLayout name_layout=new RelativeLayout(activity);
    	name_layout.setId(NAME_LAYOUT);//设置Id值
    	name_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000input_top1"));//加载背景图,并添加到布局中
    	//“姓名”文字控件
    	TextView person_name_text=new TextView(activity);
    	person_name_text.setId(PERSON_NAME_TEXT);//设置Id值
    	person_name_text.setText("姓\t     名");
    	person_name_text.setTextColor(Color.BLACK);
    	person_name_text.setTextSize(16);
    	person_name_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置粗体
    	RelativeLayout.LayoutParams person_name_textParams=new RelativeLayout.LayoutParams(
    			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	person_name_textParams.leftMargin=10;
    	person_name_textParams.rightMargin=15;
    	person_name_textParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
    	name_layout.addView(person_name_text, person_name_textParams);
        
    	//输入姓名控件
    	EditText person_name_edittext=new EditText(activity);
    	person_name_edittext.setId(PERSON_NAME_EDITTEXT);//设置Id值
    	person_name_edittext.setHint("请输入真实姓名");
    	person_name_edittext.setTextSize(16);
    	//设置文本长度
    	InputFilter[] person_name_input={new InputFilter.LengthFilter(20)};
    	person_name_edittext.setFilters(person_name_input);
    	person_name_edittext.setSingleLine(true);
    	person_name_edittext.setBackgroundResource(0);
    	person_name_edittext.setMaxLines(19);
    	RelativeLayout.LayoutParams person_name_edittextParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	person_name_edittextParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
    	person_name_edittextParams.addRule(RelativeLayout.RIGHT_OF,PERSON_NAME_TEXT);
    	name_layout.addView(person_name_edittext, person_name_edittextParams);
        
    	RelativeLayout.LayoutParams name_layoutParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	name_layoutParams.addRule(RelativeLayout.BELOW,PERSON_INFO_TEXT);
       	person_info_layout.addView(name_layout, name_layoutParams);
        
    	//------------------------------------------------------------------------------
    	
    	//“证件”布局
    	RelativeLayout papers_layout=new RelativeLayout(activity);
    	papers_layout.setId(PAPERS_LAYOUT);//设置Id值
    	papers_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000input_top2"));//加载背景图,并添加到布局中
    	//证件类型文字控件
    	TextView papers_type_text=new TextView(activity);
    	papers_type_text.setId(PAPERS_TYPE_TEXT);//设置Id值
    	papers_type_text.setText(StringClass.papers_type);
    	papers_type_text.setTextColor(Color.BLACK);
    	papers_type_text.setTextSize(16);
    	papers_type_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置粗体
    	RelativeLayout.LayoutParams papers_type_textParams=new RelativeLayout.LayoutParams(
    			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	// The row is wrap_content, so these 20 px top and bottom margins make the document row at
    	// least 40 px taller than the label text.
    	papers_type_textParams.leftMargin=10;
    	papers_type_textParams.rightMargin=30;
    	papers_type_textParams.topMargin=20;
    	papers_type_textParams.bottomMargin=20;
    	papers_type_textParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
    	papers_type_textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
    	papers_layout.addView(papers_type_text, papers_type_textParams);
            
    	//右边证件文字提示
    	TextView papers_textview=new TextView(activity);
    	papers_textview.setText("身份证");
    	papers_textview.setGravity(Gravity.RIGHT);
    	papers_textview.setTextColor(Color.rgb(27, 50, 129));
    	papers_textview.setTextSize(16);
    	papers_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置粗体
    	// FILL_PARENT combined with RIGHT_OF and ALIGN_PARENT_RIGHT makes this view span from the
    	// type label to 35 px short of the row's right edge; Gravity.RIGHT then pushes the fixed
    	// text to that end.
    	RelativeLayout.LayoutParams papers_textviewParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	papers_textviewParams.rightMargin=35;
    	papers_textviewParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
    	papers_textviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
    	papers_textviewParams.addRule(RelativeLayout.RIGHT_OF,PAPERS_TYPE_TEXT);
    	papers_layout.addView(papers_textview, papers_textviewParams);
                
    	RelativeLayout.LayoutParams papers_layoutParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	// Both rows are children of person_info_layout, so NAME_LAYOUT resolves here and the
    	// document row stacks under the name row.
    	papers_layoutParams.addRule(RelativeLayout.BELOW,NAME_LAYOUT);
    	person_info_layout.addView(papers_layout, papers_layoutParams);
                
    	//----------------------------------------------------------------------------------------
    	
    	//“证件号码”布局
    	RelativeLayout papers_number_layout=new RelativeLayout(activity);        
    	// This row gets no id because no view is placed relative to it.
    	papers_number_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000input_top3"));//加载背景图,并添加到布局中
    	//“证件号码”文字控件
    	TextView papers_number_text=new TextView(activity);
    	papers_number_text.setId(PAPERS_NUMBER_TEXT);//设置Id值
    	papers_number_text.setText("证件号码：");
    	papers_number_text.setTextColor(Color.BLACK);
    	papers_number_text.setTextSize(16);
    	papers_number_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置粗体
    	RelativeLayout.LayoutParams papers_number_textParams=new RelativeLayout.LayoutParams(
    			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	papers_number_textParams.leftMargin=10;
    	papers_number_textParams.rightMargin=15;
    	papers_number_textParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
    	papers_number_textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
    	papers_number_layout.addView(papers_number_text, papers_number_textParams);
                
    	//输入证件控件
    	EditText papers_number_edittext=new EditText(activity);
    	papers_number_edittext.setId(PAPERS_NUMBER_EDITTEXT);//设置Id值
    	papers_number_edittext.setHint("证件号码");
    	papers_number_edittext.setTextSize(16);
    	// This field uses a transparent color where the other two inputs clear their background
    	// with resource 0; either way, the row's background image shows behind the field.
    	papers_number_edittext.setBackgroundColor(Color.TRANSPARENT);
    	papers_number_edittext.setSingleLine(true);
    	//设置文本长度
    	InputFilter[] papers_input = {new InputFilter.LengthFilter(30)} ;  
    	papers_number_edittext.setFilters(papers_input); 
    	RelativeLayout.LayoutParams papers_number_edittextParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	papers_number_edittextParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
    	papers_number_edittextParams.addRule(RelativeLayout.RIGHT_OF,PAPERS_NUMBER_TEXT);
    	papers_number_layout.addView(papers_number_edittext, papers_number_edittextParams);
                
    	RelativeLayout.LayoutParams papers_number_layoutParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	// Stacks the number row under the document-type row inside the same group.
    	papers_number_layoutParams.addRule(RelativeLayout.BELOW,PAPERS_LAYOUT);
    	person_info_layout.addView(papers_number_layout, papers_number_layoutParams);
                                        
    	//添加个人信息布局，到主页控件中
    	RelativeLayout.LayoutParams person_info_layoutParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	person_info_layoutParams.rightMargin=8;
    	person_info_layoutParams.leftMargin=8;
    	person_info_layoutParams.addRule(RelativeLayout.BELOW,PERSON_INFO_TEXT);
    	body_layout.addView(person_info_layout, person_info_layoutParams);
        
    	//-----------------------------------------------
    	
    	//下一步按钮
    	ImageButton next_step_button=new ImageButton(activity);
    	next_step_button.setId(NEXT_STEP_BUTTON);
    	next_step_button.setBackgroundColor(Color.TRANSPARENT);
    	Bitmap bitmap_next_step_button = MyGetPicture.getBitmapPicture(activity, Common.dir240_320+"a00000next");
    	next_step_button.setImageBitmap(bitmap_next_step_button);
    	RelativeLayout.LayoutParams next_step_buttonParams=new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	next_step_buttonParams.topMargin=15;
    	next_step_buttonParams.leftMargin=8;
    	next_step_buttonParams.rightMargin=8;
    	next_step_buttonParams.bottomMargin=8;
    	// Anchored to the whole info group, so the button moves down as the three rows grow
    	// taller.
    	next_step_buttonParams.addRule(RelativeLayout.BELOW,PERSON_INFO_LAYOUT);
    	body_layout.addView(next_step_button, next_step_buttonParams);
            
    	//------------------------------------------------
    	
		//添加到滚动条中
		RelativeLayout.LayoutParams body_layoutParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		body_layoutParams.bottomMargin=10;
		scroll_body_layout.addView(body_layout, body_layoutParams);
		
		//将滚动条添加到布局容器中
		RelativeLayout.LayoutParams scroll_body_layout_Params=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// With FILL_PARENT height below the title bar, the ScrollView takes all remaining height.
		// Content taller than that space scrolls, while the header and title bar stay in place.
		scroll_body_layout_Params.addRule(RelativeLayout.BELOW,TOPBAR);
		relative.addView(scroll_body_layout, scroll_body_layout_Params);
    	return relative;
    }
}
