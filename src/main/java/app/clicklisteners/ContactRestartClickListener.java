/*
 * Serves two screens through one listener, chosen by the kind passed at construction. Kind 0 asks
 * the favourites screen's adManager to start the contacts screen, and every other kind relaunches
 * the start screen using its own launch intent.
 */
package app.clicklisteners;

import android.content.Intent;
import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Contact;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Fav_Contact;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Start;

import base.BaseActivity2;

/**
 * Kind-dispatched click listener: kind 0 opens Activity_Contact from
 * Activity_Fav_Contact through its ad manager, any other kind restarts
 * Activity_Start.
 */
public final class ContactRestartClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. The owner passed with it must match, because each branch
     * casts owner to one concrete activity and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final BaseActivity2 owner;

    public ContactRestartClickListener(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity_Fav_Contact favContact = (Activity_Fav_Contact) owner;
                favContact.adManager.startActivityWithAd(new Intent(favContact, Activity_Contact.class));

                return;
            }
            default: {
                Activity_Start start = (Activity_Start) owner;
                Intent intent = start.getIntent();
                // The activity is finished before the same intent is started again, so a new
                // instance replaces it. NavigationClickListener passes kind 1 for the try-again
                // button of its offline dialog.
                start.finish();
                start.startActivity(intent);
                return;
            }
        }
    }
}
