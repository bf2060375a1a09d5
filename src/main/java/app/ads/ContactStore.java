/*
 * Saves a list of contacts to the default shared preferences as a single string under the key
 * "contact". Each element is turned into JSON with Gson, and the JSON texts are joined with a
 * fixed three-character separator. A null element is written as JSON null, so the list keeps one
 * entry per input element, in order.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import model.Contact2;

public final class ContactStore {

    public SharedPreferences prefs;

    public ContactStore(Context context){
        prefs=PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final void saveContacts(ArrayList newcontacts){
        Gson serializer = new Gson();
        ArrayList<String> newlist = new ArrayList<>();
        // The raw list is cast per element, so any element that is not a Contact2 throws
        // ClassCastException and nothing is saved.
        for(Contact2 contact : (ArrayList<Contact2>) newcontacts) {
            String json;
            if (contact == null) {
                JsonNull nullValue = JsonNull.INSTANCE;
                StringWriter writer = new StringWriter();
                try {
                    serializer.toJson(nullValue, serializer.newJsonWriter(writer));
                } catch (IOException e) {
                    // A write failure is rethrown unchecked as Gson's JsonIOException, which
                    // aborts the save before putStringList runs.
                    throw new JsonIOException(e);
                }
                json = writer.toString();
            } else {
                StringWriter writer = new StringWriter();
                try {
                    serializer.toJson(contact, Contact2.class, serializer.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                json = writer.toString();
            }
            newlist.add(json);
        }
        putStringList("contact",newlist);
    }

    public final void putStringList(String key, ArrayList<String> list) {
        // apply writes asynchronously. An empty list stores an empty string, and any previous
        // value under the key is replaced.
        prefs.edit()
                .putString(key, TextUtils.join("‚‗‚", list.toArray(new String[0])))
                .apply();
    }

}
