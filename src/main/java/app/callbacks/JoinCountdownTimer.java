package app.callbacks;

import android.os.CountDownTimer;

import com.fentetro.allgroupsjoiner.activities.SingleGroupActivity;

public final class JoinCountdownTimer extends CountDownTimer {

    public final SingleGroupActivity activity;
    public final String groupName;

    public JoinCountdownTimer(SingleGroupActivity activity, String str, long delay, long millis, long interval) {
        super(millis, interval);
        this.activity = activity;
        this.groupName = str;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stores whole seconds left plus one: 2500 ms gives 3 and 999 ms gives 1.
        activity.lastAdShownTime = 1 + millisUntilFinished / 1000;
    }

    @Override
    public void onFinish() {
        // When the countdown ends, WhatsApp is opened for groupName.
        SingleGroupActivity.openWhatsApp(activity, groupName);
    }
}
