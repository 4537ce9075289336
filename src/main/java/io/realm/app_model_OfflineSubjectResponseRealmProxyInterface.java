// Realm's generated accessor interface of app.model.OfflineSubjectResponse (the project's own generated code).
package io.realm;

public interface app_model_OfflineSubjectResponseRealmProxyInterface {

    String readSubjectName();

    RealmList readSubjectTeachers();

    void setSubjectDataSetup(boolean value);

    void storeSubjectName(String value);

    void storeSubjectTeachers(RealmList value);

    boolean isSubjectDataSetup();

    int realmGet$subject_id();

    void storeSubjectId(int value);
}
