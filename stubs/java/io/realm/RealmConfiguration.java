// Stand-in for Realm Java (see io.realm.Realm): names a store.
package io.realm;

public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        /**
         * Always default.realm; Realm's Builder.name() can change it.
         */
        private final String name = "default.realm";

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
