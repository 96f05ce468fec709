/*
 * Serializable read-only pair of part_id and part_name strings, null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;

public class PartBean implements Serializable {
    private String part_id;
    private String part_name;

    public String getPart_id() {
        return part_id;
    }

    public String getPart_name() {
        return part_name;
    }
}
