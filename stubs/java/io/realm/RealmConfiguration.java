/*
 * Stand-in for Realm's io.realm.RealmConfiguration (Realm is native-only on Android, not usable on
 * the JVM): names the store file (filesDir/default.realm of the context given to Realm.init) and
 * its schema version.
 */
package io.realm;

import java.io.File;

public final class RealmConfiguration {

    private final File realmFile;
    private final long schemaVersion;

    private RealmConfiguration(File realmFile, long schemaVersion) {
        this.realmFile = realmFile;
        this.schemaVersion = schemaVersion;
    }

    File getRealmFile() {
        return realmFile;
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    public static final class Builder {

        private final File directory;
        private long schemaVersion;

        /** Needs Realm.init(Context) to have been called: the file goes in that context's filesDir. */
        public Builder() {
            directory = Realm.filesDir();
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, "default.realm"), schemaVersion);
        }
    }
}
