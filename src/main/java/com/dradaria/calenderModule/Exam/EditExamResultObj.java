package com.dradaria.calenderModule.Exam;

import io.realm.RealmObject;

/**
 * Realm model: an exam result being edited.
 */
public class EditExamResultObj extends RealmObject {
}
