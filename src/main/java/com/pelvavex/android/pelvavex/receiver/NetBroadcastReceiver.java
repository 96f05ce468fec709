/*
 * Handles connectivity-change broadcasts by storing the new state in MyApplication.mNetWorkState
 * and then calling each registered handler. Handlers join and leave through the public static
 * mListeners list, and they read the new state from MyApplication.
 */
package com.pelvavex.android.pelvavex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelvavex.android.pelvavex.MyApplication;

import java.util.ArrayList;

/**
 * 网络变化广播：记下当前网络状态（0 无网络，1 WiFi，2 移动网络）并通知 mListeners
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

	public static ArrayList<netEventHandler> mListeners = new ArrayList<netEventHandler>();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			MyApplication.mNetWorkState = getNetworkState(context);
			// Iterating over a copy lets a handler remove itself from mListeners during its
			// callback without a ConcurrentModificationException.
			for (netEventHandler handler : new ArrayList<netEventHandler>(mListeners)) {
				handler.onNetChange();
			}
		}
	}

	private static int getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected network that is not WiFi, Ethernet included, counts as 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public interface netEventHandler {
		void onNetChange();
	}
}
