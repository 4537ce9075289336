package com.dradaria.model;

/**
 * The school API's answer to a parent's sign-in.
 */
public class AuthenticationLoginDataModel {

    /** One of the parent's children, and whether the parent picked them. */
    public static class ChildrenBean {
        private String name;
        private String institute;
        private String profile_image;
        private boolean selected;

        public String getName() {
            return name;
        }

        public String getInstitute() {
            return institute;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
