/*
 * Carries the eight String fields of one row that DoProblemBean keeps in its data list; the class
 * only stores, returns and prints them, with no checks or conversions.
 */
package com.pelvavex.android.pelvavex.bean;

/**
 * doproblem的每个条目显示
 */
public class DoProlemItemBean {
    private String testanswerid;
    private String paper_type;
    private String testpaperid;
    private String status;
    private String endtime;
    private String right;
    private String name;
    /**
     * Every field, including right and qtotal, is a String, and nothing here parses them, so a
     * caller doing arithmetic must convert them and handle null or non-numeric text itself.
     */
    private String qtotal;

    public DoProlemItemBean() {
    }

    /**
     * Arguments are assigned in the order given, and all of them are Strings, so swapping two at a
     * call site still compiles and puts the values into the wrong fields.
     */
    public DoProlemItemBean(String testanswerid, String paper_type, String testpaperid, String status, String endtime, String right, String name, String qtotal) {
        this.testanswerid = testanswerid;
        this.paper_type = paper_type;
        this.testpaperid = testpaperid;
        this.status = status;
        this.endtime = endtime;
        this.right = right;
        this.name = name;
        this.qtotal = qtotal;
    }

    public String getTestanswerid() {
        return testanswerid;
    }

    public void setTestanswerid(String testanswerid) {
        this.testanswerid = testanswerid;
    }

    public String getPaper_type() {
        return paper_type;
    }

    public void setPaper_type(String paper_type) {
        this.paper_type = paper_type;
    }

    public String getTestpaperid() {
        return testpaperid;
    }

    public void setTestpaperid(String testpaperid) {
        this.testpaperid = testpaperid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQtotal() {
        return qtotal;
    }

    public void setQtotal(String qtotal) {
        this.qtotal = qtotal;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside quotes, for example status='null', so the
        // output cannot tell a null value apart from the four-letter string null.
        return "DoProlemItemBean{" +
                "testanswerid='" + testanswerid + '\'' +
                ", paper_type='" + paper_type + '\'' +
                ", testpaperid='" + testpaperid + '\'' +
                ", status='" + status + '\'' +
                ", endtime='" + endtime + '\'' +
                ", right='" + right + '\'' +
                ", name='" + name + '\'' +
                ", qtotal='" + qtotal + '\'' +
                '}';
    }
}
