/*
 * Turns the number in the dialpad field into an ACTION_DIAL intent when the call button is tapped;
 * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. The three
 * SIM flags are fixed when the listener is built, so they describe the state at that time, not at
 * the click. A dial happens only when exactly one SIM is flagged ready and the field holds text,
 * and with both or neither ready the click only logs.
 */
package app.clicklisteners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Dial_pad;

/**
 * Opens the dialer for the entered number when the dialpad's call button is
 * tapped. The SIM slot is chosen from the captured dual-SIM and SIM-ready
 * flags; for a single SIM a trailing '#' is encoded before dialing.
 */
public final class DialpadCallListener implements View.OnClickListener {

    /**
     * Supplies numberField and is the context that starts the dialer intents.
     */
    public final Activity_Dial_pad dialpad;
    /**
     * When true, a slot extra is added whose value follows which SIM is ready; when false, the
     * intent carries no slot extra.
     */
    public final boolean dualSim;
    public final boolean sim1Ready;
    public final boolean sim2Ready;

    public DialpadCallListener(Activity_Dial_pad dialpad, boolean dualSim, boolean sim1Ready, boolean sim2Ready) {
        this.dialpad = dialpad;
        this.dualSim = dualSim;
        this.sim1Ready = sim1Ready;
        this.sim2Ready = sim2Ready;
    }

    @Override
    public final void onClick(View view) {
        Activity_Dial_pad d = dialpad;
        if (dualSim) {
            // With both SIMs ready the method returns without dialing and without the toast, so
            // the click has no visible effect.
            if (sim1Ready && sim2Ready) {
                Log.e("dialog==>", " ready");
                return;
            } else if (sim1Ready && !sim2Ready) {
                // An empty field skips this block and falls through the whole if-chain to the
                // toast at the end.
                if (d.numberField.getText().length() != 0) {
                    // A trailing '#' is cut off and re-appended as Uri.encode("#"), that is "%23",
                    // because a raw '#' would start the URI fragment and be dropped from the
                    // number. For example, "*123#" becomes "tel:*123%23". Only the last character
                    // is handled this way.
                    if (d.numberField.getText().toString().charAt(d.numberField.getText().length() - 1) == '#') {

                        String remove_last_char = d.numberField.getText().toString().substring(0, d.numberField.getText().length() - 1);

                        Log.e("isDualSIM==>", "sim 1" + remove_last_char);


                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        Log.e("btn_sim1", "===>" + remove_last_char + Uri.encode("#"));
                        callIntent.setData(Uri.parse("tel:" + remove_last_char + Uri.encode("#")));
                        // Slot index 0 goes with sim1Ready; the branch below sends 1 for
                        // sim2Ready.
                        callIntent.putExtra("com.android.phone.extra.slot", 0);
                        d.startActivity(callIntent);
                        return;


                    } else {
                        Log.e("isDualSIM==>", " sim 1");
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + d.numberField.getText().toString()));
                        callIntent.putExtra("com.android.phone.extra.slot", 0);
                        d.startActivity(callIntent);
                        return;
                    }

                }

            } else if (!sim1Ready && sim2Ready) {
                if (d.numberField.getText().length() != 0) {

                    // Same trailing '#' handling as the sim-1 branch; the only difference is the
                    // slot value.
                    if (d.numberField.getText().toString().charAt(d.numberField.getText().length() - 1) == '#') {
                        String remove_last_char = d.numberField.getText().toString().substring(0, d.numberField.getText().length() - 1);
                        Log.e("isDualSIM==>", "sim 2" + remove_last_char);

                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        Log.e("btn_sim1", "===>" + remove_last_char + Uri.encode("#"));
                        callIntent.setData(Uri.parse("tel:" + remove_last_char + Uri.encode("#")));
                        callIntent.putExtra("com.android.phone.extra.slot", 1);
                        d.startActivity(callIntent);
                        return;

                    } else {
                        Log.e("isDualSIM==>", " sim 2");
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + d.numberField.getText().toString()));
                        callIntent.putExtra("com.android.phone.extra.slot", 1);
                        d.startActivity(callIntent);
                        return;
                    }


                }

            } else {
                // Neither SIM is ready on a dual-SIM device: as on a single SIM, nothing is dialed.
                Log.e("dialog==>", " insert sim");
                return;
            }

        } else {
            // On the single-SIM path both flags can still be true, and that case again returns
            // silently.
            if (sim1Ready || sim2Ready) {
                if (sim1Ready && sim2Ready) {
                    Log.e("dialog==>", " ready");
                    return;


                } else {

                    if (d.numberField.getText().length() != 0) {

                        // Same '#' encoding as the dual-SIM branches, but no slot extra is added
                        // to either intent here.
                        if (d.numberField.getText().toString().charAt(d.numberField.getText().length() - 1) == '#') {
                            String remove_last_char = d.numberField.getText().toString().substring(0, d.numberField.getText().length() - 1);
                            Log.e("single sim==>", "direct call" + remove_last_char);

                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            Log.e("single sim", "===>" + remove_last_char + Uri.encode("#"));
                            callIntent.setData(Uri.parse("tel:" + remove_last_char + Uri.encode("#")));
                            d.startActivity(callIntent);

                        } else {
                            Log.e("single sim==>", "direct call");
                            Intent callintent = new Intent(Intent.ACTION_DIAL);
                            callintent.setData(Uri.parse("tel:" + d.numberField.getText().toString()));
                            d.startActivity(callintent);
                        }
                        // Returns after either intent, so the toast below is reached only when the
                        // field was empty.
                        return;

                    }
                }
            } else {
                Log.e("dialog==>", " insert sim");
                return;

            }
        }
        // Reached only when exactly one SIM was flagged ready and numberField was empty.
        Toast.makeText(d.getApplicationContext(), "Please Enter Number!", Toast.LENGTH_SHORT).show();
    }
}
