// Stand-in for xUtils 2 (com.lidroid.xutils): DbUtils, a small ORM over Android's SQLite. One table per entity class
// (named after the class, '.' and '$' as '_'), created on first use from its fields; the field "id" or "_id" is the
// key, auto-increment when it is an int or long.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();

    private final SQLiteDatabase db;
    private final Set<String> createdTables = new HashSet<String>();

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private String dbDir;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setDbName(String dbName) {
            if (!TextUtils.isEmpty(dbName)) this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setDbDir(String dbDir) {
            this.dbDir = dbDir;
        }
    }

    private DbUtils(DaoConfig config) {
        if (TextUtils.isEmpty(config.dbDir)) {
            db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        } else {
            File dir = new File(config.dbDir);
            dir.mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(new File(dir, config.dbName), null);
        }
        // Only records the new version. When xUtils' DbUtils finds an existing database at another
        // version and no upgrade listener is set, it first drops the tables.
        if (db.getVersion() != config.dbVersion) db.setVersion(config.dbVersion);
    }

    public static synchronized DbUtils create(DaoConfig config) {
        String key = config.dbDir + "/" + config.dbName;
        DbUtils dbUtils = INSTANCES.get(key);
        if (dbUtils == null) {
            dbUtils = new DbUtils(config);
            INSTANCES.put(key, dbUtils);
        }
        return dbUtils;
    }

    public void saveOrUpdate(Object entity) throws DbException {
        Table table = table(entity.getClass());
        try {
            Object id = table.id.get(entity);
            if (table.autoId && (id == null || ((Number) id).longValue() == 0)) {
                long rowId = db.insertOrThrow(table.name, null, values(table, entity, false));
                Class<?> t = table.id.getType();
                if (t == int.class || t == Integer.class) table.id.set(entity, (int) rowId);
                else table.id.set(entity, rowId);
            } else {
                db.replaceOrThrow(table.name, null, values(table, entity, true));
            }
        } catch (IllegalAccessException | SQLException e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity) throws DbException {
        Table table = table(entity.getClass());
        try {
            db.update(table.name, values(table, entity, false), keyClause(table), keyArgs(table, entity));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        Table table = table(entity.getClass());
        try {
            db.delete(table.name, keyClause(table), keyArgs(table, entity));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        Table table = table(entityType);
        try {
            db.delete(table.name, where == null ? null : where.getSql(), where == null ? null : where.getArgs());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        // Creates the table when missing, so a type never saved gives an empty list; xUtils'
        // findAll returns null when the table does not exist.
        Table table = table(selector.getEntityType());
        String sql = "SELECT * FROM " + table.name + where(selector)
                + (selector.getOrderBy() == null ? "" : " ORDER BY " + selector.getOrderBy());
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args(selector));
            while (cursor.moveToNext()) {
                result.add((T) read(table, cursor));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    public long count(Selector selector) throws DbException {
        Table table = table(selector.getEntityType());
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + table.name + where(selector), args(selector));
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        try {
            return db.rawQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    // ---- mapping ----

    private static final class Table {
        Class<?> type;
        String name;
        Field id;
        boolean autoId;
        List<Field> columns = new ArrayList<Field>();
    }

    private Table table(Class<?> type) throws DbException {
        Table table;
        synchronized (TABLES) {
            table = TABLES.get(type);
            if (table == null) {
                table = new Table();
                table.type = type;
                // Also turns '$' into '_', while xUtils' default table name, without a table
                // annotation, only replaces '.'.
                table.name = type.getName().replace('.', '_').replace('$', '_');
                for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int mod = f.getModifiers();
                        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                        // Fields of other types, char for one, are skipped silently, where xUtils
                        // also has column converters for char and java.sql.Date.
                        if (sqlType(f.getType()) == null) continue;
                        f.setAccessible(true);
                        if (table.id == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                            table.id = f;
                            Class<?> t = f.getType();
                            table.autoId = t == int.class || t == Integer.class || t == long.class || t == Long.class;
                        } else {
                            table.columns.add(f);
                        }
                    }
                }
                if (table.id == null) throw new DbException("no id field (id or _id) in " + type.getName());
                TABLES.put(type, table);
            }
        }
        synchronized (createdTables) {
            if (!createdTables.contains(table.name)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name).append(" (\"")
                        .append(table.id.getName()).append('"')
                        .append(table.autoId ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + sqlType(table.id.getType()) + " PRIMARY KEY");
                for (Field f : table.columns) {
                    sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
                }
                sql.append(')');
                try {
                    db.execSQL(sql.toString());
                } catch (SQLException e) {
                    throw new DbException(e);
                }
                createdTables.add(table.name);
            }
        }
        return table;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class
                || t == Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    private static ContentValues values(Table table, Object entity, boolean withId) throws DbException {
        ContentValues values = new ContentValues();
        try {
            if (withId) put(values, table.id.getName(), table.id.get(entity));
            for (Field f : table.columns) {
                put(values, f.getName(), f.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return values;
    }

    private static void put(ContentValues values, String name, Object v) {
        String column = '"' + name + '"';
        if (v == null) values.putNull(column);
        else if (v instanceof String) values.put(column, (String) v);
        else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
        else if (v instanceof Date) values.put(column, ((Date) v).getTime());
        else if (v instanceof Float || v instanceof Double) values.put(column, ((Number) v).doubleValue());
        else if (v instanceof Number) values.put(column, ((Number) v).longValue());
        else if (v instanceof byte[]) values.put(column, (byte[]) v);
    }

    private static String keyClause(Table table) {
        return '"' + table.id.getName() + "\" = ?";
    }

    private static String[] keyArgs(Table table, Object entity) throws DbException {
        try {
            Object id = table.id.get(entity);
            if (id == null) throw new DbException("id of " + entity.getClass().getName() + " is null");
            return new String[]{String.valueOf(id)};
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static String where(Selector selector) {
        WhereBuilder where = selector.getWhere();
        return where == null ? "" : " WHERE " + where.getSql();
    }

    private static String[] args(Selector selector) {
        WhereBuilder where = selector.getWhere();
        return where == null ? null : where.getArgs();
    }

    private static Object read(Table table, Cursor cursor) throws DbException {
        try {
            Constructor<?> constructor = table.type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            readField(entity, table.id, cursor);
            for (Field f : table.columns) {
                readField(entity, f, cursor);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    private static void readField(Object entity, Field f, Cursor cursor) throws IllegalAccessException {
        int i = cursor.getColumnIndex(f.getName());
        if (i < 0 || cursor.isNull(i)) return;
        Class<?> t = f.getType();
        Object v;
        if (t == String.class) v = cursor.getString(i);
        else if (t == int.class || t == Integer.class) v = cursor.getInt(i);
        else if (t == long.class || t == Long.class) v = cursor.getLong(i);
        else if (t == short.class || t == Short.class) v = cursor.getShort(i);
        else if (t == byte.class || t == Byte.class) v = (byte) cursor.getInt(i);
        else if (t == boolean.class || t == Boolean.class) v = cursor.getInt(i) == 1;
        else if (t == float.class || t == Float.class) v = cursor.getFloat(i);
        else if (t == double.class || t == Double.class) v = cursor.getDouble(i);
        else if (t == Date.class) v = new Date(cursor.getLong(i));
        else v = cursor.getBlob(i);
        f.set(entity, v);
    }
}
