/*
 * Holds one entry as descriptive strings such as id, title, type and url, together with state
 * values such as downStatus, progress_Size, downSize, totalSize, speed and current. Every member
 * is a bare field with a getter and setter, so no field is derived from another, and callers must
 * update related values together themselves. The class implements Serializable, and every field
 * type it holds (String, boolean, int, long) is serializable, so a whole entry can pass through
 * Java serialization; any field added later must keep that true.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;

public class DownEntity implements Serializable{
    private String id;
    private String c_time;
    private String c_type;
    private String is_down;
    private String is_use;
    private String num;
    private String stutas;
    private String title;
    private String type;
    private String url;
    /**
     * Starts as false, and so does checked, because no constructor is declared and only the
     * implicit no-argument one exists.
     */
    private boolean clickeb;       //当前条目（不）可点击
    /**
     * Starts as the fixed text nodowning rather than null, so a fresh entry already has a non-null
     * status, while all the other String fields start as null.
     */
    private String downStatus = "nodowning";//当前条目状态
    /**
     * Starts at 0, and setProgress_Size accepts any int, including negative values, because no
     * range is checked here.
     */
    private int progress_Size = 0;  //进度
    private String download_status;
    private boolean checked;


    /**
     * downSize and totalSize are longs that start at 0 and are set independently, and neither
     * setter touches progress_Size, so a caller that changes either size must recompute the
     * progress itself.
     */
    private long downSize;
    private long totalSize;
    private String pwd;
    /**
     * size and time are Strings kept apart from the long downSize and totalSize, and nothing here
     * keeps the two forms consistent.
     */
    private String size;
    private String time;
    private String classId;
    /**
     * speed is a long that starts at 0, and setSpeed replaces it rather than adding to it.
     */
    private long speed;
    private String keys;
    private String sdPath;
    /**
     * current is an int that starts at 0 and has no bounds check in its setter.
     */
    private int current;
    private String m3u8Path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getIs_down() {
        return is_down;
    }

    public void setIs_down(String is_down) {
        this.is_down = is_down;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStutas() {
        return stutas;
    }

    public void setStutas(String stutas) {
        this.stutas = stutas;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isClickeb() {
        return clickeb;
    }

    public void setClickeb(boolean clickeb) {
        this.clickeb = clickeb;
    }

    public String getDownStatus() {
        return downStatus;
    }

    /**
     * Accepts any text, and passing null replaces the nodowning default, after which getDownStatus
     * returns null.
     */
    public void setDownStatus(String downStatus) {
        this.downStatus = downStatus;
    }

    public int getProgress_Size() {
        return progress_Size;
    }

    public void setProgress_Size(int progress_Size) {
        this.progress_Size = progress_Size;
    }

    public String getDownload_status() {
        return download_status;
    }

    public void setDownload_status(String download_status) {
        this.download_status = download_status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getDownSize() {
        return downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getSdPath() {
        return sdPath;
    }

    public void setSdPath(String sdPath) {
        this.sdPath = sdPath;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getM3u8Path() {
        return m3u8Path;
    }

    public void setM3u8Path(String m3u8Path) {
        this.m3u8Path = m3u8Path;
    }

    @Override
    public String toString() {
        // Prints every field by name, pwd and keys included, so the resulting text carries
        // whatever those fields hold wherever it is logged or shown.
        return "DownEntity{" +
                "id='" + id + '\'' +
                ", c_time='" + c_time + '\'' +
                ", c_type='" + c_type + '\'' +
                ", is_down='" + is_down + '\'' +
                ", is_use='" + is_use + '\'' +
                ", num='" + num + '\'' +
                ", stutas='" + stutas + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", clickeb=" + clickeb +
                ", downStatus='" + downStatus + '\'' +
                ", progress_Size=" + progress_Size +
                ", download_status='" + download_status + '\'' +
                ", checked=" + checked +
                ", downSize=" + downSize +
                ", totalSize=" + totalSize +
                ", pwd='" + pwd + '\'' +
                ", size='" + size + '\'' +
                ", time='" + time + '\'' +
                ", classId='" + classId + '\'' +
                ", speed=" + speed +
                ", keys='" + keys + '\'' +
                ", sdPath='" + sdPath + '\'' +
                ", current=" + current +
                ", m3u8Path='" + m3u8Path + '\'' +
                '}';
    }
}
