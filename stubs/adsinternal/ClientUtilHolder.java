// Stand-in for an AdMob internal holder of the client utility (AdMob is not served here).
package adsinternal;

/** Holds the shared {@link ClientUtil}. */
public final class ClientUtilHolder {
    public static final ClientUtil util = new ClientUtil();

    private ClientUtilHolder() {
    }
}
