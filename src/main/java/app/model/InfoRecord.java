package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.app_model_InfoRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model with a title, a description, a count and a list of InfoEntry items, all accessed
 * through its proxy interface.
 */
public class InfoRecord extends RealmObject implements app_model_InfoRecordRealmProxyInterface {

    /**
     * Primitive int, so a record that was never set reports 0 rather than null.
     */
    private int count;
    private String description;
    private String title;
    private RealmList<InfoEntry> infoItems;

    public InfoRecord() {
        // Managed proxies get their Realm object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Typed wrapper over realmGet$info, which returns a raw RealmList.
     */
    public RealmList<InfoEntry> getInfo() {
        return realmGet$info();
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
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int value) {
        count = value;
    }

    @Override
    public String readTitle() {
        return title;
    }

    @Override
    public RealmList realmGet$info() {
        return infoItems;
    }

    @Override
    public void realmSet$info(RealmList value) {
        infoItems = value;
    }

    @Override
    public String readDescription() {
        return description;
    }
}
