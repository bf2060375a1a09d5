/*
 * Robolectric tests of Activity_Home: which screen each card opens, the permission check in front
 * of the contact screens, and how back is handled. open clicks a card and returns the class name
 * of the activity it started, or null when nothing with a component was started.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.app.maker.easy.voice_call_dialer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The full set the tests grant. contactScreensAskForPermissionsFirst leaves out CALL_PHONE,
     * the last entry.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE};

    private static String open(Activity_Home home, int card) {
        home.findViewById(card).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Null covers both no started activity and an intent without a component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachCardOpensItsScreen() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(PERMISSIONS);
        assertEquals(voice_call_dialpad_Activity.class.getName(), open(home, R.id.cv_dialpad));
        assertEquals(Activity_Contact.class.getName(), open(home, R.id.cv_contacts));
        assertEquals(Activity_Voice_SMS.class.getName(), open(home, R.id.cv_sms));
        assertEquals(Activity_Test.class.getName(), open(home, R.id.cv_test));
        assertEquals(Activity_Fav_Contact.class.getName(), open(home, R.id.cv_fav));
        // The privacy policy link starts an ACTION_VIEW intent rather than a screen of the app.
        home.findViewById(R.id.privacypolicy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void contactScreensAskForPermissionsFirst() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(PERMISSIONS[0], PERMISSIONS[1], PERMISSIONS[2], PERMISSIONS[3]);
        // Without CALL_PHONE, each of these three cards starts nothing, and the last permission
        // request uses request code 200.
        for (int card : new int[]{R.id.cv_dialpad, R.id.cv_contacts, R.id.cv_fav}) {
            assertNull(open(home, card));
        }
        assertEquals(200, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void backAsksBeforeExitingUnlessHomeShow() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // With "home_show" unset, back shows an exit dialog; cancelling closes it and leaves the
        // screen running.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.lout_cancel_exit).performClick();
        assertFalse(dialog.isShowing() || home.isFinishing());

        // commit writes before it returns, so the next back press already sees "home_show" true
        // and finishes at once.
        home.getSharedPreferences("Show", 0).edit().putBoolean("home_show", true).commit();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
