package com.dradaria.model;

import java.util.List;

/**
 * The answer of faculty_leave/faculty_management_list2: one page of pending faculty leaves and whether SMS can be sent.
 */
public class FacultyLeaveManagementModel {

    private int sms_available;
    private List<DataBean> data;

    public int getSms_available() {
        return sms_available;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One pending faculty leave, named on the server by its random number. */
    public static class DataBean {
        private String random_no;
        private String faculty_name;
        private String from_date;
        private String to_date;
        private String reason;
        private int sms_availableD;

        public String getRandom_no() {
            return random_no;
        }

        public String getFaculty_name() {
            return faculty_name;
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

        public int getSms_availableD() {
            return sms_availableD;
        }

        public void setSms_availableD(int sms_availableD) {
            this.sms_availableD = sms_availableD;
        }
    }
}
