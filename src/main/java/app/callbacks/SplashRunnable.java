/*
 * Leaves the splash screen by opening MainActivity, applying the open and close animations, then
 * finishing SplashActivity so it is removed from the back stack.
 */
package app.callbacks;


import com.fentetro.allgroupsjoiner.R;
import com.fentetro.allgroupsjoiner.activities.MainActivity;
import com.fentetro.allgroupsjoiner.activities.SplashActivity;

/** Runnable for handling splash screen transition logic */
public final class SplashRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.openActivityWithTransition(new MainActivity());
        // This is called right after the start so the animations apply to that transition.
        this.activity.overridePendingTransition(R.anim.open_translate, R.anim.close_scale);
        this.activity.finish();
    }
}
