/*
 * Keeps one subject's id, name, teacher list and a setup flag for offline use. Public setters
 * forward to the store* interface methods and public getters to the read* and realmGet$ ones, so
 * every access passes through methods a Realm proxy subclass can override. The field keeps the
 * same RealmList reference that was passed to storeSubjectTeachers.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_OfflineSubjectResponseRealmProxyInterface;

/**
 * Realm model for a subject with its teacher list and a setup flag, accessed through its proxy
 * interface.
 */
public class OfflineSubjectResponse extends RealmObject implements app_model_OfflineSubjectResponseRealmProxyInterface {

    private int subjectId;
    /**
     * The interface methods use a raw RealmList, so storeSubjectTeachers accepts any RealmList and
     * the element type is not checked on assignment.
     */
    private RealmList<OfflineSubjectTeachers> subjectTeachers;
    private String subjectName;
    private boolean subjectDataSetup;

    public OfflineSubjectResponse() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setSubjectName(String subjectName)
    {
        storeSubjectName(subjectName);
    }

    public void setSubjectId(int subjectId)
    {
        storeSubjectId(subjectId);
    }

    public int getSubjectId() {
        return realmGet$subject_id();
    }

    @Override
    public String toString() {
        // Appends the teacher list through its own toString; a null list prints as
        // subject_teachers=null, and the flag prints as true or false.
        return "OfflineSubjectResponse{subject_id=" + realmGet$subject_id() + ", subject_name='" + readSubjectName() + '\''
                + ", isSubjectDataSetup=" + isSubjectDataSetup() + ", subject_teachers=" + readSubjectTeachers() + '}';
    }

    public String getSubjectName() {
        return readSubjectName();
    }

    public RealmList<OfflineSubjectTeachers> getSubjectTeachers() {
        return readSubjectTeachers();
    }

    @Override
    public String readSubjectName() {
        return subjectName;
    }

    @Override
    public RealmList readSubjectTeachers() {
        return subjectTeachers;
    }

    /**
     * Defaults to false on a new object; unlike name and id, this setter has no separate public
     * wrapper.
     */
    @Override
    public void setSubjectDataSetup(boolean value) {
        subjectDataSetup = value;
    }

    @Override
    public void storeSubjectName(String value) {
        subjectName = value;
    }

    @Override
    public void storeSubjectTeachers(RealmList value) {
        subjectTeachers = value;
    }

    @Override
    public boolean isSubjectDataSetup() {
        return subjectDataSetup;
    }

    @Override
    public int realmGet$subject_id() {
        return subjectId;
    }

    @Override
    public void storeSubjectId(int value) {
        subjectId = value;
    }
}
