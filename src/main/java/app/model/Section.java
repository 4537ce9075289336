package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model: a department of a year (YearSubjects), with its subject groups, items and standards.
 */
public class Section extends RealmObject {
    private int id;
    private String name;
    private RealmList<SectionGroup> subject_groups;
    private RealmList<SectionItem> items;
    private RealmList<OfflineStandardResponse> standards;

    public int getId() {
        return id;
    }

    public RealmList<SectionGroup> getSubjectGroups() {
        return subject_groups;
    }

    public RealmList<SectionItem> getItems() {
        return items;
    }

    public RealmList<OfflineStandardResponse> getStandards() {
        return standards;
    }
}
