// Realm's generated accessor interface of app.model.StringRecord (the project's own generated code).
package io.realm;

public interface app_model_StringRecordRealmProxyInterface {

    void setFirst(String value);

    String readFourth();

    String readFirst();

    void setSecond(String value);

    String readSecond();

    void setFourth(String value);

    void setThird(String value);

    String readThird();
}
