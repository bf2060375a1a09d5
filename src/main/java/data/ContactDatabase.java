/*
 * An SQLiteOpenHelper for contacts.db, version 1, holding one table of favourites. The constructor
 * opens the database at once and keeps it in sqlite, so the table exists before any method runs.
 * getFavorites reads the key column back, and removeFavorite deletes by key.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.FavoriteContact;

/**
 * The favourites database. Table locked_contact(phone_number, name): a favourite's key (the saved
 * contact name, or the number) is stored in phone_number. {@code sqlite} is the open writable
 * database that callers query and change directly.
 */
public class ContactDatabase extends SQLiteOpenHelper {
    public final SQLiteDatabase sqlite;

    public ContactDatabase(Context context) {
        super(context, "contacts.db", null, 1);
        // getWritableDatabase creates the file on first use, which calls onCreate to make
        // locked_contact.
        sqlite = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE locked_contact (phone_number TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every favourite, in the order they were added.
     */
    public ArrayList<FavoriteContact> getFavorites() {
        ArrayList<FavoriteContact> favorites = new ArrayList<>();
        Cursor cursor = sqlite.rawQuery("SELECT phone_number FROM locked_contact ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            favorites.add(new FavoriteContact(cursor.getString(0)));
        }
        cursor.close();
        return favorites;
    }

    /**
     * Removes every row stored under the favourite's key.
     */
    public void removeFavorite(FavoriteContact contact) {
        // The key is read from contact.name and passed as a bound argument, so quotes in it need
        // no escaping.
        sqlite.delete("locked_contact", "phone_number = ?", new String[]{contact.name});
    }
}
