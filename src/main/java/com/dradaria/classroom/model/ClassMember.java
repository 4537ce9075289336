/*
 * Plain holder for one class member. It is filled either by the JSON constructor, which reads each
 * field by its server key, or field by field through the setters after the no-argument
 * constructor. The status is held twice: as statusValue, which the adapter uses for its decisions,
 * and as text in status. The JSON constructor keeps the two in step; the setters set each one
 * alone.
 */
package com.dradaria.classroom.model;

import org.json.JSONObject;

/**
 * A member of a class as the member list shows it: from the server's JSON, or from the stored class offline.
 * Status: 1 member, 0 asked to join, anything else not a member.
 */
public class ClassMember {

    private String name;
    private String userId;
    private String email;
    private String mobile;
    private String profileImage;
    private String status;
    private int statusValue;
    private String role;
    private String joinDate;
    private String address;
    private String rollNo;
    private String memberType;

    public ClassMember() {
    }

    public ClassMember(JSONObject json) {
        // optString turns a missing key into empty text rather than null.
        name = json.optString("name");
        userId = json.optString("user_id");
        email = json.optString("email");
        mobile = json.optString("mobile");
        profileImage = json.optString("profile_image");
        // A numeric string such as "1" is parsed; a missing or unparseable status becomes 0, the
        // asked-to-join value.
        statusValue = json.optInt("status");
        // Derived from statusValue so that both forms agree after parsing.
        status = String.valueOf(statusValue);
        role = json.optString("role");
        joinDate = json.optString("join_date");
        address = json.optString("address");
        rollNo = json.optString("roll_no");
        memberType = json.optString("member_type");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusValue() {
        return statusValue;
    }

    /**
     * Does not update status; a caller that sets one must set the other to keep them in step.
     */
    public void setStatusValue(int statusValue) {
        this.statusValue = statusValue;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
