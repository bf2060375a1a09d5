/*
 * Handles two clicks, chosen by kind. Kind 0 has the home activity open the privacy policy page
 * through a VIEW intent, letting the system choose the app that shows it. Any other value sends a
 * back press to the test screen. Unlike the other home buttons, the policy route runs no
 * permission or network check.
 */
package app.clicklisteners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Home;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Test;

import base.BaseActivity2;

public final class PrivacyOrBackListener implements View.OnClickListener {
    public final BaseActivity2 owner;
    public final int kind;

    public PrivacyOrBackListener(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // Opens the privacy policy page in a browser
                Activity_Home home = (Activity_Home) this.owner;
                // Uses startActivity directly, so no result comes back to the home screen.
                home.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://policy.example/privacy-policy.html")));
                return;
            default:
                Activity_Test test = (Activity_Test) this.owner;
                test.onBackPressed();
        }
    }
}
