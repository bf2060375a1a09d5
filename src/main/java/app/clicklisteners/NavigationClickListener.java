/*
 * Puts two behaviours behind one click listener, picked by kind. Kind 0 forwards to the favourites
 * screen's onBackPressed. For any other kind, when NetworkUtils reports a connection, the start
 * screen opens Activity_Home through its AdManager. The "home_show" and "show" flags and a saved
 * click counter decide whether an interstitial goes with that navigation. Without a connection an
 * offline dialog appears whose try-again button uses ContactRestartClickListener with kind 1.
 */
package app.clicklisteners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;

import app.ads.AdManager;
import app.ads.DialogLaunchTask;
import app.ads.PrefsUtils;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Fav_Contact;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Home;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Start;
import com.app.maker.easy.voice_call_dialer.R;

import base.BaseActivity2;
import network.NetworkUtils;

/**
 * Kind-dispatched click listener: kind 0 goes back in Activity_Fav_Contact,
 * any other kind opens Activity_Home from Activity_Start, showing an
 * interstitial every "Count" clicks, or an offline dialog when there is no
 * connection.
 */
public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Selects the branch; owner must be of the activity class that branch casts to.
     */
    public final int kind;
    public final BaseActivity2 owner;

    public NavigationClickListener(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity_Fav_Contact a = (Activity_Fav_Contact) owner;
                a.onBackPressed();
                return;
            }
            default: {
                Activity_Start a = (Activity_Start) owner;
                if (NetworkUtils.isConnected(a.getApplicationContext())) {
                    AdManager ads = a.adManager;
                    Intent i = new Intent(a, Activity_Home.class);
                    // With "home_show" off, the home screen opens directly and clickCount is
                    // neither advanced nor saved.
                    if (PrefsUtils.getShowFlag(ads.activity, "home_show")) {
                        int count;
                        count = ads.clickCount;
                        Log.d("Utils","Get:"+"Count");
                        SharedPreferences preferences = ads.activity.getSharedPreferences("Count",  ads.activity.MODE_PRIVATE);
                        // The interval comes from the "Count" preference written by
                        // ConfigFetchListener, or 2 if it was never saved. With Count 3 and
                        // clickCount going 0, 1, 2, 3, the remainders are 0, 1, 2, 0, so the first
                        // click and every third one after it take the ad path.
                        count%= preferences.getInt("Count",2);
                        if (count == 0) {
                            // With "show" on, a progress dialog appears and a DialogLaunchTask
                            // holding the intent is posted to run 1000 ms later. With "show" off,
                            // the activity starts at once and showInterstitial is called right
                            // after.
                            if (PrefsUtils.getShowFlag(ads.activity, "show")) {
                                ads.showProgressDialog();
                                Runnable myRunnable = new DialogLaunchTask(ads, i);
                                Handler myHandler = new Handler();
                                myHandler.postDelayed(myRunnable, 1000);
                            } else {
                                ads.activity.startActivity(i);
                                ads.showInterstitial();
                            }
                        } else {
                            ads.activity.startActivity(i);
                        }

                        // Incremented after the decision, so the remainder tested above uses the
                        // count from before this click. The new value is stored under "click" with
                        // apply(), which writes asynchronously.
                        ads.clickCount++;
                        SharedPreferences settings = ads.activity.getSharedPreferences("click", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("click", ads.clickCount);
                        editor.apply();
                    } else {
                        ads.activity.startActivity(i);
                    }
                } else {
                    Dialog dialog = new Dialog(a, R.style.DialogTheme);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.offline_dialog);
                    // Kind 1 makes ContactRestartClickListener finish this Activity_Start and
                    // relaunch it with its own intent.
                    dialog.findViewById(R.id.tryagain).setOnClickListener(new ContactRestartClickListener(a, 1));
                    dialog.show();
                }
                return;
            }
        }
    }
}
