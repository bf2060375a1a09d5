// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served here).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * Remote Config stand-in: instead of a server, fetch and activate read a properties file. The system
 * property {@code remoteconfig.file} names its path; when unset, {@code remote_config.properties} is read
 * from the class path (the sample in stubs/). A missing or unreadable file fails the returned Task. The
 * getters read the values of the last successful fetch and convert the text as Remote Config does.
 */
public class FirebaseRemoteConfig {
    /** System property naming the properties file that a fetch reads. */
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static final String SAMPLE_RESOURCE = "/remote_config.properties";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private Properties values = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The settings are stored but no fetch reads them, so the minimum fetch interval and fetch
     * timeout have no effect, unlike in Firebase.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Reads the file and makes its values the active ones. The Task's result tells whether the active
     * values changed; it fails when the file cannot be read. Listeners added to it are called through the
     * main looper.
     */
    public Task<Boolean> fetchAndActivate() {
        // Each call rereads the file; Firebase instead returns cached values while the minimum
        // fetch interval has not passed.
        Properties fetched = new Properties();
        try (InputStream in = open()) {
            fetched.load(in);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
        boolean changed = !fetched.equals(values);
        values = fetched;
        return Tasks.forResult(changed);
    }

    private static InputStream open() throws IOException {
        String path = System.getProperty(FILE_PROPERTY);
        if (path != null) {
            return new FileInputStream(path);
        }
        InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(SAMPLE_RESOURCE);
        if (in == null) {
            throw new FileNotFoundException(SAMPLE_RESOURCE + " not on the class path");
        }
        return in;
    }

    /** The value's text, or "" when the key is missing. */
    public String getString(String key) {
        return values.getProperty(key, "");
    }

    /** The value parsed as a long; 0 when the key is missing or the text is not a number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** True for "1", "true", "t", "yes", "y", "on" in any case; false otherwise and when missing. */
    public boolean getBoolean(String key) {
        switch (getString(key).trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }
}
