/*
 * Holds six String values, overall, qtimes, qnum, rignum, errnum and accuracy, with plain
 * accessors and a toString. None is parsed, and none is computed from another, so the class keeps
 * no relation among them. Any arithmetic on them needs parsing by the caller.
 */
package com.pelvavex.android.pelvavex.bean;

public class History {

    private String overall;
    private String qtimes;
    private String qnum;
    private String rignum;
    private String errnum;
    private String accuracy;

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public String getOverall() {
        return overall;
    }

    public void setQtimes(String qtimes) {
        this.qtimes = qtimes;
    }

    public String getQtimes() {
        return qtimes;
    }

    public void setQnum(String qnum) {
        this.qnum = qnum;
    }

    public String getQnum() {
        return qnum;
    }

    public void setRignum(String rignum) {
        this.rignum = rignum;
    }

    public String getRignum() {
        return rignum;
    }

    public void setErrnum(String errnum) {
        this.errnum = errnum;
    }

    public String getErrnum() {
        return errnum;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getAccuracy() {
        return accuracy;
    }

    /**
     * Prints every field as name='value', e.g. qnum='null' for a field never set.
     */
    @Override
    public String toString() {
        return "History{" +
                "overall='" + overall + '\'' +
                ", qtimes='" + qtimes + '\'' +
                ", qnum='" + qnum + '\'' +
                ", rignum='" + rignum + '\'' +
                ", errnum='" + errnum + '\'' +
                ", accuracy='" + accuracy + '\'' +
                '}';
    }
}
