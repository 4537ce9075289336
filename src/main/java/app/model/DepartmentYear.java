/*
 * Keeps one department year as nine text attributes and three int values in plain fields, each
 * reached only through the methods of its Realm proxy interface. Public getters call the interface
 * read* or realmGet$ methods instead of touching the fields, so when Realm substitutes a generated
 * subclass the overriding interface methods answer, not the local fields. No call order is needed:
 * each setter overwrites one field and its reader returns it.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_DepartmentYearRealmProxyInterface;

/**
 * Realm model for a department year with text attributes and int capacity, semester and year id,
 * all accessed through its proxy interface.
 */
public class DepartmentYear extends RealmObject implements app_model_DepartmentYearRealmProxyInterface {

    private String departmentId;
    private String alias;
    private String code;
    private String description;
    private String label;
    private String notes;
    private String remarks;
    private String shortName;
    private String title;
    /**
     * The int fields start at 0 and the String fields at null until a setter runs, so a new
     * unmanaged object reads 0 for capacity, semester and year id.
     */
    private int capacity;
    private int semester;
    private int yearId;

    public DepartmentYear() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTitle() {
        return readTitle();
    }

    public String getNotes() {
        return readNotes();
    }

    /**
     * Goes through realmGet$department_id rather than a read-style method, following the
     * interface's naming for this attribute; getYear_id does the same with realmGet$year_id.
     */
    public String getDepartment_id() {
        return realmGet$department_id();
    }

    public int getYear_id() {
        return realmGet$year_id();
    }

    public String getLabel() {
        return readLabel();
    }

    public String getShortName() {
        return readShortName();
    }

    /**
     * Returns the raw int, so a capacity that was never set cannot be told apart from a stored 0.
     */
    public int getCapacity() {
        return readCapacity();
    }

    public String getDescription() {
        return readDescription();
    }

    public int getSemester() {
        return readSemester();
    }

    public String getAlias() {
        return readAlias();
    }

    public String getCode() {
        return readCode();
    }

    @Override
    public void setDescription(String value) {
        description = value;
    }

    @Override
    public String readDescription() {
        return description;
    }

    @Override
    public String readTitle() {
        return title;
    }

    @Override
    public void setTitle(String value) {
        title = value;
    }

    @Override
    public String readCode() {
        return code;
    }

    @Override
    public String readShortName() {
        return shortName;
    }

    @Override
    public void setAlias(String value) {
        alias = value;
    }

    @Override
    public String readAlias() {
        return alias;
    }

    @Override
    public int readCapacity() {
        return capacity;
    }

    @Override
    public void setShortName(String value) {
        shortName = value;
    }

    @Override
    public void setCapacity(int value)
    {
        capacity = value;
    }

    @Override
    public void setNotes(String value) { notes = value; }

    @Override
    public void setRemarks(String value) {
        remarks = value;
    }

    @Override
    public int readSemester() {
        return semester;
    }

    @Override
    public String readLabel() {
        return label;
    }

    @Override
    public String readNotes() {
        return notes;
    }

    /**
     * Year id is written through this interface method and read back through getYear_id, which
     * forwards to realmGet$year_id.
     */
    @Override
    public void setYearId(int value) {
        yearId = value;
    }

    @Override
    public void setCode(String value) {
        code = value;
    }

    @Override
    public void setSemester(int value) { semester = value; }

    @Override
    public void setLabel(String value) { label = value; }

    @Override
    public String readRemarks() { return remarks; }

    @Override
    public String realmGet$department_id() { return departmentId; }

    @Override
    public int realmGet$year_id() { return yearId; }

    /**
     * Only writer of departmentId; getDepartment_id reads it back through realmGet$department_id.
     */
    @Override
    public void realmSet$department_id(String value) {
        departmentId = value;
    }
}
