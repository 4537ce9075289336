package com.dradaria.calenderModule.Exam;

import io.realm.RealmObject;

/**
 * Realm model: an offline exam result waiting to be sent, named by its timestamp key.
 */
public class ExamSubmitObj extends RealmObject {
    private String timestamp_key;
}
