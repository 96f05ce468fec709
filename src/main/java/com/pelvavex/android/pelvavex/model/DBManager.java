/*
 * Stores and reads exam papers in a local SQLite database opened through DBSqlLite. Each
 * XingCe_Question is split across five tables (info, bodys, bodys_tid, proinfos, baseinfo) that
 * all carry the paper's testpaperid. addQuestion opens one writable connection and passes it to
 * the AddQuestion* helpers, which each insert one part; getQuestion rebuilds a question with the
 * query* helpers on a connection the caller supplies. Methods without a SQLiteDatabase parameter
 * open their own; the rest use the one given and leave closing it to the caller, except
 * getQuestion. The writers and the area and paged lookups catch and print errors, while the
 * per-table query helpers let them propagate.
 */
package com.pelvavex.android.pelvavex.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvavex.android.pelvavex.entity.ExamEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class DBManager {
    /**
     * Helper that owns the questions.db file; every database handle used in this class comes from
     * it.
     */
    private DBSqlLite dbsqlite;

    public DBManager(Context context)
    {
        this.dbsqlite = new DBSqlLite(context);
    }


    /**
     * const Data Accesser block
     */
    public SQLiteDatabase getWritableDatabase(){
        // The caller owns the returned handle and must close it; addQuestion,
        // deleteQuestionByTestpaperid, queryInfoByAreaid and queryExamsFromDB do so in a finally
        // block.
        return dbsqlite.getWritableDatabase();
    }
    public SQLiteDatabase getReadableDatabase(){
        return dbsqlite.getReadableDatabase();
    }

    /**
     * add Data function
     */

    public void addQuestion(XingCe_Question qt) {
        if(qt != null) {
            SQLiteDatabase db = null;
            try{
                db = getWritableDatabase();
                // Parsing comes first, so a non-numeric testpaperid throws NumberFormatException,
                // which is caught below before any row is written; the int becomes the testpaperid
                // of every child row.
                int qid = Integer.parseInt(qt.getInfo().getTestpaperid());
                // This check returns true only when no info row exists, so a paper that is already
                // stored is skipped and a repeated call writes nothing.
                if(isInfoByTestpaperid(qt.getInfo().getTestpaperid(), db)) {
                    // Each helper catches its own exceptions, so a failure in one table does not
                    // stop the others, and no transaction wraps these inserts, so rows already
                    // written stay.
                    AddQuestionInfo(qt.getInfo(), db);
                    AddQuestionBodys(qt.getBodys(), qid, db);
                    AddQuestionProinfos(qt.getProinfos(), qid, db);
                    AddQuestionBaseinfo(qt.getBaseinfo(), qid, db);
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public void AddQuestionInfo(XingCe_Question_Info qtInfo, SQLiteDatabase db){
        try{
            ContentValues info_cv = new ContentValues();
            // testpaperid is the table's primary key; SQLiteDatabase.insert returns -1 instead of
            // throwing when the row conflicts.
            info_cv.put("testpaperid", Integer.parseInt(qtInfo.getTestpaperid()));
            info_cv.put("title", qtInfo.getTitle());
            info_cv.put("areaid", qtInfo.getAreaid());
            info_cv.put("sortid", qtInfo.getSortid());
            info_cv.put("date", qtInfo.getDate());
            info_cv.put("timelimit", qtInfo.getTimelimit());

            db.insert("info", null, info_cv);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes one bodys row per body and then that body's tid list; an exception partway through
     * ends the loop, and the remaining bodies are not written.
     */
    public void AddQuestionBodys(ArrayList<XingCe_Question_Body> bodys, int qid, SQLiteDatabase db){
        try{
            for(XingCe_Question_Body b : bodys) {
                ContentValues body_cv = new ContentValues();
                body_cv.put("testpaperid", qid);
                body_cv.put("title", b.getTitle());
                body_cv.put("bodyid", b.getBodyid());
                db.insert("bodys", null, body_cv);
                // The bodyid string is the link that queryBodys_idBybodyid later uses to read
                // these tid rows back.
                AddQuestionBodys_tid(b.getTid(), qid, b.getBodyid(), db);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void AddQuestionBodys_tid(ArrayList<String> bodys_id, int qid, String bodys_body_id, SQLiteDatabase db){
        try{
            for(String b : bodys_id) {
                ContentValues id_cv = new ContentValues();
                id_cv.put("testpaperid", qid);
                id_cv.put("bodys_id", bodys_body_id);
                id_cv.put("tid", b);
                db.insert("bodys_tid", null, id_cv);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void AddQuestionProinfos(HashMap<String, XingCe_Question_Proinfo> proinfos, int qid, SQLiteDatabase db){
        try{
            // The map keys are not stored; on read, proinfos are keyed by their id column and
            // baseinfo by basedprobid, so a key survives the round trip only if it equals that
            // value.
            Set<String> proinfos_key = proinfos.keySet();
            for(String key : proinfos_key) {
                XingCe_Question_Proinfo p = proinfos.get(key);
                ContentValues proinfo_cv = new ContentValues();
                proinfo_cv.put("testpaperid", qid);
                proinfo_cv.put("ttype", p.getTtype());
                proinfo_cv.put("id", p.getId());
                proinfo_cv.put("title", p.getTitle());
                proinfo_cv.put("titles", p.getTitles());
                proinfo_cv.put("option", p.getOption());
                proinfo_cv.put("optionnum", p.getOptionnum());
                proinfo_cv.put("answer", p.getAnswer());
                proinfo_cv.put("analysis", p.getAnalysis());
                proinfo_cv.put("askpic", p.getAskpic());
                proinfo_cv.put("baseid", p.getBaseid());
                proinfo_cv.put("kd", p.getKd());
                proinfo_cv.put("content", p.getContent());
                db.insert("proinfos", null, proinfo_cv);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void AddQuestionBaseinfo(HashMap<String, XingCe_Question_Baseinfo> baseinfo, int qid, SQLiteDatabase db){
        try{
            Set<String> baseinfo_key = baseinfo.keySet();
            for(String key : baseinfo_key) {
                XingCe_Question_Baseinfo b = baseinfo.get(key);
                ContentValues baseinfo_cv = new ContentValues();
                baseinfo_cv.put("testpaperid", qid);
                baseinfo_cv.put("basedprobid", b.getBasedprobid());
                baseinfo_cv.put("title", b.getTitle());
                baseinfo_cv.put("titles", b.getTitles());
                baseinfo_cv.put("content", b.getContent());
                baseinfo_cv.put("option", b.getOption());
                baseinfo_cv.put("ustatus", b.getUstatus());
                db.insert("baseinfo", null, baseinfo_cv);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Delete Data function
     */

    public void deleteQuestionByTestpaperid(String testpaperid){
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // All five deletes use the same filter; an exception ends the sequence and leaves the
            // later tables untouched.
            db.delete("info", "testpaperid = ?", new String[]{testpaperid});
            db.delete("bodys", "testpaperid = ?", new String[]{testpaperid});
            db.delete("bodys_tid", "testpaperid = ?", new String[]{testpaperid});
            db.delete("proinfos", "testpaperid = ?", new String[]{testpaperid});
            db.delete("baseinfo", "testpaperid = ?", new String[]{testpaperid});
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Query Data function
     */

    public XingCe_Question getQuestion(String testpaperid, SQLiteDatabase db) {
        XingCe_Question q = new XingCe_Question();
        q.setInfo(queryInfoByTestpaperid(testpaperid, db));
        q.setBodys(queryBodysByTestpaperid(testpaperid, db));
        q.setProinfos(queryProinfosByTestpaperid(testpaperid, db));
        q.setBaseinfo(queryBaseinfoByTestpaperid(testpaperid, db));
        // Closes the connection it was given, so the caller must not use that handle afterwards.
        db.close();
        return q;
    }

    public XingCe_Question_Info queryInfoByTestpaperid(String testpaperid, SQLiteDatabase db){
        // testpaperid is the primary key, so at most one row matches; the result is null when none
        // does.
        Cursor c = db.rawQuery("SELECT * FROM info WHERE testpaperid = ?", new String[]{testpaperid});
        XingCe_Question_Info info = null;
        while(c.moveToNext()){
            info = new XingCe_Question_Info();
            // The column is INTEGER, so it is read as an int and turned back into text, e.g. 42
            // becomes "42".
            info.setTestpaperid("" + c.getInt(c.getColumnIndex("testpaperid")));
            info.setTitle(c.getString(c.getColumnIndex("title")));
            info.setAreaid(c.getString(c.getColumnIndex("areaid")));
            info.setSortid(c.getString(c.getColumnIndex("sortid")));
            info.setDate(c.getString(c.getColumnIndex("date")));
            info.setTimelimit(c.getString(c.getColumnIndex("timelimit")));
        }
        c.close();
        return info;
    }

    public ArrayList<XingCe_Question_Body> queryBodysByTestpaperid(String testpaperid, SQLiteDatabase db){
        Cursor c = db.rawQuery("SELECT * FROM bodys WHERE testpaperid = ?", new String[]{testpaperid});
        ArrayList<XingCe_Question_Body> bodys = new ArrayList<>();
        while(c.moveToNext()){
            XingCe_Question_Body body = new XingCe_Question_Body();
            // Read as an int and rebuilt as text, so a stored "007" comes back as "7", and that
            // value is what the tid lookup below matches on.
            String id = "" + c.getInt(c.getColumnIndex("bodyid"));
            body.setBodyid(id);
            body.setTitle(c.getString(c.getColumnIndex("title")));
            // Runs a second query on the same connection while this cursor is still open.
            body.setTid(queryBodys_idBybodyid(id, db));
            bodys.add(body);
        }
        c.close();
        return bodys;
    }

    public XingCe_Question_Body queryBodysBybodyid(String bodyid, SQLiteDatabase db){
        Cursor c = db.rawQuery("SELECT * FROM bodys WHERE bodyid = ?", new String[]{bodyid});
        // Unlike the other single-row lookups, returns an empty body rather than null when nothing
        // matches; if several rows share the bodyid, the last one wins.
        XingCe_Question_Body body = new XingCe_Question_Body();
        while(c.moveToNext()){
            body = new XingCe_Question_Body();
            String id = "" + c.getInt(c.getColumnIndex("bodyid"));
            body.setBodyid(id);
            body.setTitle(c.getString(c.getColumnIndex("title")));
            body.setTid(queryBodys_idBybodyid(id, db));
        }
        c.close();
        return body;
    }

    /**
     * Matches on bodys_id alone, so tid rows from every paper with that body id are returned.
     */
    public ArrayList<String> queryBodys_idBybodyid(String bodyid, SQLiteDatabase db){
        Cursor c = db.rawQuery("SELECT * FROM bodys_tid WHERE bodys_id = ?", new String[]{bodyid});
        ArrayList<String> bodys_id = new ArrayList<>();
        while(c.moveToNext()){
            bodys_id.add(c.getString(c.getColumnIndex("tid")));
        }
        c.close();
        return bodys_id;
    }

    public XingCe_Question_Proinfo queryProinfosById(String id, SQLiteDatabase db){
        Cursor c = db.rawQuery("SELECT * FROM proinfos WHERE id = ?", new String[]{id});
        // Null when no row matches; if several share the id, the last row read is returned.
        XingCe_Question_Proinfo proinfo = null;
        while(c.moveToNext()){
            proinfo = new XingCe_Question_Proinfo();
            proinfo.setId(c.getString(c.getColumnIndex("id")));
            proinfo.setTtype(c.getInt(c.getColumnIndex("ttype")));
            proinfo.setTitle(c.getString(c.getColumnIndex("title")));
            proinfo.setTitles(c.getString(c.getColumnIndex("titles")));
            proinfo.setOption(c.getString(c.getColumnIndex("option")));
            proinfo.setOptionnum(c.getString(c.getColumnIndex("optionnum")));
            proinfo.setAnswer(c.getString(c.getColumnIndex("answer")));
            proinfo.setAnalysis(c.getString(c.getColumnIndex("analysis")));
            proinfo.setAskpic(c.getString(c.getColumnIndex("askpic")));
            proinfo.setBaseid(c.getString(c.getColumnIndex("baseid")));
            proinfo.setKd(c.getString(c.getColumnIndex("kd")));
            proinfo.setContent(c.getString(c.getColumnIndex("content")));
        }
        c.close();
        return proinfo;
    }

    public HashMap<String, XingCe_Question_Proinfo> queryProinfosByTestpaperid(String testpaperid, SQLiteDatabase db){
        Cursor c = db.rawQuery("SELECT * FROM proinfos WHERE testpaperid = ?", new String[]{testpaperid});
        HashMap<String, XingCe_Question_Proinfo> proinfos = new HashMap<>();
        while(c.moveToNext()){
            XingCe_Question_Proinfo proinfo = new XingCe_Question_Proinfo();
            proinfo.setId(c.getString(c.getColumnIndex("id")));
            proinfo.setTtype(c.getInt(c.getColumnIndex("ttype")));
            proinfo.setTitle(c.getString(c.getColumnIndex("title")));
            proinfo.setTitles(c.getString(c.getColumnIndex("titles")));
            proinfo.setOption(c.getString(c.getColumnIndex("option")));
            proinfo.setOptionnum(c.getString(c.getColumnIndex("optionnum")));
            proinfo.setAnswer(c.getString(c.getColumnIndex("answer")));
            proinfo.setAnalysis(c.getString(c.getColumnIndex("analysis")));
            proinfo.setAskpic(c.getString(c.getColumnIndex("askpic")));
            proinfo.setBaseid(c.getString(c.getColumnIndex("baseid")));
            proinfo.setKd(c.getString(c.getColumnIndex("kd")));
            proinfo.setContent(c.getString(c.getColumnIndex("content")));

            // Keyed by the id column, so rows with a duplicate id overwrite earlier ones in the
            // map.
            proinfos.put(c.getString(c.getColumnIndex("id")), proinfo);
        }
        c.close();
        return proinfos;
    }

    public XingCe_Question_Baseinfo queryBaseinfoByBasedprobid(String basedprobid, SQLiteDatabase db){
        Cursor c = db.rawQuery("SELECT * FROM baseinfo WHERE basedprobid = ?", new String[]{basedprobid});
        // Null when no row matches; with several matches, the last one read is kept.
        XingCe_Question_Baseinfo baseinfo = null;
        while(c.moveToNext()){
            baseinfo = new XingCe_Question_Baseinfo();
            baseinfo.setBasedprobid("" + c.getInt(c.getColumnIndex("basedprobid")));
            baseinfo.setTitle(c.getString(c.getColumnIndex("title")));
            baseinfo.setTitles(c.getString(c.getColumnIndex("titles")));
            baseinfo.setContent(c.getString(c.getColumnIndex("content")));
            baseinfo.setOption(c.getString(c.getColumnIndex("option")));
            baseinfo.setUstatus(c.getString(c.getColumnIndex("ustatus")));
        }
        c.close();
        return baseinfo;
    }

    public HashMap<String, XingCe_Question_Baseinfo> queryBaseinfoByTestpaperid(String testpaperid, SQLiteDatabase db){
        Cursor c = db.rawQuery("SELECT * FROM baseinfo WHERE testpaperid = ?", new String[]{testpaperid});
        HashMap<String, XingCe_Question_Baseinfo> baseinfos = new HashMap<>();
        while(c.moveToNext()){
            XingCe_Question_Baseinfo baseinfo = new XingCe_Question_Baseinfo();
            baseinfo.setBasedprobid("" + c.getInt(c.getColumnIndex("basedprobid")));
            baseinfo.setTitle(c.getString(c.getColumnIndex("title")));
            baseinfo.setTitles(c.getString(c.getColumnIndex("titles")));
            baseinfo.setContent(c.getString(c.getColumnIndex("content")));
            baseinfo.setOption(c.getString(c.getColumnIndex("option")));
            baseinfo.setUstatus(c.getString(c.getColumnIndex("ustatus")));
            // The key is basedprobid read as an int and turned into text, so entries with the same
            // number collapse into one.
            baseinfos.put("" + c.getInt(c.getColumnIndex("basedprobid")), baseinfo);
        }
        c.close();
        return baseinfos;
    }

    /**
     * Returns the matching paper ids as strings; the list is empty when nothing matches or the
     * query fails.
     */
    public ArrayList<String> queryInfoByAreaid(String areaid) {
        ArrayList<String> qid_list = new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
            c = db.rawQuery("SELECT testpaperid FROM info WHERE areaid = ?", new String[]{areaid});
            while(c.moveToNext()){
                qid_list.add("" + c.getInt(c.getColumnIndex("testpaperid")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(c != null){
                c.close();
            }
            if(db != null){
                db.close();
            }
        }
        return qid_list;
    }

    /**
     * Data contain judge function
     */

    public Boolean isInfoByTestpaperid(String testpaperid, SQLiteDatabase db){
        // Stays -1 if the query throws, which makes the method return false, the same answer as
        // when the paper exists.
        int c_count = -1;
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT testpaperid FROM info WHERE testpaperid = ?", new String[]{testpaperid});
            c_count = c.getCount();
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if(c != null){
                c.close();
            }
        }

        // True means no info row holds this testpaperid.
        return c_count == 0 ? true : false;
    }

    /**
     * Does the same check on its own readable connection; exceptions here are not caught.
     */
    public Boolean isInfoByTestpaperid(String testpaperid){
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT testpaperid FROM info WHERE testpaperid = ?", new String[]{testpaperid});
        int c_count = c.getCount();
        c.close();
        db.close();
        return c_count == 0 ? true : false;
    }


    /**
     * 主题下的考试信息
     */
    public ArrayList<ExamEntity> queryExamsFromDB(String sortId,int page ,int pageSize){
        // page is 1-based: page 3 with pageSize 10 gives num 20, so LIMIT 20, 10 returns the 21st
        // to 30th rows in areaid order.
        int num=(page-1)*pageSize;
        Cursor c = null;
        SQLiteDatabase db  =  null;
        ArrayList<ExamEntity> exa_list = new ArrayList<>();
        try {
            db =  getReadableDatabase();
            // The offset and page size are ints concatenated into the SQL, while sortId is bound
            // as a parameter.
            c= db.rawQuery("SELECT * FROM info  WHERE sortid = ? order by areaid limit "+num+", "+pageSize,
                    new String[]{sortId});
            while (c.moveToNext()){
                ExamEntity exa = new ExamEntity();
                // getString on the INTEGER testpaperid yields its decimal text.
                exa.setId(c.getString(c.getColumnIndex("testpaperid")));
                exa.setTitle(c.getString(c.getColumnIndex("title")));
                exa.setTime(c.getString(c.getColumnIndex("date")));
                exa_list.add(exa);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(c != null){
                c.close();
            }
            if(db != null){
                db.close();
            }
        }
        return exa_list;
    }

}
