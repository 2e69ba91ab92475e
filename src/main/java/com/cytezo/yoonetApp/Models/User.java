package com.cytezo.yoonetApp.Models;

/**
 * A Users/<uid> node. The business type (such as "Beauty Salon") is kept in fullname.
 */
public class User {
    private String fullname;
    private String uid;

    public User() {
    }

    public String getFullname() {
        return fullname;
    }

    public String getUid() {
        return uid;
    }
}
