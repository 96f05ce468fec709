/*
 * Builds the registration screen. A TopLayout title bar sits at the top, with a second bar showing
 * a title image under it, and below both a ScrollView. The ScrollView's body collects a card
 * number, the holder's name and an ID number, then offers a next-step button. Views are chained
 * top to bottom with BELOW and RIGHT_OF rules keyed on the ID constants, so any view used as an
 * anchor must carry its ID. Callers can use INPUT_CARDNUMBER_TEXT, PERSON_NAME_EDITTEXT,
 * PAPERS_NUMBER_EDITTEXT and NEXT_STEP_BUTTON to find the input boxes and the button.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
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

import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.StringClass;

public class RegisterLayout {

    /**
     * These IDs serve both as lookup keys and as rule anchors. A changed value must stay distinct
     * from the IDs of other views in the same container, or rules and lookups can land on the
     * wrong view.
     */
    public static int TOPLAYOUT = 35;
    public static int TOPBAR = 36;
    public static int CHECK_NAME = 37;
    public static int REGISTER_INFO_LAYOUT = 38;
    public static int CARD_NUMBER_TEXT = 39;
    public static int REGISTER_REMIND_TEXT = 40;
    public static int PERSON_INFO_TEXT = 41;
    public static int PERSON_INFO_LAYOUT = 42;
    public static int NAME_LAYOUT = 43;
    public static int PERSON_NAME_TEXT = 44;
    public static int PERSON_NAME_EDITTEXT = 45;
    public static int PAPERS_LAYOUT = 46;
    public static int PAPERS_TYPE_TEXT = 47;
    public static int PAPERS_NUMBER_TEXT = 48;
    public static int NEXT_STEP_BUTTON = 49;
    public static int INPUT_CARDNUMBER_TEXT = 50;
    public static int PAPERS_NUMBER_EDITTEXT = 217;
    public static int SCROLL = 246;

    /**
     * 获取布局内容
     */
    public RelativeLayout getRegisterLayout(Activity activity) {
        RelativeLayout relative = new RelativeLayout(activity);
        // Image paths here carry the "images320_480/" folder inline rather than through a shared
        // prefix field.
        relative.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000bg"));

        /** 上面的布局 */
        RelativeLayout topLayout = new TopLayout().getTopLayout(activity);
        topLayout.setId(TOPLAYOUT);
        RelativeLayout.LayoutParams topLayoutParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        relative.addView(topLayout, topLayoutParam);

        RelativeLayout topbar = new RelativeLayout(activity);
        // TOPBAR is the anchor for the ScrollView's BELOW rule, so removing this ID would let the
        // scroll area overlap the bars.
        topbar.setId(TOPBAR);
        topbar.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000titlebg"));
        RelativeLayout.LayoutParams topbarparam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topbarparam.addRule(RelativeLayout.BELOW, TOPLAYOUT);
        relative.addView(topbar, topbarparam);

        // 快钱注册标示's image view
        ImageView brilavia_register_image = new ImageView(activity);
        brilavia_register_image.setBackgroundColor(0);
        brilavia_register_image.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "images320_480/a00000title_03"));
        RelativeLayout.LayoutParams brilavia_register_image_param = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        brilavia_register_image_param.leftMargin = 10;
        // CENTER_VERTICAL plus a 10 px left margin puts the title image at the bar's left edge,
        // centred in its height.
        brilavia_register_image_param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        topbar.addView(brilavia_register_image, brilavia_register_image_param);


        // Only this area scrolls. The two bars stay fixed because the ScrollView is a sibling
        // placed below them rather than containing them.
        ScrollView scroll_body_layout = new ScrollView(activity);
        scroll_body_layout.setId(SCROLL);


        // A ScrollView holds one direct child, so every form row goes into this single
        // RelativeLayout.
        RelativeLayout body_layout = new RelativeLayout(activity);
        // 核实姓名显示文本
        TextView check_name = new TextView(activity);
        // The check_name label heads the chain. It has no vertical rule, so it sits at the body's
        // top, and the card row goes BELOW it.
        check_name.setId(CHECK_NAME);
        check_name.setText(StringClass.check_name);
        check_name.setTextColor(Color.rgb(94, 97, 112));
        check_name.setTextSize(17);
        check_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams check_name_param = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        check_name_param.leftMargin = 15;
        check_name_param.topMargin = 15;
        check_name_param.bottomMargin = 6;
        body_layout.addView(check_name, check_name_param);


        // 卡号输入框布局
        RelativeLayout register_info_layout = new RelativeLayout(activity);
        register_info_layout.setId(REGISTER_INFO_LAYOUT);
        // The row's background image frames the label and the edit box as one input field.
        register_info_layout.setBackgroundDrawable(
                MyGetPicture.getDrawablePicture(activity, "images320_480/a00000input_h1"));


        // 卡号
        TextView card_number_text = new TextView(activity);
        card_number_text.setId(CARD_NUMBER_TEXT);
        // Tabs and spaces widen the two-character label; the name label below uses the same
        // padding.
        card_number_text.setText("卡\t\t  号");
        card_number_text.setTextColor(Color.BLACK);
        card_number_text.setTextSize(16f);
        card_number_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Because the label is focusable in touch mode, focus can rest on it instead of on the
        // card edit box.
        card_number_text.setFocusable(true);
        card_number_text.setFocusableInTouchMode(true);
        RelativeLayout.LayoutParams card_number_text_param = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        card_number_text_param.leftMargin = 5;
        card_number_text_param.rightMargin = 15;
        card_number_text_param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        register_info_layout.addView(card_number_text, card_number_text_param);

        // 卡号编辑框
        EditText input_cardnumber_text = new EditText(activity);
        input_cardnumber_text.setId(INPUT_CARDNUMBER_TEXT);
        input_cardnumber_text.setHint(StringClass.edit_card_text);
        input_cardnumber_text.setTextSize(16);
        input_cardnumber_text.setSingleLine(true);
        input_cardnumber_text.setBackgroundResource(0);
        // The numeric input type gives a number keyboard, and the LengthFilter caps the box at 19
        // characters, so a 20th keystroke is dropped.
        input_cardnumber_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        input_cardnumber_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        RelativeLayout.LayoutParams input_cardnumber_text_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // RIGHT_OF fixes the left edge after the label, so the box fills the rest of the row at
        // MATCH_PARENT width. CENTER_IN_PARENT then centres it vertically.
        input_cardnumber_text_param.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        input_cardnumber_text_param.addRule(RelativeLayout.RIGHT_OF, CARD_NUMBER_TEXT);
        register_info_layout.addView(input_cardnumber_text, input_cardnumber_text_param);

        RelativeLayout.LayoutParams register_info_layout_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 8 px side margins inset the card row; the personal info block and the next-step button
        // use the same 8 px.
        register_info_layout_param.leftMargin = 8;
        register_info_layout_param.rightMargin = 8;
        register_info_layout_param.addRule(RelativeLayout.BELOW, CHECK_NAME);
        body_layout.addView(register_info_layout, register_info_layout_param);

        // 注册提示文字
        TextView register_remind_text = new TextView(activity);
        register_remind_text.setId(REGISTER_REMIND_TEXT);
        register_remind_text.setText(StringClass.register_remind);
        register_remind_text.setTextColor(Color.rgb(63, 63, 63));
        register_remind_text.setTextSize(15f);
        register_remind_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams register_remind_text_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        register_remind_text_param.topMargin = 8;
        // The 30 px bottom margin separates the card section from the personal info heading.
        register_remind_text_param.bottomMargin = 30;
        register_remind_text_param.leftMargin = 20;
        register_remind_text_param.rightMargin = 20;
        register_remind_text_param.addRule(RelativeLayout.BELOW, REGISTER_INFO_LAYOUT);
        body_layout.addView(register_remind_text, register_remind_text_param);

        // 个人信息文本
        TextView person_info_text = new TextView(activity);
        person_info_text.setId(PERSON_INFO_TEXT);
        person_info_text.setText(StringClass.person_info);
        person_info_text.setTextColor(Color.rgb(94, 97, 112));
        person_info_text.setTextSize(17f);
        person_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams person_info_text_param = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        person_info_text_param.bottomMargin = 5;
        person_info_text_param.leftMargin = 15;
        person_info_text_param.addRule(RelativeLayout.BELOW, REGISTER_REMIND_TEXT);
        body_layout.addView(person_info_text, person_info_text_param);
        // 个人信息布局
        RelativeLayout person_info_layout = new RelativeLayout(activity);
        // This block stacks three rows (name, ID type, ID number) as one unit. The body places it
        // BELOW PERSON_INFO_TEXT, and the next-step button hangs off its ID.
        person_info_layout.setId(PERSON_INFO_LAYOUT);

        RelativeLayout name_layout = new RelativeLayout(activity);
        name_layout.setId(NAME_LAYOUT);
        // The three rows use the images input_top1, input_top2 and input_top3, in order from top
        // to bottom.
        name_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000input_top1"));

        // 姓名
        TextView person_name_text = new TextView(activity);
        person_name_text.setId(PERSON_NAME_TEXT);
        person_name_text.setText("姓\t\t  名");
        person_name_text.setTextColor(Color.BLACK);
        person_name_text.setTextSize(16);
        person_name_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams person_name_text_param = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        person_name_text_param.leftMargin = 10;
        person_name_text_param.rightMargin = 15;
        person_name_text_param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        name_layout.addView(person_name_text, person_name_text_param);

        EditText person_name_edittext = new EditText(activity);
        person_name_edittext.setId(PERSON_NAME_EDITTEXT);
        person_name_edittext.setHint("请输入真实姓名");
        person_name_edittext.setTextSize(16);
        // The 20-character LengthFilter caps the name; any further input is dropped.
        person_name_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        person_name_edittext.setSingleLine(true);
        person_name_edittext.setBackgroundResource(0);
        person_name_edittext.setMaxLines(19);
        RelativeLayout.LayoutParams person_name_edittext_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        person_name_edittext_param.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        person_name_edittext_param.addRule(RelativeLayout.RIGHT_OF, PERSON_NAME_TEXT);
        name_layout.addView(person_name_edittext, person_name_edittext_param);
        RelativeLayout.LayoutParams name_layout_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        name_layout_param.addRule(RelativeLayout.BELOW, PERSON_INFO_TEXT);
        person_info_layout.addView(name_layout, name_layout_param);


        // 证件类型
        RelativeLayout papers_layout = new RelativeLayout(activity);
        papers_layout.setId(PAPERS_LAYOUT);
        // The ID type row is placed BELOW NAME_LAYOUT, and the ID number row is placed BELOW this
        // row's ID.
        papers_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000input_top2"));

        TextView papers_type_text = new TextView(activity);
        papers_type_text.setId(PAPERS_TYPE_TEXT);
        papers_type_text.setText(StringClass.papers_type);
        papers_type_text.setTextColor(Color.BLACK);
        papers_type_text.setTextSize(16);
        papers_type_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams papers_type_text_param = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        papers_type_text_param.leftMargin = 10;
        papers_type_text_param.rightMargin = 30;
        // The row wraps its content, so the 20 px top and bottom margins around this label set the
        // row's height.
        papers_type_text_param.topMargin = 20;
        papers_type_text_param.bottomMargin = 20;
        papers_type_text_param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        papers_type_text_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        papers_layout.addView(papers_type_text, papers_type_text_param);

        TextView papers_textview = new TextView(activity);
        // The ID type is fixed text rather than a choice; only the number below is typed in.
        papers_textview.setText("身份证");
        papers_textview.setGravity(Gravity.RIGHT);
        papers_textview.setTextColor(Color.rgb(27, 50, 129));
        papers_textview.setTextSize(16);
        papers_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // MATCH_PARENT width between RIGHT_OF the type label and 35 px short of the right edge,
        // combined with right gravity, puts the text at the row's right end.
        RelativeLayout.LayoutParams papers_textview_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        papers_textview_param.rightMargin = 35;
        papers_textview_param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        papers_textview_param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        papers_textview_param.addRule(RelativeLayout.RIGHT_OF, PAPERS_TYPE_TEXT);
        papers_layout.addView(papers_textview, papers_textview_param);

        RelativeLayout.LayoutParams papers_layout_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        papers_layout_param.addRule(RelativeLayout.BELOW, NAME_LAYOUT);
        person_info_layout.addView(papers_layout, papers_layout_param);

        // 证件号码
        RelativeLayout papers_number_layout = new RelativeLayout(activity);
        // This row has no ID because no other view is positioned relative to it.
        papers_number_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000input_top3"));

        TextView papers_number_text = new TextView(activity);
        papers_number_text.setId(PAPERS_NUMBER_TEXT);
        papers_number_text.setText("证件号码：");
        papers_number_text.setTextColor(Color.BLACK);
        papers_number_text.setTextSize(16);
        papers_number_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams papers_number_text_param = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        papers_number_text_param.leftMargin = 10;
        papers_number_text_param.rightMargin = 15;
        papers_number_text_param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        papers_number_text_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        papers_number_layout.addView(papers_number_text, papers_number_text_param);

        EditText papers_number_edittext = new EditText(activity);
        papers_number_edittext.setId(PAPERS_NUMBER_EDITTEXT);
        papers_number_edittext.setHint("证件号码");
        papers_number_edittext.setTextSize(16);
        papers_number_edittext.setBackgroundColor(0);
        papers_number_edittext.setSingleLine(true);
        // The ID number box accepts up to 30 characters of any kind, unlike the number-typed card
        // box.
        papers_number_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        RelativeLayout.LayoutParams papers_number_edittext_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        papers_number_edittext_param.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        papers_number_edittext_param.addRule(RelativeLayout.RIGHT_OF, PAPERS_NUMBER_TEXT);
        papers_number_layout.addView(papers_number_edittext, papers_number_edittext_param);

        RelativeLayout.LayoutParams papers_number_layout_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        papers_number_layout_param.addRule(RelativeLayout.BELOW, PAPERS_LAYOUT);
        person_info_layout.addView(papers_number_layout, papers_number_layout_param);

        RelativeLayout.LayoutParams person_info_layout_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // This block uses the same 8 px side inset as the card row above, so the two framed
        // sections line up.
        person_info_layout_param.rightMargin = 8;
        person_info_layout_param.leftMargin = 8;
        person_info_layout_param.addRule(RelativeLayout.BELOW, PERSON_INFO_TEXT);
        body_layout.addView(person_info_layout, person_info_layout_param);

        ImageButton next_step_button = new ImageButton(activity);
        next_step_button.setId(NEXT_STEP_BUTTON);
        next_step_button.setBackgroundColor(0);
        next_step_button.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "images320_480/a00000next"));
        // At MATCH_PARENT width with 8 px side margins, the button spans the body, and its bitmap
        // is drawn inside that span.
        RelativeLayout.LayoutParams next_step_button_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A 45 px gap separates the button from the form above it.
        next_step_button_param.topMargin = 45;
        next_step_button_param.leftMargin = 8;
        next_step_button_param.rightMargin = 8;
        next_step_button_param.addRule(RelativeLayout.BELOW, PERSON_INFO_LAYOUT);
        body_layout.addView(next_step_button, next_step_button_param);


        RelativeLayout.LayoutParams body_layout_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        body_layout_param.bottomMargin = 10;
        scroll_body_layout.addView(body_layout, body_layout_param);

        RelativeLayout.LayoutParams body_scroll_param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height together with BELOW TOPBAR lets the scroll area take whatever space
        // remains under the two bars.
        body_scroll_param.addRule(RelativeLayout.BELOW, TOPBAR);
        relative.addView(scroll_body_layout, body_scroll_param);

        // The tree is returned unattached; nothing here adds it to the activity.
        return relative;
    }
}
