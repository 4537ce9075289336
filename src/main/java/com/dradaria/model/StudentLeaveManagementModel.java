/*
 * Holds one page of processed student leaves under data, each with its leave id, status, student
 * name, dates and reason, beside a single page-wide sms_available value.
 */
package com.dradaria.model;

import java.util.List;

/**
 * The answer of student_leave/student_management_list: one page of processed student leaves and whether SMS can be sent.
 */
public class StudentLeaveManagementModel {

    private int sms_available;
    private List<DataBean> data;

    public int getSms_available() {
        return sms_available;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One student's leave; status 1 approved, 2 rejected. */
    public static class DataBean {
        private int leave_id;
        private int status;
        private String student_name;
        private String from_date;
        private String to_date;
        private String reason;

        public int getLeave_id() {
            return leave_id;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in this class; it lets a row's status change in place, for example from
         * 1 to 2, without another fetch.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getStudent_name() {
            return student_name;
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
    }
}
