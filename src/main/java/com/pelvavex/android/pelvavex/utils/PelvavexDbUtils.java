/*
 * Opens the xUtils database for the logged-in user. The database is named after the user and
 * stored under the storage root, the app path and that name; with no user, everything falls under
 * noUser.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.pelvavex.android.pelvavex.MyApplication;

/**
 * 当前用户的下载数据库（与 MyApplication 中的路径、库名相同：SD 卡/appPath/用户名/db/用户名）
 */
public class PelvavexDbUtils {

    public static DbUtils getDbutils(Context context) {
        String dbName = UserDataUtil.getUserName(context);
        if (TextUtils.isEmpty(dbName)) {
            dbName = "noUser";
        }
        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(context);
        daoConfig.setDbDir(MemoryUtil.getSDPath(context) + MyApplication.appPath + dbName + "/db");
        daoConfig.setDbName(dbName);
        daoConfig.setDbVersion(1);
        return DbUtils.create(daoConfig);
    }
}
