// Stand-in for ShareSDK (cn.sharesdk.framework): a third-party platform; never signs anyone in.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    // No account is stored, so there is nothing to remove.
    public void removeAccount() {
    }

    // The platform's app/service is not available: the sign-in is reported as cancelled.
    public void authorize() {
        cancel(ACTION_AUTHORIZING);
    }

    /**
     * The account is ignored and only a cancel is reported, where ShareSDK would fetch the user's
     * details.
     */
    public void showUser(String account) {
        cancel(ACTION_USER_INFOR);
    }

    private void cancel(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, action);
            }
        });
    }
}
