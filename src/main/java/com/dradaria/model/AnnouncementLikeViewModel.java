package com.dradaria.model;

import java.util.List;

/**
 * The answer of announcement/get_like_users: one page of the users who liked or viewed an announcement.
 */
public class AnnouncementLikeViewModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<UsersListBean> users_list;

        public List<UsersListBean> getUsers_list() {
            return users_list;
        }

        public static class UsersListBean {
            private String user_name;

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
