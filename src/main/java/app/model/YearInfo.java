package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_YearInfoRealmProxyInterface;

/**
 * Realm model for a year and its subject list; every accessor implements its proxy interface, so renaming one
 * requires changing the interface as well.
 */
public class YearInfo extends RealmObject implements app_model_YearInfoRealmProxyInterface {

    private String yearId;
    private String instituteId;
    /**
     * Holds Section items; the setter takes a raw RealmList, so the element type is not
     * checked when assigning.
     */
    private RealmList<Section> subjects;
    private String title;
    /**
     * Ordering value stored as a primitive int, so an unset record reads as 0.
     */
    private int sortOrder;

    public YearInfo() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public void setSortOrder(int value) {
        sortOrder = value;
    }

    @Override
    public void setSubjects(RealmList value) {
        subjects = value;
    }

    @Override
    public void setTitle(String value) {
        title = value;
    }

    /**
     * Institute id is a String here, while YearSubjects keeps the same i_id as an int.
     */
    @Override
    public String realmGet$i_id() {
        return instituteId;
    }

    @Override
    public String realmGet$year_id() {
        return yearId;
    }

    @Override
    public void realmSet$i_id(String value) {
        instituteId = value;
    }

    @Override
    public void realmSet$year_id(String value) {
        yearId = value;
    }

    @Override
    public RealmList getSubjects() {
        return subjects;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
