/*
 * Wraps one default Realm instance whose write transaction is opened in the constructor and shared
 * by every method. Most save and replace methods delete the old objects of a class, create new
 * ones from JSON and commit. Some readers also commit, while a few deleting methods leave their
 * changes pending. Realm permits writes only inside a transaction, so after the first commit on an
 * instance, writes through it no longer work. Until then, pending changes are either persisted by
 * a later committing call or dropped by discardTransaction, which also closes the instance.
 */
package com.dradaria.Utils;

import com.dradaria.calenderModule.Event.EventObj;
import com.dradaria.calenderModule.Exam.EditExamResultObj;
import com.dradaria.calenderModule.Exam.ExamSubmitObj;

import app.model.AttendanceRecord;
import app.model.ClassItem;
import app.model.Contact;
import app.model.Department;
import app.model.ExamRecord;
import app.model.EventRecord;
import app.model.Institute;
import app.model.InfoRecord;
import app.model.Notice;
import app.model.OfflineUser;
import app.model.Person;
import app.model.RecordEntry;
import app.model.Section;
import app.model.SectionGroup;
import app.model.SectionItem;
import app.model.SmsSetting;
import app.model.StringRecord;
import app.model.Subject;
import app.model.SubjectData;
import app.model.Teacher;
import app.model.YearSubjects;

import app.storage.prefs.Prefs;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealmDataManager {
    /**
     * Holds the write transaction opened by the constructor until a committing method or
     * discardTransaction ends it.
     */
    private Realm realm;
    private String tag = "DatabaseUtils";

    /**
     * If opening the instance or beginning the transaction throws, the default database file is
     * deleted and recreated empty, so all stored data is lost in that case.
     */
    public RealmDataManager() {
        try {
            realm = Realm.getDefaultInstance();
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the instance is closed, the default Realm file is removed, and the instance
            // is reopened with its transaction begun.
            if (realm != null) realm.close();
            Realm.deleteRealm(Realm.getDefaultConfiguration());
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
        }
    }

    // Store offline users from JSON
    public void storeOfflineUsers(JSONArray offlineUsers) {
        // The cleared records stay pending in this transaction and are persisted only by the
        // commit below.
        clearOfflineData();
        int deptId = 0;

        try {
            // Create JSON object
            JSONObject obj = new JSONObject();
            // The array is wrapped under "offlineUserList" so that createObjectFromJson receives
            // an object whose field holds the list.
            obj.put("offlineUserList", offlineUsers);

            // Get offlineUserList array
            JSONArray offlineUserList = obj.getJSONArray("offlineUserList");

            // Only the last department seen survives these loops. For users
            // [{departments:[{id:4},{id:7}]},{departments:[]}] deptId ends as 7, and it stays 0
            // when there are no departments. A user without "departments" or a department without
            // "id" throws JSONException, which skips the commit and leaves the transaction open.
            for (int i = 0; i < offlineUserList.length(); i++) {
                JSONObject userObject = (JSONObject) offlineUserList.get(i);
                JSONArray departments = userObject.getJSONArray("departments");

                for (int j = 0; j < departments.length(); j++) {
                    JSONObject dept = (JSONObject) departments.get(j);
                    deptId = dept.getInt("id");
                }
            }

            // Sections whose id matches the last department id
            RealmQuery<Section> query = realm.where(Section.class);
            query.equalTo("id", deptId);
            RealmResults<Section> departments = query.findAll();
            departments.deleteAllFromRealm();

            // Store the new offline users
            realm.copyToRealm(realm.createObjectFromJson(OfflineUser.class, obj));
            realm.commitTransaction();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Save subject data
    public void saveSubjectData(JSONObject jObject) {
        // StringRecord objects are cleared together with SubjectData, so this also replaces what
        // getAllFeeItems returns.
        realm.delete(SubjectData.class);
        realm.delete(StringRecord.class);

        realm.copyToRealm(realm.createObjectFromJson(SubjectData.class, jObject));
        realm.commitTransaction();
    }

    // Save notice data
    public void saveNoticeData(JSONObject jObject) {
        realm.delete(Notice.class);
        realm.copyToRealm(realm.createObjectFromJson(Notice.class, jObject));
        realm.commitTransaction();
    }

    // Get exam list
    public RealmResults<YearSubjects> getExamList() {
        RealmResults<YearSubjects> examList = realm.where(YearSubjects.class).findAll();
        RealmResults<Section> listDepartment = realm.where(Section.class).findAll();
        return examList;
    }

    // Get subjects for ID
    public RealmList<Subject> getSubjectsForId(String id) {
        RealmQuery<Department> teacherQuery = realm.where(Department.class);
        teacherQuery.equalTo("i_id", id);
        RealmResults<Department> teacherResults = teacherQuery.findAll();

        // Only the first department with this i_id is used. With no match, an empty unmanaged list
        // is returned instead of null.
        if (teacherResults != null && teacherResults.size() > 0) {
            return teacherResults.get(0).getSubjects();
        }
        return new RealmList<>();
    }

    // Get all stored records
    public List<StringRecord> getAllFeeItems() {
        RealmResults<StringRecord> queryResult = realm.where(StringRecord.class).findAll();
        // Ends the shared transaction even though this method only reads. The returned results
        // stay live while the Realm instance is open.
        realm.commitTransaction();
        return queryResult;
    }

    // Get current institute object
    public Institute getCurrentInstitute() {
        // With no stored id the query looks for an empty institute_id, and findFirst gives null
        // when nothing matches. Like getAllFeeItems, this method commits.
        String currentInstitute = Prefs.getString("institute_id", "");

        RealmQuery<Institute> query = realm.where(Institute.class);
        query.equalTo("institute_id", currentInstitute);
        Institute institute = query.findFirst();
        realm.commitTransaction();

        return institute;
    }

    // Get institute info lists
    public List<List<String>> getInstituteInfoLists() {
        List<Institute> listInstitute = realm.where(Institute.class).findAll();
        realm.commitTransaction();

        List<String> instituteNames = new ArrayList<>();
        List<String> instituteIds = new ArrayList<>();
        List<String> instituteCodes = new ArrayList<>();

        if (listInstitute != null) {
            for (int i = 0; i < listInstitute.size(); i++) {
                instituteNames.add(listInstitute.get(i).getName());
                instituteIds.add(listInstitute.get(i).getId());
                instituteCodes.add("" + listInstitute.get(i).getCode());
            }
        }

        // The three lists run in parallel: index i in each holds the name, id and code of the same
        // institute, with codes turned into strings by concatenation.
        List<List<String>> result = new ArrayList<>();
        result.add(instituteNames);
        result.add(instituteIds);
        result.add(instituteCodes);

        return result;
    }

    // Get institute by ID
    public Institute getInstituteById(String id) {
        RealmQuery<Institute> query = realm.where(Institute.class);
        query.equalTo("institute_id", id);
        // Returns null when no institute has this id, and unlike getCurrentInstitute it does not
        // commit.
        return query.findFirst();
    }

    // Get sections by class
    public RealmResults<ClassItem> getSectionsByClass(String className) {
        RealmQuery<ClassItem> query = realm.where(ClassItem.class);
        query.equalTo("class_id", className);
        return query.findAll();
    }

    // Replace departments, teachers and subjects with the given JSON
    public void deleteDepartment(String id) {
        realm.delete(Department.class);
        realm.delete(Teacher.class);
        realm.delete(Subject.class);

        // id is parsed as JSON text by createObjectFromJson, so it must hold the department data
        // rather than a bare id.
        realm.copyToRealm(realm.createObjectFromJson(Department.class, id));
        realm.commitTransaction();
    }

    // Save class items from JSON
    public void deleteClass(String id) {
        // Unlike deleteDepartment, nothing is deleted first; the JSON in id is added to the
        // existing class items and then committed.
        realm.copyToRealm(realm.createObjectFromJson(ClassItem.class, id));
        realm.commitTransaction();
    }

    // Clear record entries and institutes, then save record entries from JSON
    public void deleteRecordById(String deleteId) {
        realm.where(RecordEntry.class).findAll().deleteAllFromRealm();
        realm.where(Institute.class).findAll().deleteAllFromRealm();

        // deleteId is likewise read as JSON text that describes the entries to store.
        realm.copyToRealm(realm.createObjectFromJson(RecordEntry.class, deleteId));
        realm.commitTransaction();
    }

    // Delete exam result
    public void deleteExamResult(String key_value) {
        // Every edited exam result is removed, whatever key_value is. Nothing is committed here,
        // so these deletions wait for a later committing call or are dropped by
        // discardTransaction.
        realm.delete(EditExamResultObj.class);
        RealmQuery<ExamSubmitObj> query = realm.where(ExamSubmitObj.class);
        query.equalTo("timestamp_key", key_value);

        RealmResults<ExamSubmitObj> results = query.findAll();
        if (results != null) {
            results.deleteAllFromRealm();
        }
    }

    // Get teachers for ID
    public RealmList<Teacher> getTeachersForId(String id) {
        RealmQuery<Department> query = realm.where(Department.class);
        query.equalTo("i_id", id);
        RealmResults<Department> results = query.findAll();

        if (results != null && results.size() > 0) {
            return results.get(0).getTeachers();
        }
        return new RealmList<>();
    }

    // Clear offline data
    public void clearOfflineData() {
        // Removes four record classes without committing; storeOfflineUsers relies on its own
        // commit to persist this.
        realm.where(AttendanceRecord.class).findAll().deleteAllFromRealm();
        realm.where(ExamRecord.class).findAll().deleteAllFromRealm();
        realm.where(EventRecord.class).findAll().deleteAllFromRealm();
        realm.where(Department.class).findAll().deleteAllFromRealm();
    }

    public void discardTransaction() {
        // Rolls back every change made since the transaction began, then closes the instance so it
        // is not used again.
        realm.cancelTransaction();
        realm.close();
    }

    // Get selected department
    public RealmList<SectionGroup> getSelectedDepartment() {
        RealmList<Section> subjectGroups = new RealmList<>();
        String id = Prefs.getString("institute_id", "0");
        // With no institute id stored, institute 0 is looked up, which has no exams.
        int i_id = Integer.valueOf(id);
        int selectedDeptId = Prefs.getInt("selected_dept_id", 0);

        RealmResults<YearSubjects> listExams = getExamsForInstitute(i_id);

        // Sections from every exam of the institute are gathered into one unmanaged list before
        // the search.
        for (int i = 0; i < listExams.size(); i++) {
            subjectGroups.addAll(listExams.get(i).getSubjects());
        }

        Section departmentData = null;
        for (int i = 0; i < subjectGroups.size(); i++) {
            // The loop does not stop at a match, so with duplicate ids the last section found
            // wins. No match gives an empty list.
            if (subjectGroups.get(i).getId() == selectedDeptId) {
                departmentData = subjectGroups.get(i);
            }
        }

        if (departmentData != null) {
            return departmentData.getSubjectGroups();
        }
        return new RealmList<>();
    }

    // Get person by ID
    public RealmList<Contact> getPersonById(String id) {
        RealmQuery<Person> query = realm.where(Person.class);
        // A non-numeric id throws NumberFormatException here.
        query.equalTo("id", Integer.parseInt(id));

        Person person = query.findFirst();
        if (person != null) {
            return person.getContacts();
        }
        // Unlike the other list getters, this returns null rather than an empty list when no
        // person matches.
        return null;
    }

    // Delete synced items
    public void deleteSyncedItems(String timestampKey) {
        // All InfoRecord objects are deleted regardless of timestampKey; only SmsSetting objects
        // are filtered by it.
        realm.delete(InfoRecord.class);
        RealmQuery<SmsSetting> query = realm.where(SmsSetting.class);
        query.equalTo("timestamp_key", timestampKey);

        RealmResults<SmsSetting> users = query.findAll();
        if (users != null) {
            users.deleteAllFromRealm();
        }
        realm.commitTransaction();
    }

    // Delete events
    public void deleteEvents(String timestampKey) {
        // Nothing is committed here, so the deleted events stay pending, as in deleteExamResult.
        RealmQuery<EventObj> query = realm.where(EventObj.class);
        query.equalTo("timestamp_key", timestampKey);

        RealmResults<EventObj> users = query.findAll();
        if (users != null) {
            users.deleteAllFromRealm();
        }
    }

    // Get institute name
    public String getInstituteName(String institute_id) {
        RealmQuery<Institute> query = realm.where(Institute.class);
        query.equalTo("institute_id", institute_id);

        Institute obj = query.findFirst();
        // An unknown id yields an empty string instead of null.
        return obj != null ? obj.getName() : "";
    }

    // Check if exam data exists
    public boolean hasExamData() {
        // Counts exams of any institute, not only the current one.
        RealmResults<YearSubjects> listExams = realm.where(YearSubjects.class).findAll();
        return listExams != null && listExams.size() > 0;
    }

    // Get exams for institute
    public RealmResults<YearSubjects> getExamsForInstitute(int i_id) {
        RealmQuery<YearSubjects> query = realm.where(YearSubjects.class);
        // i_id is compared as an int here, while getSubjectsForId matches Department.i_id against
        // a String.
        query.equalTo("i_id", i_id);
        return query.findAll();
    }

    // Count section items
    public int countSectionItems(int iId, String year, int secId) {
        RealmQuery<YearSubjects> query = realm.where(YearSubjects.class);
        query.equalTo("i_id", iId);
        query.equalTo("year_id", year);

        RealmResults<YearSubjects> results = query.findAll();
        // The first exam in query order whose sections include secId decides the result. If exams
        // A and B both have section 2, A's item count is returned even when B holds more. A
        // matching section with a null item list is skipped, and 0 means no match was found.
        if (results != null && results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                RealmList<Section> subjList = results.get(i).getSubjects();
                if (subjList != null && subjList.size() > 0) {
                    RealmQuery<Section> subjQuery = subjList.where();
                    subjQuery.equalTo("id", secId);
                    Section subject = subjQuery.findFirst();

                    if (subject != null) {
                        RealmList<SectionItem> itemList = subject.getItems();
                        if (itemList != null) {
                            return itemList.size();
                        }
                    }
                }
            }
        }
        return 0;
    }

    // Replace info records with the given JSON
    public void deleteRecordsByKey(String timestamp) {
        realm.delete(InfoRecord.class);
        // The string is parsed as JSON text for the new records, and the change is then committed.
        realm.copyToRealm(realm.createObjectFromJson(InfoRecord.class, timestamp));
        realm.commitTransaction();
    }

    // Save exam result
    public void saveExamResult(JSONObject jObject) {
        // Only one set of edited exam results is kept: the old ones are deleted before the new
        // JSON is stored and committed.
        realm.delete(EditExamResultObj.class);
        realm.copyToRealm(realm.createObjectFromJson(EditExamResultObj.class, jObject));
        realm.commitTransaction();
    }


}
