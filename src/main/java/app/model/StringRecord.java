/*
 * Holds four String slots in plain fields. Public getters read through the interface readers, so a
 * proxy subclass that overrides them supplies the values.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_StringRecordRealmProxyInterface;

/**
 * Realm model with four String slots, accessed through its proxy interface.
 */
public class StringRecord extends RealmObject implements app_model_StringRecordRealmProxyInterface {

    /**
     * All four slots start as null, and setters store values as given, so null and empty strings
     * stay distinct.
     */
    private String first;
    private String fourth;
    private String second;
    private String third;

    public StringRecord() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFirst() {
        return readFirst();
    }

    public String getFourth() {
        return readFourth();
    }

    public String getThird() {
        return readThird();
    }

    @Override
    public void setFirst(String value) {
        first = value;
    }

    @Override
    public String readFourth() {
        return fourth;
    }

    @Override
    public String readFirst() {
        return first;
    }

    @Override
    public void setSecond(String value) {
        second = value;
    }

    /**
     * The second slot is read through this interface method, since the class has public getters
     * only for first, third and fourth.
     */
    @Override
    public String readSecond() {
        return second;
    }

    @Override
    public void setFourth(String value) {
        fourth = value;
    }

    @Override
    public void setThird(String value) {
        third = value;
    }

    @Override
    public String readThird() {
        return third;
    }
}
