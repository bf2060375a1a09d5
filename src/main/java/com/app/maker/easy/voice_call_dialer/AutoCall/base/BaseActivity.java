package com.app.maker.easy.voice_call_dialer.AutoCall.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the auto-call screens.
 */
public class BaseActivity extends AppCompatActivity {
}
