/*
 * Subclass of FullScreenContentCallback that adds nothing, so it inherits every callback
 * unchanged.
 */
package app.work;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class DefaultWorkHelper extends FullScreenContentCallback {
}
