/*
 * Share callback entry activity whose intent handling is left entirely to
 * FrontiaWeixinShareActivity.
 */
package com.pelvavex.android.pelvavex;

import com.baidu.frontia.activity.share.FrontiaWeixinShareActivity;

public class WXEntryActivity extends FrontiaWeixinShareActivity {

	protected boolean handleIntent() {
		return super.handleIntent();
	}
}
