/*
 * Holds seven String values for one job entry, id, name, erp_id, add_username, add_time, sort and
 * disabled, with plain accessors and a toString. Nothing is parsed or validated, and every field
 * stays null until its setter runs.
 */
package com.pelvavex.android.pelvavex.bean;

public class LivingJobBean {
    private String id;
    private String name;
    private String erp_id;
    private String add_username;
    /**
     * Kept as text, so no date or time parsing happens in this class.
     */
    private String add_time;
    /**
     * A String like the rest. As text, 10 sorts before 9, so numeric ordering needs parsing.
     */
    private String sort;
    private String disabled;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setErp_id(String erp_id) {
        this.erp_id = erp_id;
    }

    public String getErp_id() {
        return erp_id;
    }

    public void setAdd_username(String add_username) {
        this.add_username = add_username;
    }

    public String getAdd_username() {
        return add_username;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAdd_time() {
        return add_time;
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

    @Override
    public String toString() {
        // Prints all seven fields as name='value'. A field never set shows as 'null', e.g.
        // LivingJobBean{id='null', name='null', ...} for a new instance.
        return "LivingJobBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", erp_id='" + erp_id + '\'' +
                ", add_username='" + add_username + '\'' +
                ", add_time='" + add_time + '\'' +
                ", sort='" + sort + '\'' +
                ", disabled='" + disabled + '\'' +
                '}';
    }
}
