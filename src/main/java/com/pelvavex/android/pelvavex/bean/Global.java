/*
 * Holds three String values, score, raccuracy and qaccuracy, set and read through plain accessors.
 * None is parsed or checked, so each value comes back exactly as the text supplied.
 */
package com.pelvavex.android.pelvavex.bean;

public class Global {

    private String score;
    private String raccuracy;
    private String qaccuracy;

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setRaccuracy(String raccuracy) {
        this.raccuracy = raccuracy;
    }

    public String getRaccuracy() {
        return raccuracy;
    }

    public void setQaccuracy(String qaccuracy) {
        this.qaccuracy = qaccuracy;
    }

    public String getQaccuracy() {
        return qaccuracy;
    }

    /**
     * Prints each field as name='value', with a field never set shown as 'null'.
     */
    @Override
    public String toString() {
        return "Global{" +
                "score='" + score + '\'' +
                ", raccuracy='" + raccuracy + '\'' +
                ", qaccuracy='" + qaccuracy + '\'' +
                '}';
    }
}
