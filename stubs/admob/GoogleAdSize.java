// Stand-in for AdMob's banner size (AdMob is not served here).
package admob;

/** A banner size in dp. */
public final class GoogleAdSize {
    public static final GoogleAdSize DEFAULT = new GoogleAdSize(320, 50);
    public static final GoogleAdSize INVALID = new GoogleAdSize(0, 0);

    public final int width;
    public final int height;
    public boolean anchoredAdaptive;

    public GoogleAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
