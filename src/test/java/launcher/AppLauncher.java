package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Splash;

import contactsprovider.ContactsProviderStub;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (README: Start): Robolectric launches the splash, follows the screens
 * it opens, and prints the one showing. Not part of the test run; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        // A value given with -D is kept; otherwise the sample file is read by a path relative to
        // the working directory.
        System.setProperty("remoteconfig.file", System.getProperty("remoteconfig.file", "stubs/remote_config.properties"));
        Activity activity = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next;
        // Each pass follows the first activity the current screen started, then asks the new
        // screen; the loop ends at the first screen that starts none.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("Opened: " + next.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        System.out.println("Showing: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the view tree depth first, printing each non-empty text at the same indent. A view
     * that is not VISIBLE is skipped together with all of its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
