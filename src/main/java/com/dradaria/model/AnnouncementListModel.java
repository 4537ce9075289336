/*
 * Holds the announcement list answer in three layers: status and msg at the top, data wrapping the
 * list of announcements, and inside each announcement its counters, edit details and the
 * institutes and roles it reached. Only the announcement itself is Parcelable, and it parcels by
 * turning itself into JSON with Gson, so its field names also serve as the JSON keys of that round
 * trip.
 */
package com.dradaria.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * The answer of announcement/announcement_list: the announcements of the signed-in user's institutes.
 */
public class AnnouncementListModel {

    private int status;
    private String msg;
    /**
     * Has no initializer, so it stays null unless filled and getData can return null.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Also has no initializer, so it stays null unless filled; callers should check it before
         * iterating.
         */
        private List<InstituteDetailsBean> institute_details;

        public List<InstituteDetailsBean> getInstitute_details() {
            return institute_details;
        }

        /** One announcement; it travels between screens parcelled as its JSON. */
        public static class InstituteDetailsBean implements Parcelable {

            private int announcement_id;
            private String title;
            private String description;
            private int user_count;
            private int send_sms;
            private int sms_count;
            private int likes;
            private int views;
            private int is_liked;
            private int del_flag;
            private String edited_by;
            private String edited_at;
            /**
             * InstituteListBean and RolesBean are not Parcelable; they cross a parcel only nested
             * inside this object's JSON.
             */
            private List<InstituteListBean> institute_list;

            public int getAnnouncement_id() {
                return announcement_id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public int getUser_count() {
                return user_count;
            }

            public int getSend_sms() {
                return send_sms;
            }

            public int getSms_count() {
                return sms_count;
            }

            public int getLikes() {
                return likes;
            }

            public int getViews() {
                return views;
            }

            public int getIs_liked() {
                return is_liked;
            }

            public int getDel_flag() {
                return del_flag;
            }

            public String getEdited_by() {
                return edited_by;
            }

            public String getEdited_at() {
                return edited_at;
            }

            public List<InstituteListBean> getInstitute_list() {
                return institute_list;
            }

            @Override
            public int describeContents() {
                // Returns 0 because only a string is written, with no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the whole announcement, nested lists included, as one JSON string and
                // ignores flags; a new Gson is built on each call.
                dest.writeString(new Gson().toJson(this));
            }

            public static final Creator<InstituteDetailsBean> CREATOR = new Creator<InstituteDetailsBean>() {
                @Override
                public InstituteDetailsBean createFromParcel(Parcel source) {
                    // Reads back the single string that writeToParcel wrote and lets Gson rebuild
                    // the object; any field absent from that JSON stays 0 or null.
                    return new Gson().fromJson(source.readString(), InstituteDetailsBean.class);
                }

                @Override
                public InstituteDetailsBean[] newArray(int size) {
                    // Called by the platform when an array of announcements is unparcelled; the
                    // slots start null and createFromParcel fills them.
                    return new InstituteDetailsBean[size];
                }
            };

            /** An institute the announcement went to, with the roles it was sent to there. */
            public static class InstituteListBean {
                private String institute_name;
                private List<RolesBean> roles;

                public String getInstitute_name() {
                    return institute_name;
                }

                public List<RolesBean> getRoles() {
                    return roles;
                }

                public static class RolesBean {
                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
