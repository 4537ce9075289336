// Realm's generated accessor interface of app.model.NumericRecord (the project's own generated code).
package io.realm;

public interface app_model_NumericRecordRealmProxyInterface {

    void setValue(int newValue);

    int getValue();
}
