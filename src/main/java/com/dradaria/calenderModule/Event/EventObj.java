package com.dradaria.calenderModule.Event;

import io.realm.RealmObject;

/**
 * Realm model: an offline calendar event, named by its timestamp key.
 */
public class EventObj extends RealmObject {
    private String timestamp_key;
}
