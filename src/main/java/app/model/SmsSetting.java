/*
 * Keeps one SMS setting record and stores every value as a String, the send values included. Ids,
 * data and send values go through realmGet$ and realmSet$ methods. Message, recipient, sender,
 * phone and template go through store* and read* methods. The public getters and setters are
 * one-line forwards to these interface methods, so any override in a Realm proxy subclass performs
 * the actual read or write. No value is parsed, trimmed or checked along the way.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.app_model_SmsSettingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for SMS settings with ids, send flags and message parts, all kept as Strings. Every
 * public getter and setter forwards to a proxy interface method so that a managed proxy can
 * redirect the access.
 */
public class SmsSetting extends RealmObject implements app_model_SmsSettingRealmProxyInterface {

    /**
     * Every field starts as null, so each getter returns null until its setter runs, and an empty
     * string stays distinct from an unset value.
     */
    private String timestampKey;
    private String classId;
    private String data;
    private String departmentId;
    private String facultyId;
    private String instituteId;
    /**
     * The three send values are plain Strings, so writers and readers must agree on their text
     * form; nothing here converts them to boolean.
     */
    private String sendSms;
    private String sendSmsNon;
    private String sendSmsParent;
    /**
     * Reached only through realmGet$subject_id and realmSet$subject_id, because the class declares
     * no getSubject_id or setSubject_id wrapper.
     */
    private String subjectId;
    private String userId;
    private String smsMessage;
    private String smsRecipient;
    private String smsSender;
    private String smsPhone;
    private String smsTemplate;

    public SmsSetting() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The message-part setters call store* instead of assigning the field, so on a managed
     * instance each write goes through the overriding method.
     */
    public void setSmsMessage(String s) {
        this.storeSmsMessage(s);
    }

    public void setSmsRecipient(String s) {
        this.storeSmsRecipient(s);
    }

    public void setSmsTemplate(String s) {
        this.storeSmsTemplate(s);
    }

    public void setSmsSender(String s) {
        this.storeSmsSender(s);
    }

    public void setSmsPhone(String s) {
        this.storeSmsPhone(s);
    }

    /**
     * Reads through realmGet$class_id instead of the field; the other id, data and send getters
     * below use the same forward.
     */
    public String getClass_id() {
        return this.realmGet$class_id();
    }

    public String getData() {
        return this.realmGet$data();
    }

    public String getDepartment_id() {
        return this.realmGet$department_id();
    }

    public String getFaculty_id() {
        return this.realmGet$faculty_id();
    }

    /**
     * Forwards to realmGet$i_id, which returns the instituteId field.
     */
    public String getI_id() {
        return this.realmGet$i_id();
    }

    public String getSend_sms() {
        return this.realmGet$send_sms();
    }

    public String getSend_sms_non() {
        return this.realmGet$send_sms_non();
    }

    public String getSend_sms_parent() {
        return this.realmGet$send_sms_parent();
    }

    public String getTimestamp_key() {
        return this.realmGet$timestamp_key();
    }

    public String getUser_id() {
        return this.realmGet$user_id();
    }

    /**
     * Each realmSet$ forward overwrites the previous value, including with null.
     */
    public void setClass_id(String s) {
        this.realmSet$class_id(s);
    }

    public void setData(String s) {
        this.realmSet$data(s);
    }

    public void setDepartment_id(String s) {
        this.realmSet$department_id(s);
    }

    public void setFaculty_id(String s) {
        this.realmSet$faculty_id(s);
    }

    public void setI_id(String s) {
        this.realmSet$i_id(s);
    }

    public void setSend_sms(String s) {
        this.realmSet$send_sms(s);
    }

    public void setSend_sms_non(String s) {
        this.realmSet$send_sms_non(s);
    }

    public void setSend_sms_parent(String s) {
        this.realmSet$send_sms_parent(s);
    }

    public void setTimestamp_key(String s) {
        this.realmSet$timestamp_key(s);
    }

    public void setUser_id(String s) {
        this.realmSet$user_id(s);
    }

    @Override
    public String realmGet$class_id() {return this.classId;}

    @Override
    public String realmGet$data() {
        return this.data;
    }

    @Override
    public String realmGet$department_id() {
        return this.departmentId;
    }

    @Override
    public String realmGet$faculty_id() {
        return this.facultyId;
    }

    @Override
    public String realmGet$i_id() {
        return this.instituteId;
    }

    @Override
    public String realmGet$send_sms() {
        return this.sendSms;
    }

    @Override
    public String realmGet$send_sms_non() {
        return this.sendSmsNon;
    }

    @Override
    public String realmGet$send_sms_parent() {
        return this.sendSmsParent;
    }

    @Override
    public String realmGet$subject_id() {
        return this.subjectId;
    }

    @Override
    public String realmGet$timestamp_key() {
        return this.timestampKey;
    }

    @Override
    public String realmGet$user_id() {
        return this.userId;
    }

    /**
     * These plain field writes back the public set* methods, so a subclass that overrides them
     * receives every write made through those setters.
     */
    @Override
    public void realmSet$class_id(String s) {
        this.classId = s;
    }

    @Override
    public void realmSet$data(String s) {
        this.data = s;
    }

    @Override
    public void realmSet$department_id(String s) {
        this.departmentId = s;
    }

    @Override
    public void realmSet$faculty_id(String s) {
        this.facultyId = s;
    }

    @Override
    public void realmSet$i_id(String s) {
        this.instituteId = s;
    }

    @Override
    public void realmSet$send_sms(String s) {
        this.sendSms = s;
    }

    @Override
    public void realmSet$send_sms_non(String s) {
        this.sendSmsNon = s;
    }

    @Override
    public void realmSet$send_sms_parent(String s) {
        this.sendSmsParent = s;
    }

    @Override
    public void realmSet$subject_id(String s) {
        this.subjectId = s;
    }

    @Override
    public void realmSet$timestamp_key(String s) {
        this.timestampKey = s;
    }

    @Override
    public void realmSet$user_id(String s) {
        this.userId = s;
    }

    /**
     * The message-part getters forward to read* so that the overriding reader supplies the value,
     * matching the store* forwarding in the setters.
     */
    public String getSmsMessage() {
        return this.readSmsMessage();
    }

    public String getSmsRecipient() {
        return this.readSmsRecipient();
    }

    public String getSmsTemplate() {
        return this.readSmsTemplate();
    }

    public String getSmsSender() {
        return this.readSmsSender();
    }

    public String getSmsPhone() {
        return this.readSmsPhone();
    }

    /**
     * Each store* method assigns exactly one field, so setting the message leaves recipient,
     * sender, phone and template untouched.
     */
    @Override
    public void storeSmsMessage(String s) {
        this.smsMessage = s;
    }

    @Override
    public String readSmsMessage() {
        return this.smsMessage;
    }

    @Override
    public void storeSmsRecipient(String s) {
        this.smsRecipient = s;
    }

    @Override
    public String readSmsRecipient() {
        return this.smsRecipient;
    }

    @Override
    public void storeSmsPhone(String s) {
        this.smsPhone = s;
    }

    @Override
    public void storeSmsTemplate(String s) {
        this.smsTemplate = s;
    }

    @Override
    public String readSmsTemplate() {
        return this.smsTemplate;
    }

    @Override
    public void storeSmsSender(String s) {
        this.smsSender = s;
    }

    @Override
    public String readSmsSender() {
        return this.smsSender;
    }

    /**
     * Backs getSmsPhone and returns the phone text exactly as stored, with no formatting or
     * validation.
     */
    @Override
    public String readSmsPhone() {
        return this.smsPhone;
    }
}
