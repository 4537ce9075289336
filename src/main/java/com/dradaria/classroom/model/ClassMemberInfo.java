/*
 * Realm-stored copy of a class member, read back through getters. The fields keep the server's
 * snake_case key names, and the id, status and member type are ints.
 */
package com.dradaria.classroom.model;

import io.realm.RealmObject;

/**
 * Realm model: a member of a class, as get_class_details lists them.
 */
public class ClassMemberInfo extends RealmObject {
    /**
     * Realm persists these fields directly, so renaming or retyping one changes the stored schema
     * and needs a Realm migration.
     */
    private String name;
    private int user_id;
    private String email;
    private String mobile;
    private String profile_image;
    private int status;
    private String role;
    private String join_date;
    private String address;
    private String roll_no;
    private int member_type;

    public String getName() {
        return name;
    }

    public int getUserId() {
        return user_id;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfileImage() {
        return profile_image;
    }

    public int getStatus() {
        return status;
    }

    public String getRole() {
        return role;
    }

    public String getJoinDate() {
        return join_date;
    }

    public String getAddress() {
        return address;
    }

    public String getRollNo() {
        return roll_no;
    }

    public int getMemberType() {
        return member_type;
    }
}
