package com.dradaria.model;

/**
 * The school API's list of countries a user signs in from.
 */
public class AuthenticationCountryListModel {

    /** A country: its name and its mobile dialling code. */
    public static class CountriesBean {
        private String name;
        private String mobile_code;

        public String getName() {
            return name;
        }

        public String getMobile_code() {
            return mobile_code;
        }
    }
}
