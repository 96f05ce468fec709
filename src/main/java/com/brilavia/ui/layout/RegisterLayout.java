/*
 * Builds the card registration form as a RelativeLayout tree. The tree holds the shared TopLayout
 * bar, a 40-pixel title strip with an image, and a ScrollView holding the rest so the form can
 * scroll when taller than the screen. Inside the scroll area the sections stack through one chain
 * of BELOW rules: heading, card-number row, reminder text, personal-info heading, a block of name,
 * ID-type and ID-number rows, then the next-step button. Every rule names its anchor by an int
 * constant on this class, so the anchor must carry that id and be a sibling of the view that
 * refers to it.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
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
	 * Ids 35 to 50, plus 217 and 246, sit apart from TopLayout.BACKBUTTON (9), which also lands in
	 * this tree. findViewById returns the first match, so new ids must stay unique within the
	 * screen. The fields are mutable statics read at build time, so changing one before
	 * getRegisterLayout runs moves both the view's id and every rule aimed at it.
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
	 * Each call creates new views, including a new TopLayout bar, and stores nothing on this
	 * object. Two calls give two independent trees carrying the same ids.
	 */
	public RelativeLayout getRegisterLayout(Activity activity){
		
		RelativeLayout relative = new RelativeLayout(activity);
		relative.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000bg"));
			
			RelativeLayout top = new TopLayout().getTopLayout(activity);
			top.setId(TOPLAYOUT);
			RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			relative.addView(top, topParams);
			
			// The title strip sits directly under the top bar. Its image has only a
			// vertical-centre rule, so it sits at the strip's left edge.
			RelativeLayout title = new RelativeLayout(activity);
			title.setId(TOPBAR);
			title.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000titlebg"));
				ImageView brilavia_register_image = new ImageView(activity);
					brilavia_register_image.setBackgroundColor(0);
					brilavia_register_image.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000title_03"));
				RelativeLayout.LayoutParams brilavia_register_imageParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
					brilavia_register_imageParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				title.addView(brilavia_register_image, brilavia_register_imageParams);
			// The strip is a fixed 40 pixels, not scaled for density, and the title image has to
			// fit inside that height.
			RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					40);
				titleParams.addRule(RelativeLayout.BELOW, TOPLAYOUT);
			relative.addView(title, titleParams);
			
			// A ScrollView takes a single child, so every form section is nested in body_layout
			// rather than added here.
			ScrollView scroll_body_layout = new ScrollView(activity);
				scroll_body_layout.setId(SCROLL);
				RelativeLayout body_layout = new RelativeLayout(activity);
						// This is the first child of body_layout and has no position rule, so it
						// sits top-left. Its 15px top margin pushes the whole BELOW chain down.
						TextView check_name = new TextView(activity);
							check_name.setId(CHECK_NAME);
							check_name.setText(StringClass.check_name);
							check_name.setTextColor(Color.rgb(94, 97, 112));
							check_name.setTextSize(17);
							check_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						RelativeLayout.LayoutParams check_nameParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
							check_nameParams.leftMargin = 15;
							check_nameParams.topMargin = 15;
							check_nameParams.bottomMargin = 6;
						body_layout.addView(check_name, check_nameParams);
						
						// The card-number label and input live inside this framed row, not in
						// body_layout, so the RIGHT_OF rule below resolves within this row only.
						RelativeLayout register_info_layout = new RelativeLayout(activity);
							register_info_layout.setId(REGISTER_INFO_LAYOUT);
							register_info_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_h1"));
								
								TextView card_number_text = new TextView(activity);
									card_number_text.setId(CARD_NUMBER_TEXT);
									// Spaces and tabs separate the two characters of the
									// card-number label, widening it. The name label further down
									// uses the same padding.
									card_number_text.setText("卡  \t\t  号");
									card_number_text.setTextColor(Color.BLACK);
									card_number_text.setTextSize(16);
									card_number_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
									// Making the label focusable in touch mode makes it the first
									// focusable view in the tree. Initial focus can therefore land
									// on it instead of on the card-number field beside it.
									card_number_text.setFocusable(true);
									card_number_text.setFocusableInTouchMode(true);
								RelativeLayout.LayoutParams card_number_textParams = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT);
									card_number_textParams.leftMargin = 5;
									card_number_textParams.rightMargin = 15;
									card_number_textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
								register_info_layout.addView(card_number_text, card_number_textParams);
								
								EditText input_cardnumber_text = new EditText(activity);
									input_cardnumber_text.setId(INPUT_CARDNUMBER_TEXT);
									input_cardnumber_text.setHint(StringClass.edit_card_text);
									input_cardnumber_text.setTextSize(16);
									input_cardnumber_text.setSingleLine(true);
									input_cardnumber_text.setBackgroundResource(0);
									// The number input type requests digit entry, and the
									// LengthFilter caps the text at 19 characters. For example,
									// pasting a 20-digit string into the empty field keeps only
									// the first 19.
									input_cardnumber_text.setInputType(InputType.TYPE_CLASS_NUMBER);
									input_cardnumber_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
								RelativeLayout.LayoutParams input_cardnumberParams = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.FILL_PARENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT);
									// RIGHT_OF fixes the field's left edge, so the centring rule
									// only has a vertical effect. FILL_PARENT then stretches the
									// field from the label to the row's right edge.
									input_cardnumberParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
									input_cardnumberParams.addRule(RelativeLayout.RIGHT_OF, CARD_NUMBER_TEXT);
								register_info_layout.addView(input_cardnumber_text, input_cardnumberParams);
								
							RelativeLayout.LayoutParams register_info_layoutParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.FILL_PARENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);
								register_info_layoutParams.leftMargin = 8;
								register_info_layoutParams.rightMargin = 8;
								register_info_layoutParams.addRule(RelativeLayout.BELOW, CHECK_NAME);
						body_layout.addView(register_info_layout, register_info_layoutParams);
						
						// The 20px side margins let long reminder text wrap inside the body. The
						// 30px bottom margin separates the card section from the personal-info
						// heading.
						TextView register_remind_text = new TextView(activity);
							register_remind_text.setId(REGISTER_REMIND_TEXT);
							register_remind_text.setText(StringClass.register_remind);
							register_remind_text.setTextColor(Color.rgb(63, 63, 63));
							register_remind_text.setTextSize(15);
							register_remind_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						RelativeLayout.LayoutParams register_remind_textParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
							register_remind_textParams.topMargin = 8;
							register_remind_textParams.bottomMargin = 30;
							register_remind_textParams.leftMargin = 20;
							register_remind_textParams.rightMargin = 20;
							register_remind_textParams.addRule(RelativeLayout.BELOW, REGISTER_INFO_LAYOUT);
						body_layout.addView(register_remind_text, register_remind_textParams);
						
						// This second section heading copies check_name's colour, size and bold
						// style.
						TextView person_info_text = new TextView(activity);
							person_info_text.setId(PERSON_INFO_TEXT);
							person_info_text.setText(StringClass.person_info);
							person_info_text.setTextColor(Color.rgb(94, 97, 112));
							person_info_text.setTextSize(17);
							person_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						RelativeLayout.LayoutParams person_info_textParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
							person_info_textParams.bottomMargin = 5;
							person_info_textParams.leftMargin = 15;
							person_info_textParams.addRule(RelativeLayout.BELOW, REGISTER_REMIND_TEXT);
						body_layout.addView(person_info_text, person_info_textParams);
						
						// One container holds the three personal-info rows, each with its own
						// background image. The 8px side margins line them up with the card-number
						// row above.
						RelativeLayout person_info_layout = new RelativeLayout(activity);
							person_info_layout.setId(PERSON_INFO_LAYOUT);
								RelativeLayout name_layout = new RelativeLayout(activity);
									name_layout.setId(NAME_LAYOUT);
									name_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_top1"));
										TextView person_name_text = new TextView(activity);
											person_name_text.setId(PERSON_NAME_TEXT);
											person_name_text.setText("姓  \t\t  名");
											person_name_text.setTextColor(Color.BLACK);
											person_name_text.setTextSize(16);
											person_name_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
										RelativeLayout.LayoutParams person_name_textParams = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.WRAP_CONTENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
											person_name_textParams.leftMargin = 10;
											person_name_textParams.rightMargin = 15;
											person_name_textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
										name_layout.addView(person_name_text, person_name_textParams);
									
										EditText person_name_edittext = new EditText(activity);
											person_name_edittext.setId(PERSON_NAME_EDITTEXT);
											person_name_edittext.setHint("请输入真实姓名");
											person_name_edittext.setTextSize(16);
											// The filter caps the real name at 20 characters.
											person_name_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
											person_name_edittext.setSingleLine(true);
											person_name_edittext.setBackgroundResource(0);
											person_name_edittext.setMaxLines(19);
										RelativeLayout.LayoutParams person_name_edittextParams = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.FILL_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
											person_name_edittextParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
											person_name_edittextParams.addRule(RelativeLayout.RIGHT_OF, PERSON_NAME_TEXT);
										name_layout.addView(person_name_edittext, person_name_edittextParams);
									RelativeLayout.LayoutParams name_layoutParams = new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.FILL_PARENT,
											RelativeLayout.LayoutParams.WRAP_CONTENT);
										name_layoutParams.addRule(RelativeLayout.BELOW, PERSON_INFO_TEXT);
								person_info_layout.addView(name_layout, name_layoutParams);
								
								RelativeLayout papers_layout = new RelativeLayout(activity);
									papers_layout.setId(PAPERS_LAYOUT);
									papers_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_top2"));
										TextView papers_type_text = new TextView(activity);
											papers_type_text.setId(PAPERS_TYPE_TEXT);
											papers_type_text.setText(StringClass.papers_type);
											papers_type_text.setTextColor(Color.BLACK);
											papers_type_text.setTextSize(16);
											papers_type_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
										RelativeLayout.LayoutParams papers_type_textParams = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.WRAP_CONTENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
											papers_type_textParams.leftMargin = 10;
											papers_type_textParams.rightMargin = 30;
											// The row has no fixed height, so the 20px top and
											// bottom margins on this label are what give the
											// ID-type row its height.
											papers_type_textParams.topMargin = 20;
											papers_type_textParams.bottomMargin = 20;
											papers_type_textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
											papers_type_textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
										papers_layout.addView(papers_type_text, papers_type_textParams);
										
										// The ID type (ID card) is fixed text in a plain TextView
										// with no id, so the type is display-only on this screen.
										TextView papers_textview = new TextView(activity);
											papers_textview.setText("身份证");
											papers_textview.setGravity(Gravity.RIGHT);
											papers_textview.setTextColor(Color.rgb(27, 50, 129));
											papers_textview.setTextSize(16);
											papers_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
										RelativeLayout.LayoutParams papers_textviewParams = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.FILL_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
											papers_textviewParams.rightMargin = 35;
											papers_textviewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
											papers_textviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
											// ALIGN_PARENT_RIGHT plus RIGHT_OF stretches this view
											// from the label to the 35px right margin. Right
											// gravity then pushes the text to that end.
											papers_textviewParams.addRule(RelativeLayout.RIGHT_OF, PAPERS_TYPE_TEXT);
										papers_layout.addView(papers_textview, papers_textviewParams);
									RelativeLayout.LayoutParams papers_layoutParams = new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.FILL_PARENT,
											RelativeLayout.LayoutParams.WRAP_CONTENT);
										papers_layoutParams.addRule(RelativeLayout.BELOW, NAME_LAYOUT);
								person_info_layout.addView(papers_layout, papers_layoutParams);

								// This third row has no id because nothing is positioned against
								// it. It follows PAPERS_LAYOUT through its own BELOW rule.
								RelativeLayout papers_number_layout = new RelativeLayout(activity);
									papers_number_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_top3"));
											TextView papers_number_text = new TextView(activity);
												papers_number_text.setId(PAPERS_NUMBER_TEXT);
												papers_number_text.setText("证件号码：");
												papers_number_text.setTextColor(Color.BLACK);
												papers_number_text.setTextSize(16);
												papers_number_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
											RelativeLayout.LayoutParams papers_number_textParams = new RelativeLayout.LayoutParams(
													RelativeLayout.LayoutParams.WRAP_CONTENT,
													RelativeLayout.LayoutParams.WRAP_CONTENT);
												papers_number_textParams.leftMargin = 10;
												papers_number_textParams.rightMargin = 15;
												papers_number_textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
												papers_number_textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
											papers_number_layout.addView(papers_number_text, papers_number_textParams);
											
											// No input type is set here, unlike the card field, so
											// letters are accepted. The filter caps the text at 30
											// characters, and a 31st typed character is dropped.
											EditText papers_number_edittext = new EditText(activity);
												papers_number_edittext.setId(PAPERS_NUMBER_EDITTEXT);
												papers_number_edittext.setHint("证件号码");
												papers_number_edittext.setTextSize(16);
												// The transparent colour removes the EditText's own
												// background so the row image shows through, as
												// setBackgroundResource(0) does for the other two
												// fields.
												papers_number_edittext.setBackgroundColor(0);
												papers_number_edittext.setSingleLine(true);
												papers_number_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
											RelativeLayout.LayoutParams papers_number_edittextParams = new RelativeLayout.LayoutParams(
													RelativeLayout.LayoutParams.FILL_PARENT,
													RelativeLayout.LayoutParams.WRAP_CONTENT);
												papers_number_edittextParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
												papers_number_edittextParams.addRule(RelativeLayout.RIGHT_OF, PAPERS_NUMBER_TEXT);
											papers_number_layout.addView(papers_number_edittext, papers_number_edittextParams);
									RelativeLayout.LayoutParams papers_number_layoutParams = new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.FILL_PARENT,
											RelativeLayout.LayoutParams.WRAP_CONTENT);
										papers_number_layoutParams.addRule(RelativeLayout.BELOW, PAPERS_LAYOUT);
								person_info_layout.addView(papers_number_layout, papers_number_layoutParams);
								
							RelativeLayout.LayoutParams person_info_layoutParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.FILL_PARENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);
								person_info_layoutParams.rightMargin = 8;
								person_info_layoutParams.leftMargin = 8;
								person_info_layoutParams.addRule(RelativeLayout.BELOW, PERSON_INFO_TEXT);
						body_layout.addView(person_info_layout, person_info_layoutParams);
						
						// The button spans the body width less 8px on each side, with 45px above
						// it, and ends the BELOW chain. No listener is set here, so taps are wired
						// through NEXT_STEP_BUTTON.
						ImageButton next_step_button = new ImageButton(activity);
							next_step_button.setId(NEXT_STEP_BUTTON);
							next_step_button.setBackgroundColor(0);
							next_step_button.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000next"));
						RelativeLayout.LayoutParams next_step_buttonParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
							next_step_buttonParams.topMargin = 45;
							next_step_buttonParams.leftMargin = 8;
							next_step_buttonParams.rightMargin = 8;
							next_step_buttonParams.addRule(RelativeLayout.BELOW, PERSON_INFO_LAYOUT);
						body_layout.addView(next_step_button, next_step_buttonParams);
					RelativeLayout.LayoutParams body_layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
						body_layoutParams.bottomMargin = 10;
				scroll_body_layout.addView(body_layout, body_layoutParams);
			RelativeLayout.LayoutParams scroll_body_layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
				// Anchoring to TOPBAR rather than TOPLAYOUT keeps the scroll area below the title
				// strip. Both bars stay fixed while only the form scrolls.
				scroll_body_layoutParams.addRule(RelativeLayout.BELOW, TOPBAR);
			relative.addView(scroll_body_layout, scroll_body_layoutParams);
		return relative;
	}
	
}
