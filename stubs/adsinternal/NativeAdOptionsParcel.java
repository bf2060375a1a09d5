// Stand-in for AdMob's internal native ad options (AdMob is not served here).
package adsinternal;

/** Native ad options handed to the ad loader; the stand-in loader does not read them. */
public final class NativeAdOptionsParcel {
    public NativeAdOptionsParcel(int version, boolean flag1, int value1, boolean flag2, int value2,
            Object extra, boolean flag3, int value3) {
    }
}
