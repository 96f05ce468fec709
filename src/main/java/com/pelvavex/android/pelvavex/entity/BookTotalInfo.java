/*
 * Groups a book's detail data: a BookInfo, a list of BookImage, a list of BookProductPackage, and
 * two strings for promote_price and activitydiscount, each held exactly as its setter receives it.
 * Prices stay strings, so any arithmetic on them needs parsing first.
 */
package com.pelvavex.android.pelvavex.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BookTotalInfo implements Serializable {
    private BookInfo bookInfo;
    private ArrayList<BookImage> images;
    private ArrayList<BookProductPackage> product_package;
    private String promote_price;
    private String activitydiscount;

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public ArrayList<BookImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<BookImage> images) {
        this.images = images;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public String getActivitydiscount() {
        return activitydiscount;
    }

    public void setActivitydiscount(String activitydiscount) {
        this.activitydiscount = activitydiscount;
    }

    public ArrayList<BookProductPackage> getProduct_package() {
        return product_package;
    }

    public void setProduct_package(ArrayList<BookProductPackage> product_package) {
        this.product_package = product_package;
    }

    /**
     * Prints product_package last although it is declared before promote_price; a null list prints
     * as null, and a non-null list shows each element's own toString.
     */
    @Override
    public String toString() {
        return "BookTotalInfo [bookInfo=" + bookInfo + ", images=" + images
                + ", promote_price=" + promote_price + ", activitydiscount="
                + activitydiscount + ", product_package=" + product_package
                + "]";
    }




}
