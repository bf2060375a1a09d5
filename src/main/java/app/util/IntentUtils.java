/*
 * Builds a tel: intent for a number, so "555" becomes tel:555. It uses ACTION_DIAL, or ACTION_CALL
 * when showDialWindow is false, which Android runs only with the CALL_PHONE permission.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that calls a number.
 */
public class IntentUtils {
    /**
     * ACTION_DIAL opens the dial window with the number filled in; ACTION_CALL calls at once.
     */
    public static Intent callIntent(String number, boolean showDialWindow) {
        return new Intent(showDialWindow ? Intent.ACTION_DIAL : Intent.ACTION_CALL, Uri.parse("tel:" + number));
    }
}
