// Stand-in for Baidu Frontia's WeChat share callback activity: a plain Activity; no WeChat reply is handled.
package com.baidu.frontia.activity.share;

import android.app.Activity;

public class FrontiaWeixinShareActivity extends Activity {
    protected boolean handleIntent() {
        return false;
    }
}
