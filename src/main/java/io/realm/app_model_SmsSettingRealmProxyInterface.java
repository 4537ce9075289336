// Realm's generated accessor interface of app.model.SmsSetting (the project's own generated code).
package io.realm;

/**
 * Pairs realmGet$ and realmSet$ accessors, Realm's naming for field access, for eleven String
 * fields from class_id to user_id, each setter taking the new value as s.
 */
public interface app_model_SmsSettingRealmProxyInterface {

    String realmGet$class_id();

    String realmGet$data();

    String realmGet$department_id();

    String realmGet$faculty_id();

    String realmGet$i_id();

    String realmGet$send_sms();

    String realmGet$send_sms_non();

    String realmGet$send_sms_parent();

    String realmGet$subject_id();

    String realmGet$timestamp_key();

    String realmGet$user_id();

    void realmSet$class_id(String s);

    void realmSet$data(String s);

    void realmSet$department_id(String s);

    void realmSet$faculty_id(String s);

    void realmSet$i_id(String s);

    void realmSet$send_sms(String s);

    void realmSet$send_sms_non(String s);

    void realmSet$send_sms_parent(String s);

    void realmSet$subject_id(String s);

    void realmSet$timestamp_key(String s);

    void realmSet$user_id(String s);

    /**
     * Five more text values (message, recipient, phone, template and sender) each have a store and
     * a read accessor instead of the realmGet$/realmSet$ pair.
     */
    void storeSmsMessage(String s);

    String readSmsMessage();

    void storeSmsRecipient(String s);

    String readSmsRecipient();

    void storeSmsPhone(String s);

    void storeSmsTemplate(String s);

    String readSmsTemplate();

    void storeSmsSender(String s);

    String readSmsSender();

    String readSmsPhone();
}
