/*
 * Stores one standard's id, name and classrooms text. The public getters and toString read through
 * the interface readers, so overridden proxy methods supply the values.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_OfflineStandardResponseRealmProxyInterface;

/**
 * Realm model for a standard; the public getters read through the proxy interface methods so that
 * proxy overrides take effect.
 */
public class OfflineStandardResponse extends RealmObject implements app_model_OfflineStandardResponseRealmProxyInterface {

    /**
     * Stays 0 until setStandardId runs, so toString on a fresh object prints standard_id=0 and
     * null for both text fields.
     */
    private int standardId;

    private String classrooms;
    private String standardName;

    public OfflineStandardResponse() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getStandardId() {
        return readStandardId();
    }

    /**
     * Builds a one-line debug form: with id 5, name "A" and classrooms "1,2" it yields
     * OfflineStandardResponse{standard_id=5, standard_name='A', classrooms='1,2'}, and a null name
     * prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "OfflineStandardResponse{standard_id=" + readStandardId() + ", standard_name='" + readStandardName() + '\''
                + ", classrooms='" + readClassrooms() + '\'' + '}';
    }

    public String getStandardName() {
        return readStandardName();
    }

    @Override
    public void setStandardName(String value) {
        standardName = value;
    }

    @Override
    public String readStandardName() {
        return standardName;
    }

    @Override
    public void setStandardId(int value) {
        standardId = value;
    }

    @Override
    public String readClassrooms() {
        return classrooms;
    }

    @Override
    public int readStandardId() {
        return standardId;
    }

    @Override
    public void setClassrooms(String value) {
        classrooms = value;
    }
}
