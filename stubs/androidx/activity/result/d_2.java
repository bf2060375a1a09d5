// Stand-in for AdMob's full-screen content callback, under the name the app's code uses
// (AdMob is not served here).
package androidx.activity.result;

/**
 * Events of a shown full-screen ad (interstitial, app open). The stand-in ads call only
 * {@link #a()}: the ad was dismissed.
 */
public class d_2 {
    /** The ad was dismissed. */
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
