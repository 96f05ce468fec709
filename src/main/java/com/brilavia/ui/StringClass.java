package com.brilavia.ui;

/**
 * 界面上显示的文字
 */
public class StringClass {

	// 注册：检测卡号
	public static String check_name = "检测卡号是否支持注册";
	// 注册：卡号输入提示
	public static String edit_card_text = "请输入12~19位银行卡号";
	// 注册：提示信息
	public static String register_remind = "请使用本人的银行卡进行实名验证，卡号仅用于验证身份，不会被扣款。";
	// 个人信息
	public static String person_info = "个人信息";
	// 证件类型
	public static String papers_type = "证件类型：";

	// 用户协议标题
	public static String user_agreement_title = "用户服务协议";
	// 隐私协议标题
	public static String agreement_title = "隐私保护声明";

	// 快捷支付协议
	public static String pay_agreement = "快捷支付服务协议\n\n"
			+ "1. 您在使用快捷支付服务前，应确认所填写的银行卡、姓名、证件号码和手机号码均为您本人所有，并且真实、准确。\n"
			+ "2. 您同意由支付服务方将上述信息提交给发卡银行进行验证，验证通过后该银行卡可用于本服务的支付。\n"
			+ "3. 每次支付均需输入发送至您银行预留手机号的短信验证码，请勿将验证码告知他人。\n"
			+ "4. 支付金额将从您的银行卡中扣除，具体以银行记录为准；如有疑问，请与商户或支付服务方联系。\n"
			+ "5. 您可以随时在绑定卡列表中解除银行卡的绑定。";

	// 用户协议内容
	public String user_agreement_content = "1. 您注册时应提供真实、准确的身份信息，并对账户下的所有操作负责。\n"
			+ "2. 请妥善保管您的用户名和密码，因您自身原因导致的损失由您自行承担。\n"
			+ "3. 您不得利用本服务从事任何违法活动。\n"
			+ "4. 服务方可以根据需要修改本协议，修改后的协议将在页面上公布。";

	// 隐私协议内容
	public String agreement_content = "1. 我们仅为提供支付服务而收集您的姓名、证件号码、银行卡号和手机号码等信息。\n"
			+ "2. 除法律法规规定或取得您的同意外，我们不会向第三方提供您的个人信息。\n"
			+ "3. 我们采取加密传输和签名校验等措施保护您的信息安全。";
}
