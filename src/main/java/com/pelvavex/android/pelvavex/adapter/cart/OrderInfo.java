/*
 * Bundles what an order needs as plain data: an address_id, the two string totals, a CustomerInfo
 * and the lists of NormalCart and SuitCart lines, all set and read through accessors with no
 * checks. Serializing an instance writes the whole object graph, so it succeeds only if
 * CustomerInfo and SuitCart are serializable as well. With no declared serialVersionUID, adding
 * fields also breaks reading of older streams.
 */
package com.pelvavex.android.pelvavex.adapter.cart;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfo implements Serializable {
   private String address_id;
   private String studytotle;
   private String productstotle;
   private CustomerInfo customerInfo;
   private ArrayList<NormalCart> normalCarts;
   private ArrayList<SuitCart> suitCarts;
    public String getStudytotle() {
        return studytotle;
    }
    public void setStudytotle(String studytotle) {
        this.studytotle = studytotle;
    }
    public String getAddress_id() {
        return address_id;
    }
    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
    public String getProductstotle() {
        return productstotle;
    }
    public void setProductstotle(String productstotle) {
        this.productstotle = productstotle;
    }
    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }
    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }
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
    /**
     * Prints studytotle before address_id, unlike the field order, and nests the toString text of
     * customerInfo and of each list.
     */
    @Override
    public String toString() {
        return "OrderInfo [studytotle=" + studytotle + ", address_id="
                + address_id + ", productstotle=" + productstotle
                + ", customerInfo=" + customerInfo + ", normalCarts="
                + normalCarts + ", suitCarts=" + suitCarts + "]";
    }

}
