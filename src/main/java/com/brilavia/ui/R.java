package com.brilavia.ui;

/**
 * 本包界面用到的资源id：演示界面的布局和控件取应用生成的资源id；
 * CVV2键盘由代码布局（layout*.KeyBoardCVV2Layout）生成，其id为布局类中固定的数值。
 */
public final class R {

	public static final class layout {
		public static final int main = com.pelvavex.android.pelvavex.R.layout.main;
	}

	public static final class id {
		public static final int qmoneybut = com.pelvavex.android.pelvavex.R.id.qmoneybut;
		public static final int amt = com.pelvavex.android.pelvavex.R.id.amt;
		public static final int partuserid = com.pelvavex.android.pelvavex.R.id.partuserid;
		public static final int query_bind_cards = com.pelvavex.android.pelvavex.R.id.query_bind_cards;

		// CVV2键盘：第1~3行为数字键，第4行为隐藏键、数字键、删除键
		public static final int KeyBoardCVV2Layout = com.brilavia.ui.layout.KeyBoardCVV2Layout.KEYBOARDCVV2;
		public static final int button0 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON1_1;
		public static final int button1 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON1_2;
		public static final int button2 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON1_3;
		public static final int button3 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON2_1;
		public static final int button4 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON2_2;
		public static final int button5 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON2_3;
		public static final int button6 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON3_1;
		public static final int button7 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON3_2;
		public static final int button8 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON3_3;
		public static final int button9 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON4_1;
		public static final int button11 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON4_2;
		public static final int button12 = com.brilavia.ui.layout.KeyBoardCVV2Layout.CVV2BUTTON4_3;
	}
}
