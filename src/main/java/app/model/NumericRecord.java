package app.model;

import io.realm.RealmObject;
import io.realm.app_model_NumericRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model holding a single int, accessed through its proxy interface; a new object reads as 0.
 */
public class NumericRecord extends RealmObject implements app_model_NumericRecordRealmProxyInterface {

    private int value;

    public NumericRecord() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void setValue(int newValue) {
        value = newValue;
    }

    @Override
    public int getValue() {
        return value;
    }
}
