/*
 * Holds a cart snapshot as string totals and flags, plus one list of NormalCart and one of
 * SuitCart, each read and written only through plain accessors. The class is Serializable with no
 * declared serialVersionUID, so the JVM derives one from the class shape, and adding or removing
 * fields makes older serialized copies unreadable.
 */
package com.pelvavex.android.pelvavex.adapter.cart;

import java.io.Serializable;
import java.util.ArrayList;

public class CartScan implements Serializable {
    private String studytotle;
    private String productstotle;
    private String istj;
    private String issp;
    private ArrayList<NormalCart> normalCarts;
    private ArrayList<SuitCart> suitCarts;
    public String getStudytotle() {
        return studytotle;
    }
    public void setStudytotle(String studytotle) {
        this.studytotle = studytotle;
    }
    public String getProductstotle() {
        return productstotle;
    }
    public void setProductstotle(String productstotle) {
        this.productstotle = productstotle;
    }
    public String getIstj() {
        return istj;
    }
    public void setIstj(String istj) {
        this.istj = istj;
    }
    public String getIssp() {
        return issp;
    }
    public void setIssp(String issp) {
        this.issp = issp;
    }
    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public ArrayList<NormalCart> getNormalCarts() {
        return normalCarts;
    }
    public void setNormalCarts(ArrayList<NormalCart> normalCarts) {
        this.normalCarts = normalCarts;
    }
    public ArrayList<SuitCart> getSuitCarts() {
        return suitCarts;
    }
    public void setSuitCarts(ArrayList<SuitCart> suitCarts) {
        this.suitCarts = suitCarts;
    }
    @Override
    public String toString() {
        return "CartScan [studytotle=" + studytotle + ", productstotle="
                + productstotle + ", istj=" + istj + ", issp=" + issp
                + ", normalCarts=" + normalCarts + ", suitCarts=" + suitCarts
                + "]";
    }


}
