/*
 * Holds a status code beside the data list of users, each carrying only a name and a mobile
 * number, both kept as strings.
 */
package com.dradaria.model;

import java.util.List;

/**
 * The answer of single_class_details: the users of one class.
 */
public class UserSummeryDetailsScreen {

    private int status;
    private List<UserBean> data;

    public int getStatus() {
        return status;
    }

    public List<UserBean> getData() {
        return data;
    }

    public static class UserBean {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
