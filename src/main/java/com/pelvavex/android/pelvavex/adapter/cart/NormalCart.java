/*
 * Carries one cart line as strings for ids, name, option, quantity, price and money fields, an int
 * fav_code and a list of youhuiCodes, with a getter and setter for each field and a toString that
 * prints every field. Values such as quantity and price are kept as strings, so callers must parse
 * them before any arithmetic and must handle text that does not parse. No field is checked or
 * derived here, and each setter stores what it is given, null included.
 */
package com.pelvavex.android.pelvavex.adapter.cart;

import java.io.Serializable;
import java.util.ArrayList;

public class NormalCart implements Serializable {
    private String product_id;
    private String category_id;
    private String name;
    private String option;
    private String product_adde;
    private String quantity;
    private String price;
    private String nopay_money;
    private String favorable;
    private String total;
    private String favorableselect;
    /**
     * Unlike the other fields this is an int, so an instance that never had it set reads 0 rather
     * than null.
     */
    private int fav_code;
    /**
     * Stays null until setYouhuiCodes is called, and getYouhuiCodes returns this same list object,
     * so edits by the caller change this cart line.
     */
    private ArrayList<String> youhuiCodes;
    private  String index;
    private String addname;

    public ArrayList<String> getYouhuiCodes() {
        return youhuiCodes;
    }

    public void setYouhuiCodes(ArrayList<String> youhuiCodes) {
        this.youhuiCodes = youhuiCodes;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getAddname() {
        return addname;
    }

    public void setAddname(String addname) {
        this.addname = addname;
    }

    public String getProduct_id() {
        return product_id;
    }
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
    public String getCategory_id() {
        return category_id;
    }
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getOption() {
        return option;
    }
    public void setOption(String option) {
        this.option = option;
    }
    public String getProduct_adde() {
        return product_adde;
    }
    public void setProduct_adde(String product_adde) {
        this.product_adde = product_adde;
    }
    public String getQuantity() {
        return quantity;
    }
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getNopay_money() {
        return nopay_money;
    }
    public void setNopay_money(String nopay_money) {
        this.nopay_money = nopay_money;
    }
    public String getFavorable() {
        return favorable;
    }
    public void setFavorable(String favorable) {
        this.favorable = favorable;
    }
    public String getTotal() {
        return total;
    }
    public void setTotal(String total) {
        this.total = total;
    }
    public int getFav_code() {
        return fav_code;
    }
    public void setFav_code(int fav_code) {
        this.fav_code = fav_code;
    }

    public String getFavorableselect() {
        return favorableselect;
    }

    public void setFavorableselect(String favorableselect) {
        this.favorableselect = favorableselect;
    }

    /**
     * Builds the text by string concatenation, so null fields print as the word null and the
     * youhuiCodes list prints through ArrayList's own toString, for example [a, b].
     */
    @Override
    public String toString() {
        return "NormalCart [product_id=" + product_id + ", category_id="
                + category_id + ", name=" + name + ", option=" + option
                + ", product_adde=" + product_adde + ", quantity=" + quantity
                + ", price=" + price + ", nopay_money=" + nopay_money
                + ", favorable=" + favorable + ", total=" + total
                + ", favorableselect=" + favorableselect + ", fav_code="
                + fav_code + ", youhuiCodes=" + youhuiCodes + ", index=" + index + ", addname=" + addname + "]";
    }





}
