// Stand-in for AdMob's banner view (AdMob is not served here).
package admob;

import android.content.Context;

/** The banner view the app creates; see {@link GoogleBaseAdView}. */
public final class GoogleAdView extends GoogleBaseAdView {
    public GoogleAdView(Context context) {
        super(context);
    }
}
