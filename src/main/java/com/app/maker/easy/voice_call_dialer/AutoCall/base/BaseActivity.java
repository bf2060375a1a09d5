package com.app.maker.easy.voice_call_dialer.AutoCall.base;

import base.BaseActivity2;

/**
 * Base of the auto-call screens: one of the app's screens, which the kind-dispatched listeners
 * take as a BaseActivity2.
 */
public class BaseActivity extends BaseActivity2 {
}
