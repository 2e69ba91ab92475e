/*
 * Data holder with only a no-argument constructor and getters; its fields are filled from a
 * snapshot's children of the same names, and an absent child leaves its field null, which the
 * adapter shows as blank.
 */
package com.cytezo.yoonetApp.Models;

/**
 * A Businessinfo/<uid> node; the property names match the keys that
 * BusinessInfoActivity.saveUserInfo writes.
 */
public class Businessinfo {
    private String businesscellphone;
    private String status;
    private String workinghours;
    private String address;
    private String email;

    public Businessinfo() {
    }

    public String getBusinesscellphone() {
        return businesscellphone;
    }

    public String getStatus() {
        return status;
    }

    public String getWorkinghours() {
        return workinghours;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }
}
