package com.dradaria.webserviceConstant;

/**
 * The portal's addresses that more than one screen builds on.
 */
public final class WebServiceUrls {

    private WebServiceUrls() {
    }

    /** Asks for a user's membership of a class. */
    public static String membershipRequestUrl() {
        return ApiConstants.baseUrl + "membership_request";
    }

    /** Accepts a user's pending membership of a class. */
    public static String membershipActionUrl() {
        return ApiConstants.baseUrl + "membership_action";
    }
}
