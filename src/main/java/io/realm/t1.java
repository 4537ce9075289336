// Realm's generated accessor interface of app.model.OfflineSubjectResponse (the project's own generated code).
package io.realm;

public interface t1 {

    String readSubjectName();

    RealmList readSubjectTeachers();

    void setSubjectDataSetup(boolean value);

    void storeSubjectName(String value);

    void storeSubjectTeachers(RealmList value);

    boolean isSubjectDataSetup();

    int realmGet$subject_id();

    void storeSubjectId(int value);
}
