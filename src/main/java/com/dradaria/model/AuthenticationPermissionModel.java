package com.dradaria.model;

/**
 * A permission the app asks for at sign-in: its picture, name and why it is needed.
 */
public class AuthenticationPermissionModel {

    private final int drawable;
    private final String permissionName;
    private final String permissionDescription;

    public AuthenticationPermissionModel(int drawable, String permissionName, String permissionDescription) {
        this.drawable = drawable;
        this.permissionName = permissionName;
        this.permissionDescription = permissionDescription;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionDescription() {
        return permissionDescription;
    }
}
