// Realm's generated accessor interface of app.model.ClassIdRecord (the project's own generated code).
package io.realm;

public interface app_model_ClassIdRecordRealmProxyInterface {

    void setClassIdCopy(String value);

    String readClassIdCopy();

    String realmGet$class_id();

    void realmSet$class_id(String value);
}
