package com.dradaria.materialStoreModule.adapter;

import app.storage.prefs.Prefs;

/**
 * The material store list: the store and class the user is uploading into, as the store screens store them.
 */
public final class MaterialStoreListAdapter {

    private MaterialStoreListAdapter() {
    }

    public static String getStoreId() {
        return Prefs.getString("storeUploadId", "");
    }

    public static String getClassId() {
        return Prefs.getString("class_id", "0");
    }
}
