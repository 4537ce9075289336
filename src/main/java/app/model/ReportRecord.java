/*
 * Holds one report entry of thirteen values: a long timestamp, eight Strings and four ints. Every
 * accessor is an interface method that reads or writes its field directly, so a Realm proxy
 * subclass can replace each one. There are no wrapper methods and no checks, and values pass
 * through unchanged.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_ReportRecordRealmProxyInterface;

/**
 * Realm model implementing its proxy interface, with plain get/set accessors. The fields are package-private, so
 * code in the same package can bypass the accessors and any proxy override.
 */
public class ReportRecord extends RealmObject implements app_model_ReportRecordRealmProxyInterface {

    /**
     * Defaults to 0 until setTimestamp runs; being a long, it holds values past the int limit of
     * 2147483647.
     */
    long timestamp;
    String title;
    String description;
    String code;
    String reference;
    String comment;
    int status;
    int rank;
    int level;
    String note;
    /**
     * Getter and setter keep this value with no range check, so negative numbers are stored as
     * given.
     */
    int order;
    String name;
    String address;

    public ReportRecord() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void setCode(String value) {
        code = value;
    }

    @Override
    public void setAddress(String value) {
        address = value;
    }

    /**
     * Returns null until setName runs, as every String getter here does for its own field.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setLevel(int value) {
        level = value;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setNote(String value) {
        note = value;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Takes a long, so an int argument widens implicitly without loss.
     */
    @Override
    public void setTimestamp(long value) {
        timestamp = value;
    }

    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public void setRank(int value) {
        rank = value;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setOrder(int value) {
        order = value;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public void setDescription(String value) {
        description = value;
    }

    @Override
    public void setTitle(String value) {
        title = value;
    }

    @Override
    public void setReference(String value) {
        reference = value;
    }

    @Override
    public void setComment(String value) {
        comment = value;
    }

    @Override
    public void setName(String value) {
        name = value;
    }
}
