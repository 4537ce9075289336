// Realm's generated accessor interface of app.model.ClassIdRecord (the project's own generated code).
package io.realm;

public interface b {

    void setClassIdCopy(String value);

    String readClassIdCopy();

    String realmGet$class_id();

    void realmSet$class_id(String value);
}
