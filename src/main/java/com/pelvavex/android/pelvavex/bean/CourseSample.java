/*
 * Mutable holder of three string ids (id, courseId, parentId), a name, several type, status and
 * media strings, an int currentLevel and three booleans. Each field is written one at a time
 * through its setter. Nothing checks that the values agree with each other; for example, parentId
 * need not be set when haveParent is true.
 */
package com.pelvavex.android.pelvavex.bean;

public class CourseSample {
    private String id;
    private String courseId;
    private String parentId;
    private String name;
    private String lesson_type;
    private String currentType;
    private int currentLevel;
    /**
     * inPack, zhiboStatus and learningStatus are strings, so comparisons must match the exact
     * stored text.
     */
    private String inPack;
    private String zhiboStatus;
    private String learningStatus;
    /**
     * mediaLength and videoSize are strings with no unit or format enforced here; convert them
     * before any arithmetic.
     */
    private String mediaLength;
    private String videoSize;
    /**
     * The three booleans start false on a new instance and stay false until their setters run.
     */
    private boolean showChild;
    private boolean haveParent;
    private boolean haveChild;

    public void setIsHaveParent(boolean haveParent) {
        this.haveParent = haveParent;
    }

    /**
     * Reads haveChild, which setIsHaveChild below writes.
     */
    public boolean isHaveChild() {
        return haveChild;
    }

    public void setIsHaveChild(boolean haveChild) {
        this.haveChild = haveChild;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public String getCurrentType() {
        return currentType;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getInPack() {
        return inPack;
    }

    public void setInPack(String inPack) {
        this.inPack = inPack;
    }

    public String getZhiboStatus() {
        return zhiboStatus;
    }

    public void setZhiboStatus(String zhiboStatus) {
        this.zhiboStatus = zhiboStatus;
    }

    public String getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public String getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(String mediaLength) {
        this.mediaLength = mediaLength;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public boolean isShowChild() {
        return showChild;
    }

    /**
     * showChild is independent of haveChild: setting it true does not check that haveChild is
     * true.
     */
    public void setShowChild(boolean showChild) {
        this.showChild = showChild;
    }
}
