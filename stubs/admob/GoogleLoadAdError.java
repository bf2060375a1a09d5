// Stand-in for AdMob's load error (AdMob is not served here).
package admob;

/** Handed to a listener when a load fails. */
public final class GoogleLoadAdError {
}
