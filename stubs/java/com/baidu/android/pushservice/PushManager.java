// Stand-in for Baidu push (com.baidu.android.pushservice): starts no push service.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
