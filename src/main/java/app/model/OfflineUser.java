package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model: the users of a department, downloaded for offline use.
 */
public class OfflineUser extends RealmObject {
    private RealmList<RealmUser> offlineUserList;
}
