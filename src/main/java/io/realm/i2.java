// Realm's generated accessor interface of app.model.NumericRecord (the project's own generated code).
package io.realm;

public interface i2 {

    void setValue(int newValue);

    int getValue();
}
