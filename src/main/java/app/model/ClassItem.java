package app.model;

import com.dradaria.classroom.model.ClassMemberInfo;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model: a class as get_class_details answers it, with its members and what the user may see of them.
 */
public class ClassItem extends RealmObject {
    private String class_id;
    private RealmList<ClassMemberInfo> member;
    private int is_setting;
    private int is_view_mobile;

    public RealmList<ClassMemberInfo> getMembers() {
        return member;
    }

    public int getIsViewMobile() {
        return is_view_mobile;
    }

    public int getIsSetting() {
        return is_setting;
    }
}
