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

import io.realm.c2;
import io.realm.j2;
import io.realm.p2;
import io.realm.q2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one Realm instance that opens a write transaction on construction; the save and delete
 * methods rely on it being open.
 */
public class RealmDataManager {
    private c2 realm;
    private String tag = "DatabaseUtils";

    public RealmDataManager() {
        try {
            realm = c2.x();
            // A transaction is begun only when one is not already open, since a nested begin would
            // throw.
            if (!realm.v()) {
                realm.beginTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            String log = "DatabaseUtils: " + e;
            // On failure the Realm file from the current configuration is removed and the instance
            // is reopened, and no transaction is begun on that path.
            c2.a(realm.o());
            realm = c2.x();
        }
    }

    // Store offline users from JSON
    public void storeOfflineUsers(JSONArray offlineUsers) {
        // Offline attendance, exam, event and department rows are cleared before the new users are
        // stored.
        clearOfflineData();
        int deptId = 0;

        try {
            // Create JSON object
            JSONObject obj = new JSONObject();
            obj.put("offlineUserList", offlineUsers);

            String log = "storeOfflineUser: " + obj;

            // Get offlineUserList array
            JSONArray offlineUserList = obj.getJSONArray("offlineUserList");

            for (int i = 0; i < offlineUserList.length(); i++) {
                JSONObject userObject = (JSONObject) offlineUserList.get(i);
                JSONArray departments = userObject.getJSONArray("departments");

                for (int j = 0; j < departments.length(); j++) {
                    JSONObject dept = (JSONObject) departments.get(j);
                    // Only the last department id across all users survives the loops and selects
                    // the sections removed below.
                    deptId = dept.getInt("id");
                    log = "storeOfflineUser:DepartmentsId = " + deptId;
                }
            }

            // Sections whose id matches the last department id
            p2<Section> query = realm.c(Section.class);
            query.a("id", deptId);
            q2<Section> departments = query.a();
            // Removes the matching sections before the new offline user rows are written.
            departments.d();

            // Store the new offline users
            realm.a(realm.a(OfflineUser.class, obj));
            // Commits the open transaction, so later writes on this instance need a new
            // transaction.
            realm.k();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Save subject data
    public void saveSubjectData(JSONObject jObject) {
        // Existing rows are cleared before the JSON is imported, so each save fully replaces the
        // stored data.
        realm.a(SubjectData.class);
        realm.a(StringRecord.class);

        realm.a(realm.a(SubjectData.class, jObject));
        realm.k();
    }

    // Save notice data
    public void saveNoticeData(JSONObject jObject) {
        realm.a(Notice.class);
        realm.a(realm.a(Notice.class, jObject));
        realm.k();
    }

    // Get exam list
    public q2<YearSubjects> getExamList() {
        q2<YearSubjects> examList = realm.c(YearSubjects.class).a();
        q2<Section> listDepartment = realm.c(Section.class).a();
        return examList;
    }

    // Get subjects for ID
    public j2<Subject> getSubjectsForId(String id) {
        p2<Department> teacherQuery = realm.c(Department.class);
        teacherQuery.b("i_id", id);
        q2<Department> teacherResults = teacherQuery.a();

        if (teacherResults != null && teacherResults.size() > 0) {
            return teacherResults.get(0).getSubjects();
        }
        return new j2<>();
    }

    // Get all stored records
    public List<StringRecord> getAllFeeItems() {
        q2<StringRecord> queryResult = realm.c(StringRecord.class).a();
        // The results come from a live query, so the commit leaves the returned list still
        // readable.
        realm.k();
        return queryResult;
    }

    // Get current institute object
    public Institute getCurrentInstitute() {
        String currentInstitute = Prefs.getString("institute_id", "");
        String logMessage = "getCurrentInstituteObj: ======== currentInstitute" + currentInstitute;

        p2<Institute> query = realm.c(Institute.class);
        query.b("institute_id", currentInstitute);
        // Returns null when no institute matches the stored id, including an empty id from Prefs.
        Institute institute = query.b();
        realm.k();

        return institute;
    }

    // Get institute info lists
    public List<List<String>> getInstituteInfoLists() {
        List<Institute> listInstitute = realm.c(Institute.class).a();
        realm.k();

        List<String> instituteNames = new ArrayList<>();
        List<String> instituteIds = new ArrayList<>();
        List<String> instituteCodes = new ArrayList<>();

        // Returns three parallel lists, names, ids and codes, where index i of each belongs to the
        // same institute.
        if (listInstitute != null) {
            for (int i = 0; i < listInstitute.size(); i++) {
                instituteNames.add(listInstitute.get(i).getName());
                instituteIds.add(listInstitute.get(i).getId());
                instituteCodes.add("" + listInstitute.get(i).getCode());
            }
        }

        List<List<String>> result = new ArrayList<>();
        result.add(instituteNames);
        result.add(instituteIds);
        result.add(instituteCodes);

        return result;
    }

    // Get institute by ID
    public Institute getInstituteById(String id) {
        p2<Institute> query = realm.c(Institute.class);
        query.b("institute_id", id);
        return query.b();
    }

    // Get sections by class
    public q2<ClassItem> getSectionsByClass(String className) {
        p2<ClassItem> query = realm.c(ClassItem.class);
        query.b("class_id", className);
        return query.a();
    }

    // Replace departments, teachers and subjects with the given JSON
    public void deleteDepartment(String id) {
        realm.a(Department.class);
        realm.a(Teacher.class);
        realm.a(Subject.class);

        realm.a(realm.a(Department.class, id));
        realm.k();
    }

    // Save class items from JSON
    public void deleteClass(String id) {
        // Despite its name, this imports ClassItem rows from the given argument instead of
        // deleting any.
        realm.a(realm.a(ClassItem.class, id));
        realm.k();
    }

    // Clear record entries and institutes, then save record entries from JSON
    public void deleteRecordById(String deleteId) {
        realm.c(RecordEntry.class).a().b();
        realm.c(Institute.class).a().b();

        realm.a(realm.a(RecordEntry.class, deleteId));
        realm.k();
    }

    // Delete exam result
    public void deleteExamResult(String key_value) {
        realm.a(EditExamResultObj.class);
        p2<ExamSubmitObj> query = realm.c(ExamSubmitObj.class);
        query.b("timestamp_key", key_value);

        q2<ExamSubmitObj> results = query.a();
        if (results != null) {
            results.b();
        }
    }

    // Get teachers for ID
    public j2<Teacher> getTeachersForId(String id) {
        p2<Department> query = realm.c(Department.class);
        query.b("i_id", id);
        q2<Department> results = query.a();

        if (results != null && results.size() > 0) {
            return results.get(0).getTeachers();
        }
        return new j2<>();
    }

    // Clear offline data
    public void clearOfflineData() {
        realm.c(AttendanceRecord.class).a().b();
        realm.c(ExamRecord.class).a().b();
        realm.c(EventRecord.class).a().b();
        realm.c(Department.class).a().b();
    }

    /**
     * Cancels pending changes before closing, so nothing since the last commit is kept.
     */
    public void discardTransaction() {
        realm.m();
        realm.k();
    }

    // Get selected department
    public j2<SectionGroup> getSelectedDepartment() {
        j2<Section> subjectGroups = new j2<>();
        String id = Prefs.getString("institute_id", "");
        // Throws NumberFormatException when no institute id is stored, because the default is an
        // empty string.
        int i_id = Integer.valueOf(id);
        int selectedDeptId = Prefs.getInt("selected_dept_id", 0);

        RealmDataManager databaseUtils = new RealmDataManager();
        q2<YearSubjects> listExams = databaseUtils.getExamsForInstitute(i_id);

        for (int i = 0; i < listExams.size(); i++) {
            subjectGroups.addAll(listExams.get(i).getSubjects());
        }

        Section departmentData = null;
        for (int i = 0; i < subjectGroups.size(); i++) {
            // If several sections share the selected id, the last match wins.
            if (subjectGroups.get(i).getId() == selectedDeptId) {
                departmentData = subjectGroups.get(i);
            }
        }

        if (departmentData != null) {
            return departmentData.getSubjectGroups();
        }
        return new j2<>();
    }

    // Get person by ID
    public j2<Contact> getPersonById(String id) {
        p2<Person> query = realm.c(Person.class);
        query.a("id", Integer.parseInt(id));

        Person person = query.b();
        if (person != null) {
            return person.getContacts();
        }
        // Returns null, not an empty list, when no person has the id, unlike the other lookups.
        return null;
    }

    // Delete synced items
    public void deleteSyncedItems(String timestampKey) {
        realm.a(InfoRecord.class);
        p2<SmsSetting> query = realm.c(SmsSetting.class);
        query.b("timestamp_key", timestampKey);

        q2<SmsSetting> users = query.a();
        if (users != null) {
            users.b();
        }
        realm.k();
    }

    // Delete events
    public void deleteEvents(String timestampKey) {
        p2<EventObj> query = realm.c(EventObj.class);
        query.b("timestamp_key", timestampKey);

        q2<EventObj> users = query.a();
        if (users != null) {
            users.b();
        }
    }

    // Get institute name
    public String getInstituteName(String institute_id) {
        p2<Institute> query = realm.c(Institute.class);
        query.b("institute_id", institute_id);

        Institute obj = query.b();
        return obj != null ? obj.getName() : "";
    }

    // Check if exam data exists
    public boolean hasExamData() {
        q2<YearSubjects> listExams = realm.c(YearSubjects.class).a();
        return listExams != null && listExams.size() > 0;
    }

    // Get exams for institute
    public q2<YearSubjects> getExamsForInstitute(int i_id) {
        p2<YearSubjects> query = realm.c(YearSubjects.class);
        query.a("i_id", i_id);
        return query.a();
    }

    // Count section items
    public int countSectionItems(int iId, String year, int secId) {
        p2<YearSubjects> query = realm.c(YearSubjects.class);
        query.a("i_id", iId);
        query.b("year_id", year);

        q2<YearSubjects> results = query.a();
        if (results != null && results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                j2<Section> subjList = results.get(i).getSubjects();
                if (subjList != null && subjList.size() > 0) {
                    p2<Section> subjQuery = subjList.d();
                    subjQuery.a("id", secId);
                    Section subject = subjQuery.b();

                    if (subject != null) {
                        j2<SectionItem> itemList = subject.getItems();
                        if (itemList != null) {
                            // Returns the item count of the first year entry whose sections
                            // contain secId, else 0.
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
        realm.a(InfoRecord.class);
        realm.a(realm.a(InfoRecord.class, timestamp));
        realm.k();
    }

    // Save exam result
    public void saveExamResult(JSONObject jObject) {
        realm.a(EditExamResultObj.class);
        realm.a(realm.a(EditExamResultObj.class, jObject));
        realm.k();
    }


}
