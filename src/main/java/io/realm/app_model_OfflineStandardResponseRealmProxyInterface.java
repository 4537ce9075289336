// Realm's generated accessor interface of app.model.OfflineStandardResponse (the project's own generated code).
package io.realm;

public interface app_model_OfflineStandardResponseRealmProxyInterface {

    void setStandardName(String value);

    String readStandardName();

    void setStandardId(int value);

    String readClassrooms();

    int readStandardId();

    void setClassrooms(String value);
}
