package com.dradaria.model;

/**
 * A faculty member's own leaves; no screen of this app reads its fields yet.
 */
public class FacultyMyLeaveModel {

    public static class DataBean {

        public static class AllLeaveBean {
        }
    }
}
