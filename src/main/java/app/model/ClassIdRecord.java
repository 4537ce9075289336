package app.model;

import io.realm.RealmObject;
import io.realm.app_model_ClassIdRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model whose accessors implement its proxy interface; the public getter reads through the
 * interface method, so a managed proxy override is used instead of the plain field.
 */
public class ClassIdRecord extends RealmObject implements app_model_ClassIdRecordRealmProxyInterface {

    private String classId;
    private String classIdCopy;

    public ClassIdRecord() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getClassIdCopy() {
        // Delegates to readClassIdCopy so proxies that override the accessor supply the stored
        // value.
        return readClassIdCopy();
    }

    @Override
    public void setClassIdCopy(String value) {
        classIdCopy = value;
    }

    @Override
    public String readClassIdCopy() {
        return classIdCopy;
    }

    public String getClass_id() {
        // Routes through realmGet$class_id, which a managed proxy can override to read from the
        // database.
        return realmGet$class_id();
    }

    @Override
    public String realmGet$class_id() {
        return classId;
    }

    @Override
    public void realmSet$class_id(String value) {
        classId = value;
    }
}
