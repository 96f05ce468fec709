/*
 * Creates and opens the SQLite file "examnation.db" at schema version 1 through SQLiteOpenHelper,
 * building five tables the first time the database is opened.
 */
package com.pelvavex.android.pelvavex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExamDb extends SQLiteOpenHelper {
    private final static String namesql = "examnation.db";
    /**
     * onUpgrade runs only when this number rises above the stored version, and it is empty, so
     * raising it alone leaves existing tables unchanged.
     */
    private final static int VERSION = 1;


    public ExamDb(Context context) {
        super(context, namesql, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table has an INTEGER PRIMARY KEY "key", which SQLite fills automatically as the
        // rowid. The remaining columns are VARCHAR with no unique constraints, so duplicate rows
        // are allowed. "if not exists" lets the statement run again without error.
        db.execSQL("create table if not exists exam(" +
                "key INTEGER PRIMARY KEY," +
                "exampaper_id VARCHAR," +
                "exampaper_content VARCHAR," +
                "exampaper_porgress VARCHAR," +
                "elapsed_time VARCHAR," +
                "answer VARCHAR)");
        db.execSQL("create table if not exists answer(" +
                "key INTEGER PRIMARY KEY," +
                "exampaper_id VARCHAR," +
                "question_id VARCHAR," +
                "answer_value VARCHAR," +
                "currentnum VARCHAR," +
                "exampaper_paperid VARCHAR," +
                "exampaper_model VARCHAR," +
                "id VARCHAR," +
                "state VARCHAR)");
        // Same columns as answer, except pid_id takes the place of exampaper_id.
        db.execSQL("create table if not exists special(" +
                "key INTEGER PRIMARY KEY," +
                "pid_id VARCHAR," +
                "question_id VARCHAR," +
                "answer_value VARCHAR," +
                "currentnum VARCHAR," +
                "exampaper_paperid VARCHAR," +
                "exampaper_model VARCHAR," +
                "id VARCHAR," +
                "state VARCHAR)");
        db.execSQL("create table if not exists collect(" +
                "key INTEGER PRIMARY KEY," +
                "question_id VARCHAR," +
                "collected VARCHAR)");
        db.execSQL("create table if not exists points(" +
                "key INTEGER PRIMARY KEY," +
                "pptName VARCHAR," +
                "page VARCHAR," +
                "xpoints VARCHAR," +
                "ypoints VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
