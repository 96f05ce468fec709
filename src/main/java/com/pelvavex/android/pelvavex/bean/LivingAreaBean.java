/*
 * Holds six String values for one area, areaid, erp_id, name, abbre, sort and disabled, with plain
 * accessors. Nothing is parsed or checked, and unlike LivingJobBean no toString is defined.
 */
package com.pelvavex.android.pelvavex.bean;

public class LivingAreaBean {
    private String areaid;
    private String erp_id;
    private String name;
    private String abbre;
    /**
     * Kept as a String. Compared as text, 10 comes before 9, so numeric ordering needs parsing
     * first.
     */
    private String sort;
    private String disabled;

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setErp_id(String erp_id) {
        this.erp_id = erp_id;
    }

    public String getErp_id() {
        return erp_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAbbre(String abbre) {
        this.abbre = abbre;
    }

    public String getAbbre() {
        return abbre;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getDisabled() {
        return disabled;
    }
}
