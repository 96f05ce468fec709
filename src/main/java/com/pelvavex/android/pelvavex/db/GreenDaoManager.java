/*
 * Keeps one greenDAO session for the search history database per Application context; getInstance
 * builds it lazily and hands out the HistorySearchBeanDao from that session.
 */
package com.pelvavex.android.pelvavex.db;

import android.content.Context;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.gen.DaoMaster;
import com.pelvavex.android.pelvavex.gen.DaoSession;
import com.pelvavex.android.pelvavex.gen.HistorySearchBeanDao;

/**
 * greenDAO 数据库管理(搜索历史)，单例，使用 Application 的 Context
 */
public class GreenDaoManager {
    private static final String DB_NAME = "search_history.db";
    private static GreenDaoManager mInstance;
    private final Context context;
    /**
     * Shared by every DAO handed out by this instance; replaced only when getInstance builds a new
     * manager.
     */
    private final DaoSession mDaoSession;

    private GreenDaoManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // getWritableDatabase opens or creates the database file on the calling thread, so the
        // first getInstance call does disk I/O.
        mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        // Application 重建(新进程)时重新打开数据库
        if (mInstance == null || mInstance.context != MyApplication.context) {
            mInstance = new GreenDaoManager(MyApplication.context);
        }
        return mInstance;
    }

    public HistorySearchBeanDao getHistorySearchDao() {
        return mDaoSession.getHistorySearchBeanDao();
    }
}
