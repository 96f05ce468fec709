/*
 * Opens the questions.db SQLite file and creates the five tables that DBManager writes and reads.
 * Every table carries a testpaperid column that ties its rows to one paper.
 */
package com.pelvavex.android.pelvavex.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBSqlLite extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "questions.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file; onCreate runs
     * only when the file is first created.
     */
    private static final int DATABASE_VERSION = 1;


    public DBSqlLite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only info has a key: testpaperid is INTEGER PRIMARY KEY, so a second row with the same
        // id is rejected, while the other tables accept duplicates.
        db.execSQL("CREATE TABLE IF NOT EXISTS info(testpaperid INTEGER PRIMARY KEY, title VARCHAR, areaid VARCHAR, sortid VARCHAR, timelimit VARCHAR, date VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS bodys(testpaperid INTEGER, bodyid VARCHAR, title VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS bodys_tid(testpaperid INTEGER, bodys_id INTEGER, tid VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS proinfos(testpaperid INTEGER, id VARCHAR," +
                "ttype INTEGER, title VARCHAR, titles VARCHAR, option VARCHAR, optionnum VARCHAR, " +
                "answer VARCHAR, analysis VARCHAR, askpic VARCHAR, baseid VARCHAR, kd VARCHAR, " +
                "content TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS baseinfo(testpaperid INTEGER, basedprobid INTEGER, " +
                "title VARCHAR, titles VARCHAR, content TEXT, option VARCHAR, ustatus VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
