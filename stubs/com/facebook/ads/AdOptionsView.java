// Stand-in for the Facebook Audience Network SDK (not served here): the ad-choices view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The ad-choices view of a native ad. The stand-in shows nothing. */
public final class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
    }

    /** Shows nothing, so it takes no room in its container. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
