// Realm's generated accessor interface of app.model.DepartmentYear (the project's own generated code).
package io.realm;

/**
 * Declares a read and a set accessor for each text field and for the int fields capacity and
 * semester; besides these, realmGet$year_id and setYearId take an int, and department_id has a
 * realmGet$/realmSet$ pair, Realm's naming for field access.
 */
public interface app_model_DepartmentYearRealmProxyInterface {

    void setDescription(String value);

    String readDescription();

    String readTitle();

    void setTitle(String value);

    String readCode();

    String readShortName();

    void setAlias(String value);

    String readAlias();

    int readCapacity();

    void setShortName(String value);

    void setCapacity(int value);

    void setNotes(String value);

    void setRemarks(String value);

    int readSemester();

    String readLabel();

    String readNotes();

    void setYearId(int value);

    void setCode(String value);

    void setSemester(int value);

    void setLabel(String value);

    String readRemarks();

    String realmGet$department_id();

    int realmGet$year_id();

    void realmSet$department_id(String value);
}
