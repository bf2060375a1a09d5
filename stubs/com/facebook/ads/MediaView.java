// Stand-in for the Facebook Audience Network SDK (not served here): native ad media view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Where a native ad's image or icon goes; declared in layouts. The stand-in shows nothing. */
public final class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
