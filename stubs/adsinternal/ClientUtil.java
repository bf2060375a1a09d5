// Stand-in for an AdMob internal client utility (AdMob is not served here).
package adsinternal;

/** Client utility the banner code fetches from {@link ClientUtilHolder}; it has no members in use. */
public final class ClientUtil {
}
