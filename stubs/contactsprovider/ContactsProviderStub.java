// Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric lacks.
package contactsprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Contacts provider stand-in for authority {@code com.android.contacts}, read-only, backed by an in-memory
 * SQLite database seeded from a CSV file ({@code contact_id,display_name,number,type,photo_uri}, one row
 * per phone number; an empty name or photo is stored as none). The system property {@code contacts.file}
 * names the file's path; when unset, {@code contactsprovider/contacts.csv} is read from the class path
 * (the sample in stubs/).
 *
 * <p>Answers, with the ContactsContract column names: {@code data/phones} (Phone.CONTENT_URI) and
 * {@code data/phones/<id>}, {@code data/<id>}, {@code contacts/<id>} and
 * {@code phone_lookup/<number>} (PhoneLookup.CONTENT_FILTER_URI, matched on the number's digits). The
 * caller's projection, selection, arguments and sort order go to SQLite as given.
 *
 * <p>Nothing in the app names it: a test or the start registers it with
 * {@code Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts")}.
 */
public class ContactsProviderStub extends ContentProvider {
    /** System property naming the CSV file that seeds the database. */
    public static final String FILE_PROPERTY = "contacts.file";

    private static final String SAMPLE_RESOURCE = "/contactsprovider/contacts.csv";

    private static final int PHONES = 1;
    private static final int PHONE_ID = 2;
    private static final int DATA_ID = 3;
    private static final int CONTACT_ID = 4;
    private static final int PHONE_LOOKUP = 5;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("com.android.contacts", "data/phones", PHONES);
        MATCHER.addURI("com.android.contacts", "data/phones/#", PHONE_ID);
        MATCHER.addURI("com.android.contacts", "data/#", DATA_ID);
        MATCHER.addURI("com.android.contacts", "contacts/#", CONTACT_ID);
        MATCHER.addURI("com.android.contacts", "phone_lookup/*", PHONE_LOOKUP);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table;
        switch (MATCHER.match(uri)) {
            case PHONES:
                table = "data";
                break;
            case PHONE_ID:
            case DATA_ID:
                table = "data";
                selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[] {uri.getLastPathSegment()});
                break;
            case CONTACT_ID:
                table = "contacts";
                selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[] {uri.getLastPathSegment()});
                break;
            case PHONE_LOOKUP:
                table = "phone_lookup";
                // A lookup here finds only rows whose digits equal the number's digits exactly,
                // while the system provider matches numbers loosely, so a number written with or
                // without a country code can still find the same contact there.
                selection = DatabaseUtils.concatenateWhere(selection, "normalized_number = ?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[] {digits(uri.getLastPathSegment())});
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return helper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** The digits of a phone number, the form stored in data4 and matched by phone lookups. */
    private static String digits(String number) {
        return number.replaceAll("[^0-9]", "");
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, where the system provider answers with the MIME type of the
        // matched rows, such as the phone item or directory type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts, and likewise deletes and updates below, always throw here, while the system
        // provider writes the rows.
        throw new UnsupportedOperationException("read-only stand-in");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only stand-in");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only stand-in");
    }

    /** Creates the in-memory database and seeds it from the CSV file. */
    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, null, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // One row per phone number, named as ContactsContract's Phone columns (data1 number,
            // data2 type, data4 normalized number).
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                    + " display_name TEXT, data1 TEXT, data2 INTEGER, data4 TEXT, photo_uri TEXT,"
                    + " photo_thumb_uri TEXT)");
            db.execSQL("CREATE VIEW contacts AS SELECT contact_id AS _id, display_name,"
                    + " 1 AS has_phone_number, photo_uri, photo_thumb_uri FROM data GROUP BY contact_id");
            db.execSQL("CREATE VIEW phone_lookup AS SELECT contact_id AS _id, display_name, data1 AS number,"
                    + " data2 AS type, data4 AS normalized_number, photo_uri, photo_thumb_uri FROM data");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8))) {
                reader.readLine(); // header
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    String[] f = line.split(",", -1);
                    ContentValues row = new ContentValues();
                    row.put("contact_id", Long.parseLong(f[0].trim()));
                    row.put("display_name", f[1].isEmpty() ? null : f[1]); // a phone with no name
                    row.put("data1", f[2]);
                    row.put("data2", Integer.parseInt(f[3].trim()));
                    // data4 gets the bare digits, while the system provider stores the normalized
                    // number in E.164 form with a leading plus.
                    row.put("data4", digits(f[2]));
                    String photo = f[4].isEmpty() ? null : f[4];
                    row.put("photo_uri", photo);
                    // The thumbnail gets the same URI as the full photo, whereas the system
                    // provider gives them separate URIs.
                    row.put("photo_thumb_uri", photo);
                    db.insert("data", null, row);
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the contacts file", e);
            }
        }

        private static InputStream open() throws IOException {
            String path = System.getProperty(FILE_PROPERTY);
            if (path != null) {
                return new FileInputStream(path);
            }
            InputStream in = ContactsProviderStub.class.getResourceAsStream(SAMPLE_RESOURCE);
            if (in == null) {
                throw new FileNotFoundException(SAMPLE_RESOURCE + " not on the class path");
            }
            return in;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
