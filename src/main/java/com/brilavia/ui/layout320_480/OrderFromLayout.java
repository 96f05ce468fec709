/*
 * Builds in code the whole view tree of an order screen for the 320x480 layout and returns its
 * root. getOrderFromLayout stacks a top bar and, below it, a scroll view whose body holds these
 * parts from top to bottom: a fixed-height box of label and value rows (merchant, product, order
 * number, time, total), a bank-choice row, a card-number input, a confirm button and an empty
 * message container. The integer constants are view ids. RelativeLayout rules such as BELOW and
 * RIGHT_OF place sibling views by these ids, and code holding the returned root can reach the
 * value fields and buttons through findViewById with them. Nothing is kept between calls, so each
 * call builds a fresh tree for the activity it is given.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionField;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

/**
 * 订单信息界面布局
 */
public class OrderFromLayout {
	/**TOP栏*/
	public static final int TOPLAYOUT = 123;//总的TOP的ID
	/**
	 * Ids in this block are plain ints given to setId. RelativeLayout resolves BELOW and RIGHT_OF
	 * rules by id among the children of one parent, so two siblings must not share a value.
	 */
	public static final int TOPBAR = 124;
	/**订单信息*/
	public static final int ORDERFORM_INFO_TEXT = 125;
	public static final int TEXTVIEW_NUMBER = 126;
	public static final int TEXTVIEW_ALLPRICE = 127;
	public static final int TEXTVIEW_DATE = 128;
	public static final int TEXTVIEW_ORDERID = 129;
	public static final int PAYMONEY_BUTTON = 130;
	public static final int ORDERFORM_INFO_LAYOUT = 131;
//	商户名称
	public static final int BLANK_NAME_LAYOUT = 132;
	public static final int BLANK_NAME = 133;
	public static final int BLANK_NAME_TEXT = 134;
//	商品名称
	public static final int PRODUCT_NAME = 136;
	public static final int PRODUCT_NAME_TEXTVIEW = 137;
	public static final int PRODUCT_NAME_LAYOUT = 138;
//	商品价格
	public static final int PRODUCT_PRICE = 140;
	public static final int PRODUCT_PRICE_TEXT = 141;
	public static final int PRODUCT_PRICE_LAYOUT = 142;
//	商品数量
	public static final int PRODUCT_COUNT_LAYOUT = 143;
	public static final int PRODUCT_COUNT = 145;
	public static final int PRODUCT_COUNT_TEXT = 147;
//	总价
	public static final int TOTAL_PRICE_LAYOUT = 148;
	public static final int TOTAL_PRICE = 149;
	/**
	 * This id breaks the run of numbers near it. It still clashes with no other id in this class,
	 * so lookups and rules that use it stay unambiguous.
	 */
	public static final int TOTAL_PRICE_TEXT = 241;
//	时间
	public static final int DATE_LAYOUT=151;
	public static final int DATE_TEXTVIEW = 152;
	public static final int DATE_TEXT = 153;
//	订单号
	public static final int STREAM_LAYOUT=155;
	public static final int STREAM = 156;
	public static final int STREAM_TEXT = 157;
	public static final int USECARD_INFO_LAYOUT = 158;
	public static final int CARD_INFO_LAYOUT = 159;
	public static final int USECARD_INFO_TEXT = 160;
	public static final int BANK_ICON = 161;
	public static final int BANK_CARD_NUMBER = 162;
	public static final int AUTH_CODE_LAYOUT = 163;
	public static final int AUTH_CODE_BUTTON = 164;
	public static final int AUTH_CODE_EDITTEXT = 165;
	public static final int ORDERFORM_REMIND_TEXT = 166;
	public static final int NEXT_BTN_ID = 167;
	public static final int SHOW_LAYOUT = 168;
	/**
	 * Passed to CommonUtils.getInputEditText together with AUTH_CODE_EDITTEXT, so the views that
	 * helper builds for the card-number input carry these two ids.
	 */
	public static final int CLEAR_BTN_ID = 700000;
	
	public static final int ISBINDING=240;
	
	/**
	 * Every view and drawable is created with the given activity as its context. The returned root
	 * has no parent yet, so the caller must attach it, for example with setContentView, before
	 * anything is shown.
	 */
	public View getOrderFromLayout(Activity ctx){
		
        RelativeLayout phone_main = new RelativeLayout(ctx);
        // Drawables here are loaded through MyGetPicture by a path under images320_480. The bank
        // row further down builds its paths from FusionField.mResPath instead.
        phone_main.setBackgroundDrawable(MyGetPicture.getDrawablePicture(ctx, "images320_480/a00000bg"));
        phone_main.setGravity(Gravity.CENTER | Gravity.FILL);
        
        	// The bar needs its TOPLAYOUT id before layout runs, because the scroll view's BELOW
        	// rule looks the bar up by that id to start the scrolling area under it.
        	RelativeLayout top_layout = new TopLayout().getTopLayout(ctx);
    	    top_layout.setId(TOPLAYOUT);
    	    LayoutParams top_params = new LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	    top_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    	    phone_main.addView(top_layout, top_params);
        // A ScrollView accepts only one direct child and throws if a second one is added. All
        // scrolling content therefore goes into body_layout, never straight into this view.
        ScrollView scroll_body_layout = new ScrollView(ctx);
        RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    	    p3.addRule(RelativeLayout.BELOW, TOPLAYOUT);
    	phone_main.addView(scroll_body_layout, p3);
    	
        RelativeLayout body_layout = new RelativeLayout(ctx);
        // The 10 px left and right padding sets the inset shared by every section in the body,
        // including the full-width confirm button.
        body_layout.setPadding(10, 0, 10, 0);
        LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
        scroll_body_layout.addView(body_layout, params);
        	//订单布局
        	RelativeLayout orderform_info_layout = new RelativeLayout(ctx);
        	// The box has a fixed height of 180 px. Its 10 px top and bottom padding, five rows
        	// and four 10 px row gaps must fit inside it. Rows that do not fit are cut off; the
        	// box does not grow.
        	orderform_info_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(ctx, "images320_480/a00000lbk"));
        	orderform_info_layout.setPadding(0, 10, 0, 10);
        	orderform_info_layout.setId(ORDERFORM_INFO_LAYOUT);
        	RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 180);
        	params3.topMargin=14;
	        params3.bottomMargin=10;
	        params3.addRule(RelativeLayout.BELOW,ORDERFORM_INFO_TEXT);
	        body_layout.addView(orderform_info_layout, params3);
	        
	        // Gap between consecutive rows. The first row gets no top margin, so in the 180 px box
	        // the first row starts 10 px down, under the padding, and each later row starts 10 px
	        // below the row before it.
	        final int addview_mar = 10;
	        RelativeLayout blank_name_layout = new RelativeLayout(ctx);//商户名称布局
	        blank_name_layout.setId(BLANK_NAME_LAYOUT);
	        
	        // This first row has no BELOW rule, so it anchors at the top of the box. Every later
	        // row is placed BELOW the previous row's id, so reordering the rows means changing
	        // those rules, not the order of the addView calls.
	        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        orderform_info_layout.addView(blank_name_layout, params2);
	        
	        TextView blank_name = new TextView(ctx);
	        blank_name.setText("商户名:");
	        blank_name.setId(BLANK_NAME);
	        blank_name.setTextSize(16);
	        blank_name.setTextColor(Color.BLACK);
	        blank_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        
	        // The label hugs the left edge with a 10 px margin. Its 24 px right margin is the gap
	        // before the value field, which is placed RIGHT_OF the label.
	        RelativeLayout.LayoutParams params2_property = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        params2_property.rightMargin = 24;
	        params2_property.leftMargin = 10;
	        params2_property.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        params2_property.addRule(RelativeLayout.CENTER_VERTICAL);
	        blank_name_layout.addView(blank_name, params2_property);
	        
	        TextView blank_name_text = new TextView(ctx);
	        blank_name_text.setId(BLANK_NAME_TEXT);
	        blank_name_text.setTextColor(Color.rgb(135, 142, 147));
	        blank_name_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        blank_name_text.setTextSize(16);
	        // The value field fills the rest of the row. It starts with no text and is meant to be
	        // set by a caller that finds it by BLANK_NAME_TEXT.
	        RelativeLayout.LayoutParams params2_property2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        params2_property2.addRule(RelativeLayout.RIGHT_OF, BLANK_NAME);
	        params2_property2.addRule(RelativeLayout.CENTER_VERTICAL);
	        blank_name_layout.addView(blank_name_text, params2_property2);

	        //商品名称布局
	        RelativeLayout product_name_layout = new RelativeLayout(ctx);
	        product_name_layout.setId(PRODUCT_NAME_LAYOUT);
	        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        params4.topMargin=addview_mar;
	        params4.addRule(RelativeLayout.BELOW,BLANK_NAME_LAYOUT);
	        orderform_info_layout.addView(product_name_layout, params4);
	        
	        TextView product_name = new TextView(ctx);
	        product_name.setText("商品名:");
	        product_name.setId(PRODUCT_NAME);
	        product_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        product_name.setTextSize(16);
	        product_name.setTextColor(Color.BLACK);
	        RelativeLayout.LayoutParams params4_property = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        params4_property.leftMargin = 10;
	        params4_property.rightMargin = 24;
	        params4_property.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        params4_property.addRule(RelativeLayout.CENTER_VERTICAL);
	        product_name_layout.addView(product_name, params4_property);
	        
	        // Value field for the product row, found by PRODUCT_NAME_TEXTVIEW. Unlike the other
	        // rows, its id name ends in TEXTVIEW rather than TEXT.
	        TextView product_name_textview = new TextView(ctx);
	        product_name_textview.setId(PRODUCT_NAME_TEXTVIEW);
	        product_name_textview.setTextSize(16);
	        product_name_textview.setTextColor(Color.rgb(135, 142, 147));
	        product_name_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        
	        RelativeLayout.LayoutParams params4_property5= new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        params4_property5.addRule(RelativeLayout.RIGHT_OF, PRODUCT_NAME);
	        params4_property5.addRule(RelativeLayout.CENTER_VERTICAL);
	        product_name_layout.addView(product_name_textview, params4_property5);

	        //订单号
	        RelativeLayout stream_layout = new RelativeLayout(ctx);
	        stream_layout.setId(STREAM_LAYOUT);
	        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        params7.topMargin=addview_mar;
	        // The BELOW chain decides the order on screen, not the id values: merchant, product,
	        // order number, time, total, even though the order-number ids are numbered after the
	        // time ids.
	        params7.addRule(RelativeLayout.BELOW,PRODUCT_NAME_LAYOUT);
	        orderform_info_layout.addView(stream_layout, params7);
	        TextView stream = new TextView(ctx);
	        stream.setText("订单号:");
	        stream.setId(STREAM);
	        stream.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        stream.setTextSize(16);
	        stream.setTextColor(Color.BLACK);
	        RelativeLayout.LayoutParams params4_property2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        params4_property2.rightMargin = 24;
	        params4_property2.leftMargin = 10;
	        params4_property2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        params4_property2.addRule(RelativeLayout.CENTER_VERTICAL);
	        stream_layout.addView(stream, params4_property2);
	        
	        TextView stream_text = new TextView(ctx);
	        stream_text.setId(STREAM_TEXT);
	        stream_text.setTextSize(16);
	        stream_text.setTextColor(Color.rgb(135, 142, 147));
	        stream_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        RelativeLayout.LayoutParams params4_property3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        params4_property3.addRule(RelativeLayout.RIGHT_OF, STREAM);
	        // When RIGHT_OF already fixes the left edge, RelativeLayout skips the horizontal part
	        // of CENTER_IN_PARENT. Only the vertical centring takes effect, which matches the
	        // CENTER_VERTICAL used in the first two rows.
	        params4_property3.addRule(RelativeLayout.CENTER_IN_PARENT);
	        stream_layout.addView(stream_text, params4_property3);
	        
	        //时间
	        RelativeLayout date_layout = new RelativeLayout(ctx);
	        date_layout.setId(DATE_LAYOUT);
	        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        params6.topMargin=addview_mar;
	        params6.addRule(RelativeLayout.BELOW,STREAM_LAYOUT);
	        orderform_info_layout.addView(date_layout, params6);
	        TextView date_textview = new TextView(ctx);
	        date_textview.setText("时    间:");
	        date_textview.setId(DATE_TEXTVIEW);
	        date_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        date_textview.setTextSize(16);
	        date_textview.setTextColor(Color.rgb(135, 142, 147));
	        date_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        // This overrides the grey set a few lines above, so the time label ends up black like
	        // the other labels. The bold typeface is also set twice, with the same result both
	        // times.
	        date_textview.setTextColor(Color.BLACK);
	        RelativeLayout.LayoutParams params2_property11 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        params2_property11.leftMargin = 10;
	        params2_property11.rightMargin = 24;
	        params2_property11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        params2_property11.addRule(RelativeLayout.CENTER_VERTICAL);
	        date_layout.addView(date_textview, params2_property11);
	        
	        TextView date_text = new TextView(ctx);
	        // Text shown until a caller replaces it through the DATE_TEXT id.
	        date_text.setText("20111010");
	        date_text.setId(DATE_TEXT);
	        date_text.setTextSize(16);
	        RelativeLayout.LayoutParams params2_property12 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        date_text.setTextColor(Color.rgb(135, 142, 147));
	        date_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        params2_property12.addRule(RelativeLayout.RIGHT_OF, DATE_TEXTVIEW);
	        params2_property12.addRule(RelativeLayout.CENTER_IN_PARENT);
	        date_layout.addView(date_text, params2_property12);
	        
	        //总价
	        RelativeLayout total_price_layout = new RelativeLayout(ctx);
	        total_price_layout.setId(TOTAL_PRICE_LAYOUT);
	        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        params9.topMargin=addview_mar;
	        params9.addRule(RelativeLayout.BELOW,DATE_LAYOUT);
	        orderform_info_layout.addView(total_price_layout, params9);
	        TextView total_price = new TextView(ctx);
	        total_price.setText("总    价:");
	        total_price.setId(TOTAL_PRICE);
	        total_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        total_price.setTextSize(16);
	        total_price.setTextColor(Color.BLACK);
	        
	        RelativeLayout.LayoutParams params4_property9 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        params4_property9.leftMargin = 10;
	        params4_property9.rightMargin = 24;
	        params4_property9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        params4_property9.addRule(RelativeLayout.CENTER_VERTICAL);
	        total_price_layout.addView(total_price, params4_property9);
	        
	        TextView total_price_text = new TextView(ctx);
	        total_price_text.setId(TOTAL_PRICE_TEXT);
	        // The value is written as digits followed by the yuan sign 元. A caller that sets
	        // TOTAL_PRICE_TEXT should keep that suffix to show the amount in the same format.
	        total_price_text.setText("1562"+"元");
	        total_price_text.setTextSize(16);
	        RelativeLayout.LayoutParams params4_property10 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        total_price_text.setTextColor(Color.rgb(135, 142, 147));
	        total_price_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	        params4_property10.addRule(RelativeLayout.RIGHT_OF, TOTAL_PRICE);
	        params4_property10.addRule(RelativeLayout.CENTER_IN_PARENT);
	        total_price_layout.addView(total_price_text, params4_property10);
        //中间布局

    	//添加bankView
        RelativeLayout usecard_info_layout = new RelativeLayout(ctx);
        // The bank section hangs BELOW the order box in body_layout, so it moves with the box's
        // fixed 180 px height and its 10 px bottom margin.
        RelativeLayout.LayoutParams params6_p = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        params6_p.addRule(RelativeLayout.BELOW, ORDERFORM_INFO_LAYOUT);
        usecard_info_layout.setId(USECARD_INFO_LAYOUT);
        body_layout.addView(usecard_info_layout, params6_p);
        
        RelativeLayout card_info_layout = new RelativeLayout(ctx);
        card_info_layout.setId(CARD_INFO_LAYOUT);
        LayoutParams params_temp_was = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        params_temp_was.addRule(RelativeLayout.BELOW, ORDERFORM_INFO_LAYOUT);
        usecard_info_layout.addView(card_info_layout, params_temp_was);//组加入到用户卡信息中
        
        TextView usecard_info_text = new TextView(ctx);
        // Header row of the bank section: a bold 17 sp prompt with 10 px left padding, so it lines
        // up with the row labels above it.
        usecard_info_text.setText("请选择银行并填写银行卡号");
        usecard_info_text.setId(USECARD_INFO_TEXT);
        usecard_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        usecard_info_text.setTextSize(17);
        usecard_info_text.setTextColor(Color.rgb(84, 97, 112));
        usecard_info_text.setPadding(10, 4, 0, 8);
        RelativeLayout.LayoutParams params6_p10 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	params6_p10.bottomMargin = 5;
    	params6_p10.addRule(RelativeLayout.CENTER_VERTICAL);
        card_info_layout.addView(usecard_info_text, params6_p10);
        
        RelativeLayout usercard_number_layout = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams params6_p_temp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The chooser row has no id of its own. It sits under the header row by CARD_INFO_LAYOUT,
        // inside usecard_info_layout, and nothing else refers to it.
        params6_p_temp.addRule(RelativeLayout.BELOW, CARD_INFO_LAYOUT);
        usecard_info_layout.addView(usercard_number_layout, params6_p_temp);
        
        // A TextView used as the bank chooser, found by BANK_CARD_NUMBER. No click listener is set
        // here. Calling setOnClickListener on it also makes it clickable, which the selector
        // background needs before it can react to presses.
        TextView chooseBankBtn = new TextView(ctx);
        chooseBankBtn.setId(BANK_CARD_NUMBER);
        String mStringAll = "请选择银行";
        chooseBankBtn.setText(mStringAll);
        // MySelector.newSelector receives two drawables built from FusionField.mResPath and two
        // nulls. The StateListDrawable it returns becomes the chooser's background.
        StateListDrawable toNextBtnDrawable = MySelector.newSelector(ctx,
                MyGetPicture.getDrawablePicture(ctx, FusionField.mResPath+"a00000input_top1a"),
                MyGetPicture.getDrawablePicture(ctx, FusionField.mResPath+"a00000input_top1a_sel"),
                null, null);
        chooseBankBtn.setBackgroundDrawable(toNextBtnDrawable);
		chooseBankBtn.setTextSize(16);
		chooseBankBtn.setTextColor(Color.BLACK);
		chooseBankBtn.setPadding(10, 8, 0, 8);
		RelativeLayout.LayoutParams params6_p12 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	params6_p12.addRule(RelativeLayout.CENTER_VERTICAL);
    	usercard_number_layout.addView(chooseBankBtn, params6_p12);
        //银行卡号输入布局
        RelativeLayout auth_code_layout = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams param_auth = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The card-number section goes BELOW the whole bank section through USECARD_INFO_LAYOUT,
        // not just below the chooser row.
        param_auth.addRule(RelativeLayout.BELOW, USECARD_INFO_LAYOUT);
        auth_code_layout.setId(AUTH_CODE_LAYOUT);
        body_layout.addView(auth_code_layout, param_auth);

        // The length filter caps the card number at 19 characters. A 20th typed digit is rejected,
        // and pasting 25 digits keeps only the first 19. TYPE_CLASS_NUMBER asks for a numeric
        // keyboard.
        InputFilter[] filters = { new InputFilter.LengthFilter(19) };
        int inputland = InputType.TYPE_CLASS_NUMBER;
        // CommonUtils.getInputEditText builds the whole input row from the filters, both ids, the
        // input type, the hint text, a null and a background name. Unlike the other drawables,
        // that name is passed without a path prefix.
        RelativeLayout inputCardNumLayout = CommonUtils.getInputEditText(ctx, filters, AUTH_CODE_EDITTEXT, CLEAR_BTN_ID, inputland, "请填写银行卡号", null,"a00000input_top3");
        RelativeLayout.LayoutParams param_input = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        auth_code_layout.addView(inputCardNumLayout, param_input);
        //确定按钮
        Button next_btn = new Button(ctx);
        
        // The same drawable is passed for the first two slots and a grey variant for the fourth,
        // with null in the third. The resulting selector gives the button its background.
        StateListDrawable nextDrawable2 = MySelector.newSelector(ctx,
                MyGetPicture.getDrawablePicture(ctx, "images320_480/a00000bottom"),
                MyGetPicture.getDrawablePicture(ctx, "images320_480/a00000bottom"),
                null, MyGetPicture.getDrawablePicture(ctx, "images320_480/a00000bottom_grey"));
        next_btn.setBackgroundDrawable(nextDrawable2);
        next_btn.setId(NEXT_BTN_ID);
        next_btn.setText("确    定");
        next_btn.setTextColor(Color.WHITE);
        next_btn.setFocusable(true);
        next_btn.setTextSize(18);
        next_btn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        next_btn.setGravity(Gravity.CENTER);
        // The confirm button is a fixed 40 px tall and spans the body width. A 20 px top margin
        // separates it from the card-number section it sits BELOW.
        RelativeLayout.LayoutParams next_layout = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 40);
        next_layout.topMargin = 20;
        next_layout.addRule(RelativeLayout.BELOW, AUTH_CODE_LAYOUT);
        body_layout.addView(next_btn, next_layout);
        //信息提示
        RelativeLayout show_layout = new RelativeLayout(ctx);
        show_layout.setId(SHOW_LAYOUT);
        // The message container is empty and wraps its content, so it takes no space until a
        // caller, finding it by SHOW_LAYOUT, adds child views. It then appears 40 px below the
        // confirm button.
        RelativeLayout.LayoutParams show_param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        show_param.topMargin = 40;
        show_param.addRule(RelativeLayout.BELOW, NEXT_BTN_ID);
        body_layout.addView(show_layout, show_param);
        // Only the outer RelativeLayout is returned. The inner views are reachable only through
        // findViewById with the id constants, since no other references to them are kept.
        return phone_main;
		
	}
}
