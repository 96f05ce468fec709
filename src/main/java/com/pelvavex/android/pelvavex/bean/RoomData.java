/*
 * Holds the settings of one live room as thirty-two String fields, each with a setter and a
 * getter, plus a toString; LivingRoomBean carries it under its list field. Every value stays as
 * the text received, whether it is a flag, a list, a time or an amount with a unit. This class
 * does no parsing, sets no defaults and does no validation, so an unset field is null. Callers
 * that branch on a flag compare text, e.g. "1".equals(getTourist()), which treats null as not
 * equal without throwing.
 */
package com.pelvavex.android.pelvavex.bean;

public class RoomData {

    /**
     * t : 1
     * password : 0
     * name : 分销
     * time : 2017/12/5 16:35
     * areaid : 0
     * is_ds : 1
     * jinyan : 0
     * jinmai : 0
     * typejobid : 1
     * record : 0
     * tourist : 0
     * iswd : 0
     * isdy : 0
     * words : 0
     * delay : 0
     * wordrole : 1,2,3,4
     * delayrole : 1,2
     * notice : 1
     * greeing : 1
     * advic : 0
     * ykisd : 0
     * fbdisd : 0
     * ispeech : 0
     * ishidden : 0
     * mutype : 1
     * peopleli : 5分钟
     * subject : 1
     * top : 0
     * toptimes : 0分钟
     * third : 1
     */

    private String t;
    private String password;
    private String name;
    /**
     * teaname and teaprof appear in toString like every other field, but the sample comment above
     * does not list them, so they may be null.
     */
    private String teaname;
    private String teaprof;
    /**
     * time is formatted date-time text; comparing rooms by it needs parsing, because text order
     * and time order differ, e.g. "9:05" sorts after "10:05".
     */
    private String time;
    private String areaid;
    private String is_ds;
    /**
     * jinyan, jinmai and is_ds show 0 or 1 in the sample but accept any text; nothing here
     * restricts them to those two values.
     */
    private String jinyan;
    private String jinmai;
    private String typejobid;
    private String record;
    /**
     * LivingRoomBean's fp comment ties fp to tourist being 1. Both are plain strings, and nothing
     * in either class enforces that link.
     */
    private String tourist;
    private String iswd;
    private String isdy;
    private String words;
    private String delay;
    /**
     * wordrole and delayrole hold comma-separated codes in one string, such as 1,2,3,4. To test
     * one role, split on commas and compare each part, because a substring check for "1" would
     * also match "10".
     */
    private String wordrole;
    private String delayrole;
    private String notice;
    private String greeing;
    private String advic;
    private String ykisd;
    private String fbdisd;
    private String ispeech;
    private String ishidden;
    private String mutype;
    /**
     * peopleli and toptimes carry a unit suffix in the text, as in 5分钟, so Integer.parseInt on
     * them throws NumberFormatException unless the suffix is removed first.
     */
    private String peopleli;
    private String subject;
    /**
     * top and toptimes are set independently; nothing keeps a 0 in top consistent with the time
     * held in toptimes.
     */
    private String top;
    private String toptimes;
    private String third;

    public void setT(String t) {
        this.t = t;
    }

    public String getT() {
        return t;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTeaname(String teaname) {
        this.teaname = teaname;
    }

    public String getTeaname() {
        return teaname;
    }

    public void setTeaprof(String teaprof) {
        this.teaprof = teaprof;
    }

    public String getTeaprof() {
        return teaprof;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setIs_ds(String is_ds) {
        this.is_ds = is_ds;
    }

    public String getIs_ds() {
        return is_ds;
    }

    public void setJinyan(String jinyan) {
        this.jinyan = jinyan;
    }

    public String getJinyan() {
        return jinyan;
    }

    public void setJinmai(String jinmai) {
        this.jinmai = jinmai;
    }

    public String getJinmai() {
        return jinmai;
    }

    public void setTypejobid(String typejobid) {
        this.typejobid = typejobid;
    }

    public String getTypejobid() {
        return typejobid;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getRecord() {
        return record;
    }

    public void setTourist(String tourist) {
        this.tourist = tourist;
    }

    public String getTourist() {
        return tourist;
    }

    public void setIswd(String iswd) {
        this.iswd = iswd;
    }

    public String getIswd() {
        return iswd;
    }

    public void setIsdy(String isdy) {
        this.isdy = isdy;
    }

    public String getIsdy() {
        return isdy;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getDelay() {
        return delay;
    }

    /**
     * Stores the string unchanged: no splitting, trimming or deduplication happens, so any spaces
     * after commas carry into later comparisons.
     */
    public void setWordrole(String wordrole) {
        this.wordrole = wordrole;
    }

    public String getWordrole() {
        return wordrole;
    }

    public void setDelayrole(String delayrole) {
        this.delayrole = delayrole;
    }

    public String getDelayrole() {
        return delayrole;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }

    public void setGreeing(String greeing) {
        this.greeing = greeing;
    }

    public String getGreeing() {
        return greeing;
    }

    public void setAdvic(String advic) {
        this.advic = advic;
    }

    public String getAdvic() {
        return advic;
    }

    public void setYkisd(String ykisd) {
        this.ykisd = ykisd;
    }

    public String getYkisd() {
        return ykisd;
    }

    public void setFbdisd(String fbdisd) {
        this.fbdisd = fbdisd;
    }

    public String getFbdisd() {
        return fbdisd;
    }

    public void setIspeech(String ispeech) {
        this.ispeech = ispeech;
    }

    public String getIspeech() {
        return ispeech;
    }

    public void setIshidden(String ishidden) {
        this.ishidden = ishidden;
    }

    public String getIshidden() {
        return ishidden;
    }

    public void setMutype(String mutype) {
        this.mutype = mutype;
    }

    public String getMutype() {
        return mutype;
    }

    /**
     * The unit suffix is stored exactly as given; no conversion to minutes or any other number
     * happens on the way in.
     */
    public void setPeopleli(String peopleli) {
        this.peopleli = peopleli;
    }

    public String getPeopleli() {
        return peopleli;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getTop() {
        return top;
    }

    public void setToptimes(String toptimes) {
        this.toptimes = toptimes;
    }

    public String getToptimes() {
        return toptimes;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getThird() {
        return third;
    }

    /**
     * Lists all thirty-two fields in declaration order, each in quotes, so a null field prints as
     * 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "RoomData{" +
                "t='" + t + '\'' +
                ", password='" + password + '\'' +
                ", name='" + name + '\'' +
                ", teaname='" + teaname + '\'' +
                ", teaprof='" + teaprof + '\'' +
                ", time='" + time + '\'' +
                ", areaid='" + areaid + '\'' +
                ", is_ds='" + is_ds + '\'' +
                ", jinyan='" + jinyan + '\'' +
                ", jinmai='" + jinmai + '\'' +
                ", typejobid='" + typejobid + '\'' +
                ", record='" + record + '\'' +
                ", tourist='" + tourist + '\'' +
                ", iswd='" + iswd + '\'' +
                ", isdy='" + isdy + '\'' +
                ", words='" + words + '\'' +
                ", delay='" + delay + '\'' +
                ", wordrole='" + wordrole + '\'' +
                ", delayrole='" + delayrole + '\'' +
                ", notice='" + notice + '\'' +
                ", greeing='" + greeing + '\'' +
                ", advic='" + advic + '\'' +
                ", ykisd='" + ykisd + '\'' +
                ", fbdisd='" + fbdisd + '\'' +
                ", ispeech='" + ispeech + '\'' +
                ", ishidden='" + ishidden + '\'' +
                ", mutype='" + mutype + '\'' +
                ", peopleli='" + peopleli + '\'' +
                ", subject='" + subject + '\'' +
                ", top='" + top + '\'' +
                ", toptimes='" + toptimes + '\'' +
                ", third='" + third + '\'' +
                '}';
    }
}
