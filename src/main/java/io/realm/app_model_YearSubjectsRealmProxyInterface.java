// Realm's generated accessor interface of app.model.YearSubjects (the project's own generated code).
package io.realm;

public interface app_model_YearSubjectsRealmProxyInterface {

    void setSubjects(RealmList value);

    int realmGet$i_id();

    String realmGet$year_id();

    void realmSet$year_id(String value);

    RealmList readSubjects();

    void setInstituteId(int value);
}
