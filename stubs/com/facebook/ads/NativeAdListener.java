// Stand-in for the Facebook Audience Network SDK (not served here): native ad listener.
package com.facebook.ads;

/** Events of a native ad; called on the main looper. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
