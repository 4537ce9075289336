package com.dradaria.webserviceConstant;

/**
 * The portal's API root.
 */
public final class ApiConstants {

    public static final String baseUrl = "https://portal.example/api/";

    private ApiConstants() {
    }
}
