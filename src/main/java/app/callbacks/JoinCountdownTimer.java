/*
 * Counts down before joining a group. Each tick stores the whole seconds left plus one on
 * SingleGroupActivity, and when the countdown finishes it opens WhatsApp on the stored link.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.fentetro.allgroupsjoiner.activities.SingleGroupActivity;

public final class JoinCountdownTimer extends CountDownTimer {

    public final SingleGroupActivity activity;
    public final String link;

    public JoinCountdownTimer(SingleGroupActivity activity, String link, long delay, long millis, long interval) {
        super(millis, interval);
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division comes before the +1, so 2300 ms left gives 1 + 2 = 3 and 999 ms gives
        // 1.
        activity.joinSecondsLeft = 1 + millisUntilFinished / 1000;
    }

    @Override
    public void onFinish() {
        // When the countdown ends, WhatsApp is opened on the group's link.
        SingleGroupActivity.openWhatsApp(activity, link);
    }
}
