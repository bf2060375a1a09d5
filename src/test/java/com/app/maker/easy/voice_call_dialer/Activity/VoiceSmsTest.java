/*
 * Checks that the two cards of Activity_Voice_SMS open the speech-to-text and text-to-speech
 * screens only while a network is active, and that its back button finishes it.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoiceSmsTest {

    @Test
    public void cardsOpenSpeechScreensOnlineAndBackReturns() {
        Activity_Voice_SMS a = Robolectric.buildActivity(Activity_Voice_SMS.class).setup().get();
        a.smsCard.performClick();
        assertEquals(Activity_S_T_T.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.textToCard.performClick();
        assertEquals(Activity_T_T_S.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Removing the active network turns both card clicks into a toast, with no activity
        // started.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a.smsCard.performClick();
        a.textToCard.performClick();
        // Null here proves that neither offline click launched a screen, since the earlier intents
        // were already consumed.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Please, Check yopu internet Connection", ShadowToast.getTextOfLatestToast());

        // Back closes the screen directly.
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }
}
