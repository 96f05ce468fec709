/*
 * Mutable pair of float x and y, both 0.0 until their setters run.
 */
package com.pelvavex.android.pelvavex.bean;

public class PaintViewPointBean {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
