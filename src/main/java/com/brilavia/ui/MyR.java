/*
 * Collects the numeric view ids that the code-built layouts assign with setId, so screens can find
 * controls by R-style names such as MyR.id.cvv2_edittext. The values are plain int literals, not
 * references to the layout constants, so a control is found only while its layout still sets the
 * same number. When a layout changes an id, the matching constant here has to change with it.
 */
package com.brilavia.ui;

/**
 * 代码布局中控件的id（与 layout 包中各布局类 setId 的值一致）
 */
public final class MyR {

	/**
	 * Named id so that lookups read like a generated R.id, for example
	 * findViewById(MyR.id.sms_code_edittext) looks for 997. The values are not a contiguous range,
	 * and all nineteen are distinct. findViewById stops at the first match, so two controls in one
	 * view tree with the same number would leave one of them unreachable.
	 */
	public static final class id {
		// 顶部返回按钮（TopLayout.BACKBUTTON）
		public static final int title_back_btn = 9;
		// CVV2 键盘（KeyBoardCVV2Layout.KEYBOARDCVV2）
		public static final int my_keyboard_cvv2 = 73;
		// 银行名称（CreditCardPayLayout.SHOW_TEXT）
		public static final int bank_info_bankName = 91;
		// 有效期、CVV2 所在布局（CreditCardPayLayout.CARD_INFO_LAYOUT）
		public static final int cardInfo_layout = 94;
		// 卡号（CreditCardPayLayout.CREDITCARD_TEXT）
		public static final int credit_card_num_textview = 95;
		// 有效期输入框（CreditCardPayLayout.USEFUL_DATE_EDITVIEW）
		public static final int valid_date_edittext = 100;
		// CVV2 输入框（CreditCardPayLayout.CVV2_EDITTEXT）
		public static final int cvv2_edittext = 103;
		// 滚动内容区（CreditCardPayLayout.SCROLL_BODY_LAYOUT）
		public static final int card_body_layout = 230;
		// 确定支付按钮（CreditCardPayLayout.NEXT_STEP_BUTTON）
		public static final int bottom_sure_to_pay_btn = 231;
		// 支付协议链接（CreditCardPayLayout.READ_PAYAGREEMENT）
		public static final int credit_card_pay_agreement_text = 232;
		// 姓名输入框（CreditCardPayLayout.PERSON_NAME_EDITTEXT）
		public static final int real_name_edittext = 234;
		// 身份证号输入框（CreditCardPayLayout.PAPERS_NUMBER_EDITTEXT）
		public static final int identity_card_number_edittext = 235;
		// 手机号输入框（CreditCardPayLayout.PHONE_NUMBER_EDITTEXT）
		public static final int phone_number_edittext = 236;
		// 同意协议勾选框（CreditCardPayLayout.CHECKBOX）
		public static final int credit_card_pay_agreement_check = 996;
		// 短信验证码输入框（CreditCardPayLayout.AUTH_CODE_EDITTEXT）
		public static final int sms_code_edittext = 997;
		// 获取短信验证码按钮（CreditCardPayLayout.AUTH_CODE_BUTTON）
		public static final int get_sms_code_btn = 998;
		// 有效期清除键（CreditCardPayLayout.VALID_DATA_CLEAR_BTN_ID）
		public static final int valid_date_edit_clear_btn = 120001;
		// CVV2 清除键（CreditCardPayLayout.CVV2_CLEAR_BTN_ID）
		public static final int cvv2_edit_clear_btn = 120002;
		// 身份证号清除键（CreditCardPayLayout.PAPERS_CLEAR_BTN_ID）
		public static final int identity_card_number_clear_btn = 120004;
	}
}
