// Stand-in for AdMob's ad request (AdMob is not served here).
package admob;

/** An ad request; it carries nothing in this stand-in. */
public final class GoogleAdRequest {
    public GoogleAdRequest(Builder builder) {
    }

    /** Builder the request is made from. */
    public static final class Builder {
    }
}
