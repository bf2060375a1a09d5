// Stand-in for the Facebook Audience Network SDK (not served here): banner sizes.
package com.facebook.ads;

/** A banner size. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
