// Realm's generated accessor interface of app.model.InfoRecord (the project's own generated code).
package io.realm;

public interface app_model_InfoRecordRealmProxyInterface {

    void setDescription(String value);

    void setTitle(String value);

    int getCount();

    void setCount(int value);

    String readTitle();

    RealmList realmGet$info();

    void realmSet$info(RealmList value);

    String readDescription();
}
