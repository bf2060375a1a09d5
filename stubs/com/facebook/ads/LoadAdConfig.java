// Stand-in for the Facebook Audience Network SDK (not served here): an ad's load settings.
package com.facebook.ads;

/**
 * What an ad's {@code buildLoadAdConfig()} returns: holds the listener for {@code loadAd};
 * {@link #build()} returns the same object.
 */
public final class LoadAdConfig<L extends AdListener> {
    L listener;

    LoadAdConfig() {
    }

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
