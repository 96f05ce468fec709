// Stand-in for xUtils 2 (com.lidroid.xutils): SqlInfo, a raw SQL statement with its bound values for DbUtils.execQuery.
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {
    private final String sql;
    private final Object[] bindArgs;

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    public String getSql() {
        return sql;
    }

    public String[] getBindArgsAsStrArray() {
        if (bindArgs == null) return null;
        String[] args = new String[bindArgs.length];
        for (int i = 0; i < bindArgs.length; i++) {
            args[i] = bindArgs[i] == null ? null : WhereBuilder.toArg(bindArgs[i]);
        }
        return args;
    }
}
