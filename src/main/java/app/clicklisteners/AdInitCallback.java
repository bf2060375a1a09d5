package app.clicklisteners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad SDK initialization callback shared by two call sites, told apart by
 * kind; it does nothing for either.
 */
public final class AdInitCallback implements OnInitializationCompleteListener {

    public final int kind;

    public AdInitCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Both branches return at once, so kind changes nothing in this callback.
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
