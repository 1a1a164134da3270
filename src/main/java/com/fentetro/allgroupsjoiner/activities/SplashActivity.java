/*
 * Shows the splash layout and initializes Firebase, then after the delay runs SplashRunnable with
 * this activity on the main thread's Handler.
 */
package com.fentetro.allgroupsjoiner.activities;

import android.os.Bundle;
import android.os.Handler;

import app.base.BaseActivity;
import app.callbacks.SplashRunnable;

import com.fentetro.allgroupsjoiner.R;
import com.google.firebase.FirebaseApp;

public final class SplashActivity extends BaseActivity {
    /**
     * Milliseconds, so the splash lasts two seconds.
     */
    public final long splashDelay = 2000L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        FirebaseApp.initializeApp(this);
        (new Handler()).postDelayed(new SplashRunnable(this), this.splashDelay);
    }
}
