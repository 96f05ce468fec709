/*
 * Base class for SDK screens that runs gateway requests off the main thread and delivers their
 * results back on it. request() checks connectivity, then starts a named thread that calls the
 * subclass's requestContent(). That code posts results with sendMessage() or sendEmptyMessage(),
 * and mHandler, bound to the main looper, passes each message to handlerMessage(). A static
 * ActivityManager shared by every instance tracks open screens so a flow can close them together.
 * onDestroy() clears pending messages, the dialog and the stack entry.
 */
package com.brilavia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionCode;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 界面的基类：
 * request() 在后台线程执行子类的 requestContent()，子类通过 sendMessage()/sendEmptyMessage()
 * 把结果发回主线程的 handlerMessage()；无网络时直接发送 FusionCode.NET_ERROE_ID。
 * 等待框由子类用 showWaitingDialog()/dismissWaitingDialog() 控制。
 */
public class BaseActivity extends Activity {

	/** SDK 界面栈 */
	protected static final ActivityManager mActivityManager = new ActivityManager();

	private ProgressDialog mWaitingDialog;

	/**
	 * Bound to the main looper rather than to the creating thread, so messages posted from a
	 * request thread are always handled on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handlerMessage(msg);
		}
	};

	/** 在主线程处理 sendMessage 发来的消息 */
	public void handlerMessage(Message msg) {
	}

	/** 在后台线程执行请求 */
	public void requestContent(Object object, int methodID) {
	}

	/**
	 * 发起请求
	 * @param object 传给 requestContent 的参数
	 * @param waitMsg 该请求的提示文字（等待框由调用方显示）
	 * @param methodID 传给 requestContent 的请求标识
	 */
	public void request(final Object object, String waitMsg, final int methodID) {
		// With no network no thread is started, and the error code goes through the same handler
		// path, so handlerMessage() sees it later rather than during this call.
		if (!CommonUtils.isNetAvailable(this)) {
			sendEmptyMessage(FusionCode.NET_ERROE_ID);
			return;
		}
		// Each call starts its own thread, so two requests can run at once; methodID in the thread
		// name tells them apart.
		new Thread("brilavia-request-" + methodID) {
			@Override
			public void run() {
				requestContent(object, methodID);
			}
		}.start();
	}

	public void sendMessage(Message msg) {
		mHandler.sendMessage(msg);
	}

	public void sendEmptyMessage(int what) {
		mHandler.sendEmptyMessage(what);
	}

	public void showWaitingDialog(String msg) {
		// The dialog is created once and reused; later calls only replace its text.
		if (mWaitingDialog == null) {
			mWaitingDialog = CommonUtils.getWaitingDialog(this, msg);
		} else {
			mWaitingDialog.setMessage(msg);
		}
		// Skips show() when the dialog is already visible or the activity is finishing, since the
		// window it would attach to is going away.
		if (!mWaitingDialog.isShowing() && !isFinishing()) {
			mWaitingDialog.show();
		}
	}

	public void setWaitingDialogMsg(String msg) {
		if (mWaitingDialog != null) {
			mWaitingDialog.setMessage(msg);
		}
	}

	public void dismissWaitingDialog() {
		if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
	}

	/** 隐藏系统软键盘 */
	public void hideSysKeyboard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Queued messages are dropped first so handlerMessage() never runs on a destroyed
		// activity; removing the activity from the static stack stops the stack from holding it
		// after destruction.
		mHandler.removeCallbacksAndMessages(null);
		dismissWaitingDialog();
		mActivityManager.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * SDK 界面栈：支付完成后关闭支付流程中打开的界面
	 */
	public static class ActivityManager {
		private final List<Activity> mActivities = new ArrayList<Activity>();

		public synchronized void pushActivity(Activity activity) {
			if (!mActivities.contains(activity)) {
				mActivities.add(activity);
			}
		}

		/** 出栈并关闭 */
		public synchronized void popActivity(Activity activity) {
			// remove() returns false for an activity that is not in the stack, so such an activity
			// is left running.
			if (mActivities.remove(activity) && !activity.isFinishing()) {
				activity.finish();
			}
		}

		/** 关闭除 cls 类型以外的所有界面 */
		public synchronized void popAllActivityExceptOne(Class<?> cls) {
			// Loops over a copy so entries can be removed during the loop; the class check is
			// exact, so subclasses of cls are closed too.
			for (Activity activity : new ArrayList<Activity>(mActivities)) {
				if (!activity.getClass().equals(cls)) {
					mActivities.remove(activity);
					if (!activity.isFinishing()) {
						activity.finish();
					}
				}
			}
		}

		synchronized void removeActivity(Activity activity) {
			mActivities.remove(activity);
		}
	}
}
