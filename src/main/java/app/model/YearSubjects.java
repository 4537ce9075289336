package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_YearSubjectsRealmProxyInterface;

/**
 * Realm model mapping a year to its list of Section items, accessed through its proxy interface.
 */
public class YearSubjects extends RealmObject implements app_model_YearSubjectsRealmProxyInterface {

    private String yearId;
    /**
     * Institute id is an int here but a String in YearInfo, so the two models cannot share a key
     * without converting it.
     */
    private int instituteId;
    private RealmList<Section> subjects;

    public YearSubjects() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Typed wrapper over readSubjects, which returns a raw RealmList.
     */
    public RealmList<Section> getSubjects() {
        return readSubjects();
    }

    @Override
    public void setSubjects(RealmList value) {
        subjects = value;
    }

    @Override
    public int realmGet$i_id() {
        return instituteId;
    }

    @Override
    public String realmGet$year_id() {
        return yearId;
    }

    @Override
    public void realmSet$year_id(String value) {
        yearId = value;
    }

    @Override
    public RealmList readSubjects() {
        return subjects;
    }

    @Override
    public void setInstituteId(int value) {
        instituteId = value;
    }
}
