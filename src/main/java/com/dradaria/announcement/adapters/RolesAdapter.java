/*
 * Shows each role string as one text row, unchanged.
 */
package com.dradaria.announcement.adapters;

import android.content.Context;

import java.util.List;

/**
 * The role chips of an announcement.
 */
public class RolesAdapter extends TextListAdapter<String> {

    public RolesAdapter(Context context, List<String> roles) {
        // One row per entry as given, duplicates included.
        super(roles);
    }

    @Override
    protected String text(String role) {
        return role;
    }
}
