/*
 * Builds the bound-card selection screen as a view tree and returns its root. A vertical column
 * holds the shared header from TopLayout, a title bar with an image, and a RelativeLayout block.
 * That block stacks three parts: a heading row with an edit button, a scrolling list, and an
 * "other card" button pinned to its bottom. The list's inner LinearLayout is left empty; callers
 * find it and the buttons through the public id constants and fill or wire them after this method
 * returns.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.ui.MyGetPicture;

/**
 * ClassName: BindCardsLayout <br/>
 * Function: 绑定卡界面布局<br/>
 */
public class BindCardsLayout {

	/**
	 * View ids given to children inside the RelativeLayout block; the BELOW and ABOVE rules look
	 * siblings up by these numbers, so each id used there must stay distinct from the others.
	 */
	public static final int BINDLAYOUT = 204;
	public static final int BANKS = 205;
	public static final int OTHER_CARD = 207;
	public static final int BANKSLAYOUT = 206;
	public static final int LINE_01 = 248;
	public static final int CARD_DELETE = 216;

	/**
	 * Creates a new tree on each call; nothing is cached, so every call loads its images again
	 * through MyGetPicture.
	 */
	public View getBindCardsLayout(Activity activity) {
		
		LinearLayout shoplayout = new LinearLayout(activity);
		Drawable shopDrawable = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000bg");

		shoplayout.setBackgroundDrawable(shopDrawable);
		shoplayout.setOrientation(LinearLayout.VERTICAL);
		shoplayout.setGravity(Gravity.CENTER_HORIZONTAL);

		TopLayout toplayout = new TopLayout();
		// 绑定支付公用标头布局
		RelativeLayout top_layout = toplayout.getTopLayout(activity);
		
		//标头在父布局中的参数
		LinearLayout.LayoutParams shopbind_layoutparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		shoplayout.addView(top_layout, shopbind_layoutparams);
		
		// 我的支付方式布局层
		LinearLayout titleLayout = new LinearLayout(activity);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		Drawable titlebg = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000titlebg");
		titleLayout.setBackgroundDrawable(titlebg);

		//我的支付方式布局层在父布局中的参数
		LinearLayout.LayoutParams titleLayout_Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		shoplayout.addView(titleLayout, titleLayout_Params);
		
		//图片
		ImageView titlepic = new ImageView(activity);
		Bitmap titlepicture = MyGetPicture.getBitmapPicture(activity, "images240_320/a00000title_01");
		titlepic.setImageBitmap(titlepicture);
		titleLayout.addView(titlepic, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// addView keeps the params object it was given, so the margin set on the object read back
		// here still applies when the row is measured.
		LinearLayout.LayoutParams titlepic_params=(LinearLayout.LayoutParams) titlepic.getLayoutParams();
		titlepic_params.leftMargin=10;
		
		
		// RelativeLayout lets the card list be bounded from above by the heading row and from
		// below by the other-card button.
		RelativeLayout list_layout = new RelativeLayout(activity);
		
		
		
		LinearLayout.LayoutParams list_layoutparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		list_layoutparams.topMargin=10;
		list_layoutparams.leftMargin=5;
		list_layoutparams.rightMargin=5;
		
		shoplayout.addView(list_layout, list_layoutparams);

		LinearLayout.LayoutParams bindtext_layoutparams;
		
		//已绑定卡布局
		LinearLayout bind_layout = new LinearLayout(activity);
		bind_layout.setId(BINDLAYOUT);
		bind_layout.setGravity(Gravity.CENTER_VERTICAL);
		Drawable bindDrawable = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000input_top1");
		bind_layout.setBackgroundDrawable(bindDrawable);
		
		//已绑定卡布局在父布局中的参数
		RelativeLayout.LayoutParams shopbind_layoutparams1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		shopbind_layoutparams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		shopbind_layoutparams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		list_layout.addView(bind_layout, shopbind_layoutparams1);
		//已绑定卡提示
		TextView bind_text = new TextView(activity);
		bind_text.setText("您已绑定的信用卡列表");
		bind_text.setTextSize(17);
		bind_text.setTextColor(Color.rgb(94, 61, 70));
		bind_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		bindtext_layoutparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		bindtext_layoutparams.leftMargin=10;
		// Weight 1 gives the heading text all the width left in the row, which pushes the edit
		// button to the right end.
		bindtext_layoutparams.weight=1;
		bind_layout.addView(bind_text, bindtext_layoutparams);
		//编辑按钮
		final ImageButton card_delete = new ImageButton(activity);
		// The id lets the caller find this edit button and attach its click handling.
		card_delete.setId(CARD_DELETE);
		card_delete.setBackgroundColor(0x00000000);
		Bitmap bt = MyGetPicture.getBitmapPicture(activity, "images240_320/a00000edit");
		card_delete.setImageBitmap(bt);
		LinearLayout.LayoutParams btparams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bind_layout.addView(card_delete, btparams);

		//已绑定的卡列表
		ScrollView banks = new ScrollView(activity);
		banks.setId(BANKS);
		
		RelativeLayout.LayoutParams ban_params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The list sits between the heading row and the other-card button. The ABOVE rule names
		// OTHER_CARD before that button is added; RelativeLayout resolves ids when it lays out, so
		// the order of addView calls does not matter.
		ban_params.addRule(RelativeLayout.BELOW, BINDLAYOUT);
		ban_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ban_params.addRule(RelativeLayout.ABOVE, OTHER_CARD);
		ban_params.bottomMargin=10;
		list_layout.addView(banks, ban_params);

		//已绑定卡列表纵向线性布局
		LinearLayout banklayout = new LinearLayout(activity);
		banklayout.setOrientation(LinearLayout.VERTICAL);
		banklayout.setId(BANKSLAYOUT);
		//线性布局在滚动布局中的参数
		RelativeLayout.LayoutParams ll_params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		banks.addView(banklayout, ll_params);
		// 其他卡支付布局
		Button other_card = new Button(activity);
		other_card.setId(OTHER_CARD);		
		Drawable drawable_ot = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000input_h1a");
		other_card.setBackgroundDrawable(drawable_ot);
		other_card.setText("其他卡支付");
		other_card.setTextSize(17);
		other_card.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		other_card.setTextColor(Color.rgb(0, 0, 0));
		// The 120-pixel right padding shrinks the area the text is centred in, so the label sits
		// left of the button's centre.
		other_card.setPadding(0, 0, 120, 0);
		RelativeLayout.LayoutParams other_card_params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		other_card_params.bottomMargin=10;
		other_card_params.leftMargin=10;
		other_card_params.rightMargin=10;
		// Pinned to the bottom of the block, the button is the lower bound that the list's ABOVE
		// rule measures against.
		other_card_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		other_card_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		list_layout.addView(other_card, other_card_params);
		return shoplayout;
	}

}
