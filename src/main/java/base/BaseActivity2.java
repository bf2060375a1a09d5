/*
 * A common parent activity that registers one activity-result launcher for its subclasses to start
 * screens with.
 */
package base;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompatActivity with a launcher that the menu listeners use to
 * open the next screen.
 */
public class BaseActivity2 extends AppCompatActivity {

    /**
     * Registering in a field initializer runs during construction, before the activity starts, as
     * AndroidX requires; the empty callback discards every result.
     */
    public final ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
}
