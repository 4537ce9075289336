// Realm's generated accessor interface of app.model.YearInfo (the project's own generated code).
package io.realm;

public interface app_model_YearInfoRealmProxyInterface {

    int getSortOrder();

    void setSortOrder(int value);

    void setSubjects(RealmList value);

    void setTitle(String value);

    String realmGet$i_id();

    String realmGet$year_id();

    void realmSet$i_id(String value);

    void realmSet$year_id(String value);

    RealmList getSubjects();

    String getTitle();
}
