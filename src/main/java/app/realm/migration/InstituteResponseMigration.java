/*
 * Realm migration that, when upgrading from schema version 2, adds two string fields,
 * guest_student_classroom and promotion_material, to the InstituteResponseObj class; other
 * starting versions pass through unchanged.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class InstituteResponseMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        if (oldVersion == 2) {
            RealmObjectSchema instituetResponseObj = schema.get("InstituteResponseObj");
            instituetResponseObj.addField("guest_student_classroom", String.class);
            instituetResponseObj.addField("promotion_material", String.class);
        }
    }
}
