/*
 * Manages one SQLite database through ExamDb and exposes single-statement helpers that insert,
 * update, delete, test for, count and read rows in the exam, answer, special, collect and points
 * tables. Every helper except the two getters takes an SQLiteDatabase argument instead of using
 * the field, so a caller first gets a handle from getWritableDatabase or getReadableDatabase and
 * then passes it into each call. Values always go through bound '?' arguments, but some helpers
 * paste a caller-given table or column name straight into the SQL text. Single-value lookups
 * return an empty string when no row matches, except queryPoints, which returns null.
 */
package com.pelvavex.android.pelvavex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
    /**
     * Open helper owned by this manager, and the only source of database handles; nothing else in
     * the class keeps state.
     */
    private ExamDb db;

    public DbManager(Context context) {
        this.db = new ExamDb(context);
    }

    /**
     * Delegates to SQLiteOpenHelper, which creates the database file on first use and runs
     * ExamDb.onCreate at that point.
     */
    public SQLiteDatabase getWritableDatabase(){
        return db.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase(){
        return db.getReadableDatabase();
    }


    /**
     * The progress, elapsed_time and answer columns start as empty strings rather than NULL, so
     * queryExam returns "" for them until upDataExam sets them. Nothing makes exampaper_id unique,
     * so calling this twice for one id stores two rows; isExistOfExam(db, id, "exam") tells
     * whether a row already exists.
     */
    public void insertExam(SQLiteDatabase db,  String exampaper_id, String exampaper_content) {
        db.execSQL("insert into exam(exampaper_id,exampaper_content,exampaper_porgress,elapsed_time,answer) values(?,?,?,?,?)", new String[]{exampaper_id, exampaper_content, "", "", ""});
    }
    public void insertCollect(SQLiteDatabase db,  String question_id, String collected) {
        db.execSQL("insert into collect(question_id,collected) values(?,?)", new String[]{question_id, collected});
    }

    /**
     * params must be a column of exam because it becomes part of the SQL text. Every exam row with
     * that exampaper_id is updated.
     */
    public void upDataExam(SQLiteDatabase db,  String params,String params_value,String exampaper_id) {
        db.execSQL("update exam set "+ params + "=? where exampaper_id=?",new Object[]{ params_value, exampaper_id});
    }

    public void upDataCollect(SQLiteDatabase db,  String question_id,String collected) {
        db.execSQL("update collect set collected=? where question_id=?",new Object[]{ collected, question_id});
    }

    /**
     * table and exam_id name the target table and its first key column, so one insert serves both
     * answer (exampaper_id) and special (pid_id). For example, table "special" with exam_id
     * "pid_id" stores exampaper_id into pid_id. answer_value and state start empty.
     */
    public void insertAnswer(SQLiteDatabase db, String exampaper_id, String question_id,String currentnum,String exampaper_paperid,String exampaper_model,String table,String exam_id,String id) {
        db.execSQL("insert into "+ table + "("+ exam_id +",question_id,answer_value,currentnum,exampaper_paperid,exampaper_model,id,state) values(?,?,?,?,?,?,?,?)", new String[]{exampaper_id, question_id, "",currentnum,exampaper_paperid,exampaper_model,id,""});
    }

    /**
     * params is pasted in as a column name of answer; only rows matching both the paper and the
     * question change.
     */
    public void updata(SQLiteDatabase db,   String params_value,String exampaper_id, String question_id,String params) {
        db.execSQL("update answer set " + params + "=? where exampaper_id=? and question_id=?",new Object[]{params_value,exampaper_id,question_id});
    }

    /**
     * Matches on currentnum alone, so special rows with that number are updated whatever their
     * pid_id.
     */
    public void upSpecialdata(SQLiteDatabase db, String answerValue, String currentNum) {
        db.execSQL("update special set answer_value =? where  currentnum=?", new Object[]{answerValue,currentNum});
    }

    /**
     * The argument named id is compared with question_id, not with the id column.
     */
    public void upSpecialErrordata(SQLiteDatabase db, String state,String id) {
        db.execSQL("update special set state =? where  question_id=?", new Object[]{state,id});
    }

    public void delete(SQLiteDatabase db,String id){
        db.execSQL("delete from special where pid_id=?", new Object[]{id});
    }

    /**
     * Reads param from the first matching row only. The cursor is closed on both branches before
     * returning.
     */
    public String queryExam(SQLiteDatabase db, String exampaper_id, String param) {
        String val = "";
        Cursor cursor = db.rawQuery("select * from exam where exampaper_id=?",new String[]{exampaper_id});
        if (cursor.moveToNext()){
            val = cursor.getString(cursor.getColumnIndex(param));
            cursor.close();
        } else {
            cursor.close();
        }
        return val;
    }

    /**
     * Returns one entry per answer row of the paper. There is no ORDER BY, so the order is
     * whatever SQLite yields; the list is empty when nothing matches.
     */
    public List<String> query(SQLiteDatabase db,  String params_value,String params) {
        List<String> data = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from answer where exampaper_id=?",new String[]{params_value});
        while (cursor.moveToNext()){
            String name = cursor.getString(cursor.getColumnIndex(params));
            data.add(name);
        }
        cursor.close();
        return data;
    }

    public List<String> querySpecialExam(SQLiteDatabase db,  String params_value,String params) {
        List<String> data = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from special where pid_id=?",new String[]{params_value});
        while (cursor.moveToNext()){
            String name = cursor.getString(cursor.getColumnIndex(params));
            data.add(name);
        }
        cursor.close();
        return data;
    }

    /**
     * Despite its name, table is a column of answer used in the WHERE clause. The loop overwrites
     * value on each row, so the last match wins: rows holding "A" then "B" return "B".
     */
    public String querySingle(SQLiteDatabase db, String id, String exampaper_id, String params,String table) {
        String value = "";
        Cursor cursor = db.rawQuery("select * from answer where " + table + "=? and exampaper_id=?",new String[]{id,exampaper_id});
        while (cursor.moveToNext()){
            value = cursor.getString(cursor.getColumnIndex(params));
        }
        cursor.close();
        return value;
    }
    /**
     * Last matching row wins; "" when the question has no collect row.
     */
    public String querycollected(SQLiteDatabase db, String id) {
        String value = "";
        Cursor cursor = db.rawQuery("select * from collect where question_id=? ",new String[]{id});
        while (cursor.moveToNext()){
            value = cursor.getString(cursor.getColumnIndex("collected"));
        }
        cursor.close();
        return value;
    }

    /**
     * Filters on currentnum only, across all pid_id groups; the last matching row's value is
     * returned.
     */
    public String querySpecial(SQLiteDatabase db,  String params_value,String params) {
        String val = "";
        Cursor cursor = db.rawQuery("select * from special where currentnum = ?",new String[]{params_value});
        while (cursor.moveToNext()){
            val = cursor.getString(cursor.getColumnIndex(params));
        }
        cursor.close();
        return val;
    }
    /**
     * c_count starts at -1 and stays there if the query throws. Only a count of exactly 0 gives
     * false, so a failed query returns true.
     */
    public Boolean isExistOfExamAnswer(SQLiteDatabase db, String question_id,String exam_id){
        Cursor c = null ;
        int c_count = -1 ;
        try {
            c = db.rawQuery("SELECT * FROM answer WHERE question_id = ? and exampaper_id = ?" , new String[]{question_id,exam_id}) ;
            c_count = c.getCount();
        } catch (Exception e) {
            e.printStackTrace() ;
        } finally {
            if ( c != null )
                c.close() ;
        }
        if (c_count == 0){
            return false ;
        }
        return true ;
    }

    /**
     * Same pattern as isExistOfExamAnswer: true for one or more rows and true when the query
     * fails.
     */
    public Boolean isExistOfSpecial(SQLiteDatabase db, String pid_id){
        Cursor c = null ;
        int c_count = -1 ;
        try {
            c = db.rawQuery("SELECT * FROM special WHERE pid_id = ?" , new String[]{pid_id}) ;
            c_count = c.getCount();
        } catch (Exception e) {
            e.printStackTrace() ;
        } finally {
            if ( c != null )
                c.close() ;
        }
        if (c_count == 0){
            return false ;
        }
        return true ;
    }
    /**
     * Same pattern, keyed on special.currentnum.
     */
    public Boolean isExistOfSpecialExam(SQLiteDatabase db,String currentnum){
        Cursor c = null ;
        int c_count = -1 ;
        try {
            c = db.rawQuery("SELECT * FROM special WHERE currentnum = ?" , new String[]{currentnum}) ;
            c_count = c.getCount();
        } catch (Exception e) {
            e.printStackTrace() ;
        } finally {
            if ( c != null )
                c.close() ;
        }
        if (c_count == 0){
            return false ;
        }
        return true ;
    }

    /**
     * Counts answer rows of the paper whose answer_value is neither null nor "". TextUtils.isEmpty
     * treats null as empty, so the values "A", "" and null give 1. An exception stops the loop and
     * returns the count reached so far.
     */
    public int doProblems(SQLiteDatabase db,  String exampaper_id) {
        int count = 0 ;
        Cursor c = null ;
        try {
            c = db.rawQuery("SELECT * FROM answer WHERE exampaper_id = ?" , new String[]{exampaper_id}) ;
            while (c.moveToNext()){
                String answer_value = c.getString(c.getColumnIndex("answer_value"));
                if (!TextUtils.isEmpty(answer_value)){
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace() ;
        } finally {
            if ( c != null )
                c.close() ;
        }
        return count;
    }
    /**
     * Same counting over special rows selected by pid_id.
     */
    public int doSpecialProblems(SQLiteDatabase db,  String exampaper_id) {
        int count = 0 ;
        Cursor c = null ;
        try {
            c = db.rawQuery("SELECT * FROM special WHERE pid_id = ?" , new String[]{exampaper_id}) ;
            while (c.moveToNext()){
                String answer_value = c.getString(c.getColumnIndex("answer_value"));
                if (!TextUtils.isEmpty(answer_value)){
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace() ;
        } finally {
            if ( c != null )
                c.close() ;
        }
        return count;
    }

    /**
     * table is pasted into the SQL and must have an exampaper_id column, as exam and answer do. A
     * failed query returns true, as in the other existence checks.
     */
    public Boolean isExistOfExam(SQLiteDatabase db, String exampaper_id,String table){
        Cursor c = null ;
        int c_count = -1 ;
        try {
            c = db.rawQuery("SELECT * FROM " + table + " WHERE exampaper_id = ?" , new String[]{exampaper_id}) ;
            c_count = c.getCount();
        } catch (Exception e) {
            e.printStackTrace() ;
        } finally {
            if ( c != null )
                c.close() ;
        }
        if (c_count == 0){
            return false ;
        }
        return true ;
    }
    /**
     * Same existence pattern over collect, keyed on question_id.
     */
    public Boolean isExistOfCollect(SQLiteDatabase db, String id){
        Cursor c = null ;
        int c_count = -1 ;
        try {
            c = db.rawQuery("SELECT * FROM collect WHERE question_id = ?" , new String[]{id}) ;
            c_count = c.getCount();
        } catch (Exception e) {
            e.printStackTrace() ;
        } finally {
            if ( c != null )
                c.close() ;
        }
        if (c_count == 0){
            return false ;
        }
        return true ;
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst succeeds. Exceptions are swallowed
     * silently and leave the result at 0.
     */
    public int getCount(SQLiteDatabase db, String exampaper_id) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) from answer WHERE exampaper_id = ?",new String[]{exampaper_id});
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Same as getCount, over special rows with this pid_id.
     */
    public int getCountSpecial(SQLiteDatabase db, String pid_id) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) from special WHERE pid_id = ?",new String[]{pid_id});
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Selecting only column keeps getColumnIndex aligned with it. The first matching row is used.
     */
    public String answerColumnById(String id,SQLiteDatabase db, String column, String exampaper_id) {
        String val = "";
        Cursor c = db.rawQuery("SELECT " + column + " FROM answer WHERE id = ? and exampaper_id = ?",new String[]{id,exampaper_id});
        if (c.moveToNext()){
            val = c.getString(c.getColumnIndex(column));
            c.close();
        } else {
            c.close();
        }
        return val;
    }

    /**
     * First special row with this currentnum; "" when none.
     */
    public String specialColumn(String currentNum,SQLiteDatabase db, String column) {
        String val = "";
        Cursor c = db.rawQuery("SELECT " + column + " FROM special WHERE currentnum = ?",new String[]{currentNum});
        if (c.moveToNext()){
            val = c.getString(c.getColumnIndex(column));
            c.close();
        } else {
            c.close();
        }
        return val;
    }
    /**
     * Like answerColumnById, but matched on currentnum within the paper.
     */
    public String answer(String currentNum,SQLiteDatabase db, String column, String exampaper_id) {
        String val = "";
        Cursor c = db.rawQuery("SELECT " + column + " FROM answer WHERE currentnum = ? and exampaper_id = ?",new String[]{currentNum,exampaper_id});
        if (c.moveToNext()){
            val = c.getString(c.getColumnIndex(column));
            c.close();
        } else {
            c.close();
        }
        return val;
    }

    /**
     * Removes every row but keeps the table and its schema.
     */
    public void dropTable(SQLiteDatabase db,String table){
        String sql = "DELETE FROM " + table;
        db.execSQL(sql);
    }

    /**
     * Clears answer_value to "" for all rows of the paper in the given table, which needs an
     * exampaper_id column.
     */
    public void updateTabledata(SQLiteDatabase db, String table, String param) {
        db.execSQL("update " + table + " set answer_value =? where  exampaper_id=?", new String[]{"",param});
    }

    /**
     * Starts at null, so no match returns null rather than ""; with several rows the last one
     * wins.
     */
    public  String queryPoints(SQLiteDatabase db,  String pptName,String page,String param){
        String value = null;
        Cursor cursor = db.rawQuery("select * from points where pptName=? and page=?", new String[]{pptName, page});
        while (cursor.moveToNext()) {
            value = cursor.getString(cursor.getColumnIndex(param));
        }
        cursor.close();

        return value;
    }

    /**
     * Changes only rows that already exist for this pptName and page; when none do, nothing is
     * stored, so a new entry needs isExistOfPoints followed by insertPoints.
     */
    public void upPoints(SQLiteDatabase db, String xpoint, String ypoint, String pptName,String page) {
        db.execSQL("update points set xpoints=? , ypoints=? where pptName=? and page=?",new Object[]{xpoint,ypoint,pptName,page});
    }

    /**
     * Deletes every points row for this pptName and page.
     */
    public void deletePoint(SQLiteDatabase db, String pptName,String page) {
        db.execSQL("delete from points where pptName=? and page=?", new Object[]{pptName,page});
    }

    public void insertPoints(SQLiteDatabase db, String pptName,String page,String xpoint,String ypoint){
        db.execSQL("insert into points(pptName,page,xpoints,ypoints) values(?,?,?,?)", new Object[]{pptName,page,xpoint,ypoint});
    }

    /**
     * Same existence pattern over points, keyed on pptName and page together.
     */
    public Boolean isExistOfPoints(SQLiteDatabase db, String pptName,String page){
        Cursor c = null ;
        int c_count = -1 ;
        try {
            c = db.rawQuery("SELECT * FROM points WHERE pptName = ? and page=?" , new String[]{pptName,page}) ;
            c_count = c.getCount();
        } catch (Exception e) {
            e.printStackTrace() ;
        } finally {
            if ( c != null )
                c.close() ;
        }
        if (c_count == 0){
            return false ;
        }
        return true ;
    }

}
