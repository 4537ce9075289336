/*
 * Records one teacher assigned to a subject as two int ids and a name. Getters and toString read
 * through the interface readers, so a proxy subclass that overrides them supplies the values,
 * while the setters write the plain fields directly.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_OfflineSubjectTeachersRealmProxyInterface;

/**
 * Realm model for a teacher assigned to a subject; it holds the teacher id, the institute user id
 * and the name, accessed through its proxy interface.
 */
public class OfflineSubjectTeachers extends RealmObject implements app_model_OfflineSubjectTeachersRealmProxyInterface {
    /**
     * Both ids default to 0 until set, so 0 cannot be told apart from an id that was never
     * assigned.
     */
    private int subjectTeacherId;
    private int instituteUserId;
    private String subjectTeacherName;

    public OfflineSubjectTeachers() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getInstituteUserId() {
        return readInstituteUserId();
    }

    /**
     * Chains a StringBuilder: for teacher id 3, name "B" and user id 9 it produces
     * OfflineSubjectTeachers{subjectteacher_id=3, subjectteacher_name='B', institute_user_id=9},
     * and a null name prints as 'null'.
     */
    @Override
    public String toString() {
        return (new StringBuilder())
                .append("OfflineSubjectTeachers{subjectteacher_id=").append(
                        readSubjectTeacherId()).append(", subjectteacher_name='")
                .append(readSubjectTeacherName()).append('\'')
                .append(", institute_user_id=").append(
                        readInstituteUserId()).append('}').toString();
    }

    public int getSubjectTeacherId() {
        return readSubjectTeacherId();
    }
    public String getSubjectTeacherName() {
        return readSubjectTeacherName();
    }

    @Override
    public int readSubjectTeacherId()
    {
        return subjectTeacherId;
    }

    @Override
    public void setSubjectTeacherName(String value) {
        subjectTeacherName = value;
    }

    @Override
    public String readSubjectTeacherName() {
        return subjectTeacherName;
    }

    @Override
    public void setInstituteUserId(int value) {
        instituteUserId = value;
    }

    @Override
    public int readInstituteUserId() {
        return instituteUserId;
    }

    @Override
    public void setSubjectTeacherId(int value) {
        subjectTeacherId = value;
    }
}
