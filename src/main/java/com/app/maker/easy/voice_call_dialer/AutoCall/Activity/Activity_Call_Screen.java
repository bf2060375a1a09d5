/*
 * Shows a full-screen dialling screen for the contact passed in the "KEY_CONTACT" extra, then
 * hands its number to the system dialler. The contact is shown in a CallFragment that is later
 * found by its tag. When the auto-call setting is on, CountdownRunnable ticks once a second on the
 * activity's Handler, writes the remaining seconds into that fragment, and dials when the count
 * reaches zero. onCallContact dials at once. onCallFinished, onPause and onDestroy remove the
 * pending tick, so leaving the screen stops the countdown before it dials.
 */
package com.app.maker.easy.voice_call_dialer.AutoCall.Activity;

import app.util.IntentUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.app.maker.easy.voice_call_dialer.AutoCall.base.BaseActivity;
import com.app.maker.easy.voice_call_dialer.R;

import contacts.ContactActions;
import app.contacts.CallFragment;
import logging.Logger;
import model.SearchResult;

/**
 * Displays a dialling screen while placing a call.
 *
 */
public class Activity_Call_Screen extends BaseActivity implements ContactActions.CallListener {
    public final Handler handler = new Handler();
    public SearchResult contact;
    public CountdownRunnable countdownTask;

    /**
     * The default of 2 seconds is replaced by the saved delay whenever auto-call is on.
     */
    public int delaySeconds = 2;

    /**
     * Counts taps through onCallContact; the count is written into the fragment's countdown view
     * before dialling.
     */
    public int dialCount = 0;

    static {
        Logger.forClass(Activity_Call_Screen.class);
    }


    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_call_screen);

        // hide the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Reads the contact under the same key that Activity_Auto_Call_Dialer.onCallClick writes;
        // without a contact no CallFragment is added.
        contact = extras.getParcelable("KEY_CONTACT");
        if (contact != null) {
            Fragment callFragment = new CallFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("KEY_CONTACT", contact);
            callFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.call_container, callFragment, "CallingFragmentTag")
                    .disallowAddToBackStack()
                    .commit();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences.getBoolean(getString(R.string.key_auto_call), false)) {
            // The delay is stored as a string preference and parsed as whole seconds.
            delaySeconds = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(getString(R.string.key_time_before_call),
                            getString(R.string.default_auto_call_delay)));

            // commit() only schedules the transaction, so this lookup can return null;
            // CountdownRunnable.run repeats the lookup while its fragment is null.
            CallFragment callFragment = (CallFragment) getSupportFragmentManager().findFragmentByTag("CallingFragmentTag");
            countdownTask = new CountdownRunnable(handler, callFragment, delaySeconds, contact
                    .number);
            // The first tick runs without delay, so the starting value appears at once.
            handler.post(countdownTask);
        }


    }


    /**
     * Places a call to the given contact and finishes the activity.
     *
     * @param destination The contact to call.
     */
    @Override
    public final void onCallContact(SearchResult destination) {
        dialCount++;
        CallFragment callFragment = (CallFragment) getSupportFragmentManager().findFragmentByTag("CallingFragmentTag");
        callFragment.updateCountdown(String.valueOf(dialCount));
        try {

            startActivity(IntentUtils.callIntent(destination.number, PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.key_show_dial_window_before_call), false)));
        } catch (ActivityNotFoundException unused) {

        }
        // The activity finishes after the dial attempt even when no app could take the call
        // intent.
        finish();


    }


    @Override
    public final void onCallFinished() {
        // Removing the pending tick before finishing stops a queued countdown from dialling after
        // the call screen is dismissed.
        handler.removeCallbacks(countdownTask);
        countdownTask = null;
        finish();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdownTask);
        countdownTask = null;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Because the tick is cancelled in onPause, the countdown never resumes when the screen
        // returns; it restarts only on a fresh onCreate.
        handler.removeCallbacks(countdownTask);
        countdownTask = null;

        overridePendingTransition(0, android.R.anim.fade_out);
    }


    public final class CountdownRunnable implements Runnable {
        public final Activity_Call_Screen activity = Activity_Call_Screen.this;
        public Handler handler;
        public CallFragment callingFragment;
        public String phoneNumber;
        public int secondsLeft;

        public CountdownRunnable(Handler handler, CallFragment callFragment, int delaySeconds, String phoneNumber) {
            callingFragment = callFragment;
            secondsLeft = delaySeconds;
            this.handler = handler;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public final void run() {
            if (callingFragment == null)
                callingFragment = (CallFragment) activity.getSupportFragmentManager().findFragmentByTag("CallingFragmentTag");
            // Counting from the default of 2, the first run shows 2, the next shows 1, and a third
            // shows 0 and dials, so the call starts about two seconds after the first tick. Each
            // tick reposts through the activity's countdownTask field.
            if (secondsLeft > 0) {
                callingFragment.updateCountdown(String.valueOf(secondsLeft));
                --secondsLeft;
                handler.postDelayed(activity.countdownTask, 1000);
                return;
            }

            // Only an exact zero with a known number dials; a negative delay or a null number
            // leaves the screen waiting without placing a call.
            if (secondsLeft == 0 && phoneNumber != null) {
                callingFragment.updateCountdown(String.valueOf(secondsLeft));
                try {
                    Context ctx = callingFragment.getContext();
                    // Whether the dial window appears first comes from the show-dial-window
                    // setting, read through the fragment's context.
                    activity.startActivity(IntentUtils.callIntent(phoneNumber, PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(ctx.getString(R.string.key_show_dial_window_before_call), false)));
                    activity.finish();
                } catch (ActivityNotFoundException unused) {
                }
            }

        }
    }


}
