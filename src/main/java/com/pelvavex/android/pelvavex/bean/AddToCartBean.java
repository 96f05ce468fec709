/*
 * Holds only the integer status of an add-to-cart response, which is 0 when unset.
 */
package com.pelvavex.android.pelvavex.bean;

public class AddToCartBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
