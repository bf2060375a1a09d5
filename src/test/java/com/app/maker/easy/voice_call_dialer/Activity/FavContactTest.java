/*
 * Robolectric test of Activity_Fav_Contact, which lists favourites from its database's
 * "locked_contact" table and resolves them against contacts served by ContactsProviderStub. The
 * screen keeps its adapter and list in static fields; the test reads them directly and expects
 * both to be nulled on destroy. Favourite rows are inserted straight into SQLite, and the screen
 * shows them only after a pause and resume.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.maker.easy.voice_call_dialer.R;

import contactsprovider.ContactsProviderStub;
import data.ContactDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavContactTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a favourite's row and returns its dialog. */
    private static Dialog itemDialog(int position) {
        // Clicking the row's rl_main view opens the favourite's dialog, which is then the latest
        // one.
        Activity_Fav_Contact.favAdapter.getView(position, null, Activity_Fav_Contact.mContactList)
                .findViewById(R.id.rl_main).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void favouritesListTheirNumbersAndActions() {
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        ActivityController<Activity_Fav_Contact> screen = Robolectric.buildActivity(Activity_Fav_Contact.class).setup();
        Activity_Fav_Contact a = screen.get();
        // With no favourites stored, the no-favourites view is visible.
        assertEquals(View.VISIBLE, a.mNoFav.getVisibility());

        // favourites as the contacts screen stores them: the contact's name, or a number with none;
        // "Carol" names no contact, only part of one
        for (String key : new String[] {"Carol Davis", "555", "Carol"}) {
            ContentValues row = new ContentValues();
            row.put("phone_number", key);
            a.mDBConnector.sqlite.insert("locked_contact", null, row);
        }
        // Rows inserted after setup appear only once resume reloads them.
        screen.pause().resume();
        assertEquals(View.INVISIBLE, a.mNoFav.getVisibility());
        assertEquals(3, Activity_Fav_Contact.mContactList.getAdapter().getCount());
        View row = Activity_Fav_Contact.favAdapter.getView(1, null, Activity_Fav_Contact.mContactList);
        // A key that names no contact shows the key as its name and "Unsaved" as its number.
        // "Carol" only partly matches "Carol Davis", so it is shown the same way.
        assertEquals("555 Unsaved", text(row, R.id.name) + " " + text(row, R.id.number));
        row = Activity_Fav_Contact.favAdapter.getView(2, null, Activity_Fav_Contact.mContactList);
        assertEquals("Carol Unsaved", text(row, R.id.name) + " " + text(row, R.id.number));

        Dialog dialog = itemDialog(1);
        // For an unsaved favourite the dialog shows the key as the number, and messaging starts
        // SENDTO with an sms: URI and an "address" extra, both holding that key.
        assertEquals("555", text(dialog.getWindow().getDecorView(), R.id.number));
        dialog.findViewById(R.id.cv_message).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("android.intent.action.SENDTO sms:555 555", sms.getAction() + " " + sms.getData() + " " + sms.getStringExtra("address"));

        dialog = itemDialog(0);
        // A saved favourite resolves to its contact's number.
        assertEquals("202-555-0103", text(dialog.getWindow().getDecorView(), R.id.number));
        shadowOf(Looper.getMainLooper()).idle();
        // every action of the favourite's dialog gets room to be tapped
        for (int id : new int[] {R.id.cv_remove, R.id.cv_call, R.id.cv_message}) {
            assertTrue(dialog.findViewById(id).getWidth() > 0);
        }
        dialog.findViewById(R.id.cv_call).performClick();
        assertEquals("tel:202-555-0103", shadowOf(a).getNextStartedActivity().getDataString());
        // Removing deletes the row and refreshes the list from 3 to 2, leaving "555" as the first
        // stored favourite.
        itemDialog(0).findViewById(R.id.cv_remove).performClick();
        assertEquals("Carol Davis Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Activity_Fav_Contact.mContactList.getAdapter().getCount());
        assertEquals("555", a.mDBConnector.getFavorites().get(0).name);

        // The add card opens the contacts screen, where favourites are chosen.
        a.mAddCard.performClick();
        assertEquals(Activity_Contact.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy(); // the static list no longer holds the screen
        // Destroy clears both static fields, so the next test starts without them.
        assertNull(Activity_Fav_Contact.favAdapter);
        assertNull(Activity_Fav_Contact.mContactList);
    }
}
