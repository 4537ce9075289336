// Realm's generated accessor interface of app.model.ReportRecord (the project's own generated code).
package io.realm;

/**
 * Declares a get and a set accessor for each text field (code, address, name, description, title,
 * note, reference, comment) and each number (rank, order, level, and timestamp as a long); status
 * has only a getter here.
 */
public interface app_model_ReportRecordRealmProxyInterface {

    void setCode(String value);

    void setAddress(String value);

    String getName();

    String getDescription();

    int getRank();

    int getOrder();

    String getTitle();

    void setLevel(int value);

    String getAddress();

    void setNote(String value);

    int getStatus();

    void setTimestamp(long value);

    String getReference();

    void setRank(int value);

    long getTimestamp();

    void setOrder(int value);

    String getCode();

    String getComment();

    int getLevel();

    String getNote();

    void setDescription(String value);

    void setTitle(String value);

    void setReference(String value);

    void setComment(String value);

    void setName(String value);
}
