/*
 * Builds a bank-card picker screen entirely in code. The root RelativeLayout holds a top bar
 * pinned to the top, chosen by screen size, and a ScrollView below it. The ScrollView has a credit
 * card section and a debit card section, and each section is added only when its list is
 * non-empty. Each BankInfo becomes a row showing the bank name and an unchecked check image, and
 * divider images sit between rows. Row taps go through setOnClick to the ClickListener held in a
 * field, and check image ids run in one sequence across credit rows and then debit rows.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.bean.BankInfo;
import com.brilavia.tools.Common;
import com.brilavia.tools.FusionField;
import com.brilavia.ui.MyGetPicture;

import java.util.ArrayList;

public class ChooseCardLayout {
	/**
	 * Id given to the ScrollView that holds both card sections.
	 */
	public static final int SCROLLVIEW_ID = 130001;
	public static final int DEBIT_RADIOGROUP = 992;//借记卡RadioGroup
	public static final int CREDIT_RADIOGROUP = 993;//信用卡RadioGroup
	public static final int CREDIT_CARD_TEXT = 994;//信用卡 、借记卡提示TextView
	/**
	 * Credit row i gets CHECKBOX_IMG + i, and debit row i gets CHECKBOX_IMG + credit count + i.
	 * For example, with 3 credit cards the debit ids start at 1003, so the two sections never
	 * share an id.
	 */
	public static final int CHECKBOX_IMG = 1000;//信用卡id 从1000开始 借记卡动态生成
	/**
	 * The ScrollView uses this id in a BELOW rule to sit under the top bar.
	 */
	public static final int TOPLAYOUT=995;//topLayout
	
	/**
	 * Set on every getChooseCardLayout call and read only when a row is tapped. Rows built earlier
	 * by this instance therefore report to the most recently passed listener, and a null listener
	 * makes taps do nothing.
	 */
	private ClickListener mOnclickListener;
	/**
	 * path is both a prefix for drawable names and the key that picks the top bar variant and the
	 * row text size. The returned root is not attached to the activity; the caller must set or add
	 * it.
	 */
	public RelativeLayout getChooseCardLayout(Activity activity,String path,ArrayList<BankInfo> infoCredit,ArrayList<BankInfo> infoDebit,ClickListener listener){
		mOnclickListener = listener;
		// One params object is shared by every bank-name TextView in both sections, so a change to
		// it affects all rows.
		LayoutParams textParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		// The check image is square, with each side 6% of screen height, rounded by adding 0.5
		// before the int cast. For example, height 800 gives 48 + 0.5 = 48.5, which becomes 48.
		RelativeLayout.LayoutParams checkBoxParam = new RelativeLayout.LayoutParams((int) (0.06f * FusionField.mScreenHeight + 0.5f), (int) (0.06f * FusionField.mScreenHeight + 0.5f));
		checkBoxParam.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		checkBoxParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		// Only these three exact width/height pairs get fixed pixel sizes; every other screen
		// keeps the percentage size computed above.
		if(FusionField.mScreenWidth==240&&FusionField.mScreenHeight==320)
			checkBoxParam = new RelativeLayout.LayoutParams(40,60);
		else if(FusionField.mScreenWidth==320&&FusionField.mScreenHeight==480)
			checkBoxParam = new RelativeLayout.LayoutParams(46,56);
		else if(FusionField.mScreenWidth==480&&FusionField.mScreenHeight==800)
			checkBoxParam = new RelativeLayout.LayoutParams(60,80);
		// Each row is 80 pixels tall by default, and the three listed screen sizes get 40, 50 or
		// 80 instead.
		RelativeLayout.LayoutParams listItemParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,80);
		if(FusionField.mScreenWidth==240&&FusionField.mScreenHeight==320)
			listItemParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,40);
		else if(FusionField.mScreenWidth==320&&FusionField.mScreenHeight==480)
			listItemParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,50);
		else if(FusionField.mScreenWidth==480&&FusionField.mScreenHeight==800)
			listItemParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,80);
		RelativeLayout linearLayout = new RelativeLayout(activity);
		linearLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, path + "a00000bg"));
		TopLayout topLayout = new TopLayout();
		// Bank-name text size is 20 unless path matches one of the smaller resource directories
		// below.
		int textSize = 20;
		RelativeLayout topRelativeLayout = topLayout.getTopLayout(activity);
		// For the 320x480 and 240x320 directories, the top bar comes from that directory's own
		// TopLayout class. Any other path keeps the default bar built just above.
		if(Common.dir320_480.equals(path)){
			com.brilavia.ui.layout320_480.TopLayout top320 = new com.brilavia.ui.layout320_480.TopLayout();
			topRelativeLayout = top320.getTopLayout(activity);
			textSize = 18;
		}else if(Common.dir240_320.equals(path)){
			com.brilavia.ui.layout240_320.TopLayout top240 = new com.brilavia.ui.layout240_320.TopLayout();
			topRelativeLayout = top240.getTopLayout(activity);
			textSize = 16;
		}
			
		// The id is set after the variant is chosen, so whichever bar is used can anchor the
		// ScrollView's BELOW rule.
		topRelativeLayout.setId(TOPLAYOUT);
		RelativeLayout.LayoutParams compannyLayoutPara = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		compannyLayoutPara.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		linearLayout.addView(topRelativeLayout, compannyLayoutPara);		
		ScrollView scroll_body_layout = new ScrollView(activity);
		scroll_body_layout.setId(SCROLLVIEW_ID);
		RelativeLayout.LayoutParams scroll_body_layout_Para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		scroll_body_layout_Para.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		linearLayout.addView(scroll_body_layout,scroll_body_layout_Para);
		LinearLayout body_layout = new LinearLayout(activity);
		body_layout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams body_layout_Para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		// A ScrollView takes one direct child, so both sections are stacked inside this vertical
		// LinearLayout.
		scroll_body_layout.addView(body_layout,body_layout_Para);
		
		// With no credit cards, neither the header nor the group is added.
		if(infoCredit.size()>0){
			TextView creditCard = new TextView(activity);
			creditCard.setId(CREDIT_CARD_TEXT);
			creditCard.setText("信用卡");
			creditCard.setTextColor(Color.BLACK);
			creditCard.setTextSize(20);
			creditCard.setPadding(48, 5, 0, 5);
			creditCard.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, path+"a00000temp_bg"));
			creditCard.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			RelativeLayout.LayoutParams credit_CardText_Para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			credit_CardText_Para.topMargin = 15;
			credit_CardText_Para.bottomMargin = 6;
			body_layout.addView(creditCard,credit_CardText_Para);
			
			
			LinearLayout creditRadioLayout = new LinearLayout(activity);
			creditRadioLayout.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams creditRadioLayout_Para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			creditRadioLayout_Para.topMargin = 15;
			creditRadioLayout_Para.bottomMargin = 6;
			body_layout.addView(creditRadioLayout,creditRadioLayout_Para);
			LinearLayout creditRadioGroup = new LinearLayout(activity);
			creditRadioGroup.setId(CREDIT_RADIOGROUP);
			creditRadioGroup.setOrientation(LinearLayout.VERTICAL);			
			// Padding is 4% of screen width on every side. For example, width 480 gives 19.2 + 0.5
			// = 19.7, which becomes 19.
			creditRadioGroup.setPadding((int) (0.04f * FusionField.mScreenWidth + 0.5f), (int) (0.04f * FusionField.mScreenWidth + 0.5f), (int) (0.04f * FusionField.mScreenWidth + 0.5f),
					(int) (0.04f * FusionField.mScreenWidth + 0.5f));	
			RelativeLayout.LayoutParams creditRadioGroup_Para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			creditRadioLayout.addView(creditRadioGroup,creditRadioGroup_Para);
			for(int i=0;i<infoCredit.size();i++){
				final BankInfo bank = infoCredit.get(i);
				final LinearLayout creditCardItemLayout = new LinearLayout(activity);
				creditCardItemLayout.setPadding(30, 0, 20, 0);
				// The first row uses the top1 image and the last row uses top3, and rows between
				// them use top2. A one-item list takes top1 because i == 0 is checked first. These
				// three names are loaded without the path prefix.
				if(i==0)
					creditCardItemLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_top1"));
				else if(i==infoCredit.size()-1)
					creditCardItemLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_top3"));
				else
					creditCardItemLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_top2"));
				TextView text = new TextView(activity);
				text.setText(bank.getBankName());
				text.setTextSize(textSize);
				text.setTextColor(Color.BLACK);
				text.setGravity(Gravity.CENTER_VERTICAL);
				// A weight of 1 lets the name take the width left over after the fixed-size check
				// image, which keeps the image at the row's right end.
				textParam.weight = 1;
				creditCardItemLayout.addView(text, textParam);
				final ImageView checkboxImg = new ImageView(activity);
				checkboxImg.setId(CHECKBOX_IMG+i);
				// Every row starts with the off image; this method never sets an on state.
				checkboxImg.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, path + "a00000btn_check_off"));
				creditCardItemLayout.addView(checkboxImg, checkBoxParam);
				creditRadioGroup.addView(creditCardItemLayout,listItemParam);	
				// The click is bound to the whole row, and the same id used for the check image is
				// passed along so the listener can find that image.
				setOnClick(creditCardItemLayout,checkboxImg,CHECKBOX_IMG+i,bank);
				// Dividers go only between rows, so n rows get n - 1 dividers.
				if(i<infoCredit.size()-1){
					ImageView line_02 = new ImageView(activity);
					line_02.setImageBitmap(MyGetPicture.getBitmapPicture(activity, path+"a00000input_line"));
					line_02.setScaleType(ScaleType.FIT_XY);
					RelativeLayout.LayoutParams line_02_Para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					line_02_Para.topMargin = 5;
					line_02_Para.bottomMargin = 5;
					creditRadioGroup.addView(line_02, line_02_Para);
				}
			}
		}
		// The debit section repeats the credit layout and is skipped when infoDebit is empty.
		if(infoDebit.size()>0){
			TextView DebitCard = new TextView(activity);
			DebitCard.setId(CREDIT_CARD_TEXT);
			DebitCard.setText("借记卡");
			DebitCard.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, path+"a00000temp_bg"));
			DebitCard.setTextColor(Color.BLACK);
			DebitCard.setTextSize(20);
			DebitCard.setPadding(48, 5, 0, 5);
			DebitCard.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			RelativeLayout.LayoutParams Debit_CardText_Para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			Debit_CardText_Para.topMargin = 15;
			Debit_CardText_Para.bottomMargin = 6;
			body_layout.addView(DebitCard,Debit_CardText_Para);
			LinearLayout debitRadioLayout = new LinearLayout(activity);
			debitRadioLayout.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams debitRadioLayout_Para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			debitRadioLayout_Para.topMargin = 15;
			debitRadioLayout_Para.bottomMargin = 6;
			body_layout.addView(debitRadioLayout,debitRadioLayout_Para);
			LinearLayout debitRadioGroup = new LinearLayout(activity);
			debitRadioGroup.setId(DEBIT_RADIOGROUP);
			debitRadioGroup.setOrientation(LinearLayout.VERTICAL);			
			debitRadioGroup.setPadding((int) (0.04f * FusionField.mScreenWidth + 0.5f), (int) (0.04f * FusionField.mScreenWidth + 0.5f), (int) (0.04f * FusionField.mScreenWidth + 0.5f),
					(int) (0.04f * FusionField.mScreenWidth + 0.5f));	
			RelativeLayout.LayoutParams debitRadioGroup_Para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			debitRadioLayout.addView(debitRadioGroup,debitRadioGroup_Para);
			for(int i=0;i<infoDebit.size();i++){
				final BankInfo bank = infoDebit.get(i);
				final LinearLayout debitCardItemLayout = new LinearLayout(activity);
				debitCardItemLayout.setPadding(30, 0, 20, 0);
				if(i==0)
					debitCardItemLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_top1"));
				else if(i==infoDebit.size()-1)
					debitCardItemLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_top3"));
				else
					debitCardItemLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_top2"));
				TextView text = new TextView(activity);
				text.setText(bank.getBankName());
				text.setTextSize(textSize);
				text.setTextColor(Color.BLACK);
				text.setGravity(Gravity.CENTER_VERTICAL);
				textParam.weight = 1;
				debitCardItemLayout.addView(text, textParam);
				final	ImageView checkboxImg = new ImageView(activity);
				// The credit count is added so debit ids continue after the last credit id.
				checkboxImg.setId(CHECKBOX_IMG+infoCredit.size()+i);
				checkboxImg.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, path + "a00000btn_check_off"));
				debitCardItemLayout.addView(checkboxImg, checkBoxParam);
				debitRadioGroup.addView(debitCardItemLayout,listItemParam);
				// The passed id must match the one set on checkboxImg above for the listener to
				// find the right image.
				setOnClick(debitCardItemLayout,checkboxImg,CHECKBOX_IMG+infoCredit.size()+i,bank);
				if(i<infoDebit.size()-1){
					ImageView line_01 = new ImageView(activity);
					line_01.setImageBitmap(MyGetPicture.getBitmapPicture(activity, path+"a00000input_line"));
					line_01.setScaleType(ScaleType.FIT_XY);
					RelativeLayout.LayoutParams line_01_Para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					line_01_Para.topMargin = 5;
					line_01_Para.bottomMargin = 5;
					debitRadioGroup.addView(line_01, line_01_Para);
				}
			}
		}
		// The caller receives the root layout with every view built; no selection state is kept
		// here.
		return linearLayout;
	}
	
	/**
	 * Puts a click listener on the row layout rather than on the image, so a tap anywhere in the
	 * row counts. The listener forwards the row, the check image id and the bank to
	 * mOnclickListener.
	 */
	public void setOnClick(final LinearLayout itemLayout,final ImageView checkBoxImg,final int checkBoxBtnId,final BankInfo info){
		itemLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The field is read at tap time, not when the listener is attached, so a later
				// getChooseCardLayout call changes who receives taps.
				if(mOnclickListener!=null)
					mOnclickListener.doClick(itemLayout,checkBoxBtnId,info);
			}
		});
		
	}
	
	/**
	 * Implemented by the caller to react to a row tap. It receives the tapped row, the id assigned
	 * to that row's check image, and that row's BankInfo.
	 */
	public interface ClickListener{
		void doClick(final LinearLayout itemLayout,final int checkBoxBtnId,final BankInfo ifo);
	}
}
