/*
 * Carries three string values, overall, accuracy and rank, in a serializable bean that is either
 * built empty and filled through setters, or built in one step with all three.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;

public class ScoreDataBean implements Serializable {
    private String overall;
    private String accuracy;
    private String rank;

    public ScoreDataBean() {
    }

    /**
     * Stores the three arguments as given, with no parsing or null checks, so a null value prints
     * as overall='null' in toString.
     */
    public ScoreDataBean(String overall, String accuracy, String rank) {
        this.overall = overall;
        this.accuracy = accuracy;
        this.rank = rank;
    }

    @Override
    public String toString() {
        return "ScoreDataBean{" +
                "overall='" + overall + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", rank='" + rank + '\'' +
                '}';
    }

    public String getOverall() {
        return overall;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
