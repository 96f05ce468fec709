/*
 * Holds the details of one replay item as ten String fields with accessors and a toString;
 * M3u8Bean carries it under data. Values such as length_time and size are kept as the text
 * received, so the bean does no parsing or range checks.
 */
package com.pelvavex.android.pelvavex.bean;

public class M3u8BeanData {

    /**
     * length_time : 01:00
     * lesson_type : 2
     */

    private String video_image;//回听视频的缩略图
    private String size;//文件大小
    /**
     * lesson_type is a string code, so the values listed in M3u8Bean's comment must be matched as
     * text, e.g. "2".equals(lesson_type).
     */
    private String lesson_type;
    /**
     * Holds formatted text such as 01:00 rather than a count, so turning it into a duration means
     * splitting on the colon and parsing each part.
     */
    private String length_time;//时长
    private String name;//课时名称
    private String lesson_title;
    private String url;
    private String introduction;
    private String key;
    /**
     * Because video_type is a String, the three codes must be matched as "0", "1" and "2"; null or
     * any other text matches none of them.
     */
    private String video_type;//0本地，1自有服务器，2阿里云

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public String getLength_time() {
        return length_time;
    }

    public void setLength_time(String length_time) {
        this.length_time = length_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLesson_title() {
        return lesson_title;
    }

    public void setLesson_title(String lesson_title) {
        this.lesson_title = lesson_title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    @Override
    public String toString() {
        // Prints all ten fields quoted, in declaration order; an unset field appears as 'null'.
        return "M3u8BeanData{" +
                "video_image='" + video_image + '\'' +
                ", size='" + size + '\'' +
                ", lesson_type='" + lesson_type + '\'' +
                ", length_time='" + length_time + '\'' +
                ", name='" + name + '\'' +
                ", lesson_title='" + lesson_title + '\'' +
                ", url='" + url + '\'' +
                ", introduction='" + introduction + '\'' +
                ", key='" + key + '\'' +
                ", video_type='" + video_type + '\'' +
                '}';
    }
}
