/*
 * Holds a student's leave history: data carries a counts block with total, approved, pending and
 * disapproved tallies beside the all_leave list of single leaves. The counters are kept as
 * received, and nothing here checks that total equals approved plus pending plus disapproved or
 * matches the list's length.
 */
package com.dradaria.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of student_leave/my_list: the student's leave counters and one page of their leaves.
 */
public class LeaveHistoryModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Neither counts nor all_leave has an initializer, so each stays null unless filled.
         */
        private CountsBean counts;
        private List<AllLeaveBean> all_leave;

        public CountsBean getCounts() {
            return counts;
        }

        public List<AllLeaveBean> getAll_leave() {
            return all_leave;
        }

        public static class CountsBean {
            private int total;
            private int approved;
            private int pending;
            private int disapproved;

            public int getTotal() {
                return total;
            }

            public int getApproved() {
                return approved;
            }

            public int getPending() {
                return pending;
            }

            public int getDisapproved() {
                return disapproved;
            }
        }

        /** One leave: its dates, reason and status (0 pending, 1 approved, 2 rejected). */
        public static class AllLeaveBean implements Serializable {
            /**
             * Serializable needs every field to be serializable, and every field here is an int or
             * a String, so one leave can go whole into an Intent or Bundle.
             */
            private int id;
            private String from_date;
            private String to_date;
            private String reason;
            private int status;

            public int getId() {
                return id;
            }

            public String getFrom_date() {
                return from_date;
            }

            public String getTo_date() {
                return to_date;
            }

            public String getReason() {
                return reason;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
