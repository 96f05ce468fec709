/*
 * Holds a baiban String and one UcBean reference, each with a getter and setter. No constructor,
 * toString or other logic is defined, so both start out null.
 */
package com.pelvavex.android.pelvavex.bean;

public class Glyinfo {

    private String baiban;
    private UcBean ucF99007a7a5e24aa0f3a0e0ed3e5cea3e;

    public String getBaiban() {
        return baiban;
    }

    public void setBaiban(String baiban) {
        this.baiban = baiban;
    }

    public UcBean getUcF99007a7a5e24aa0f3a0e0ed3e5cea3e() {
        return ucF99007a7a5e24aa0f3a0e0ed3e5cea3e;
    }

    public void setUcF99007a7a5e24aa0f3a0e0ed3e5cea3e(UcBean ucF99007a7a5e24aa0f3a0e0ed3e5cea3e) {
        this.ucF99007a7a5e24aa0f3a0e0ed3e5cea3e = ucF99007a7a5e24aa0f3a0e0ed3e5cea3e;
    }
}
