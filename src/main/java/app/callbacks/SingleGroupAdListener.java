package app.callbacks;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.R;
import com.fentetro.allgroupsjoiner.activities.SingleGroupActivity;

import com.google.android.gms.ads.AdListener;
import kotlin.jvm.internal.Intrinsics;

/** Listener for single group activity ad events */
public final class SingleGroupAdListener extends AdListener {

    public final SingleGroupActivity activity;
    public final String link;

    public SingleGroupAdListener(SingleGroupActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onAdLoaded() {
        Log.i("Init", " Will Loaded");
        AppCompatTextView tvTimer = (AppCompatTextView)
                this.activity.findCachedViewById(ViewIds.tv_header_timer);
        tvTimer.setText("L");
        // btn_join is enabled and restyled only when onAdLoaded() fires.
        AppCompatButton btnJoin = (AppCompatButton)
                this.activity.findCachedViewById(ViewIds.btn_join);
        Intrinsics.checkExpressionValueIsNotNull(btnJoin, "btn_join");
        btnJoin.setEnabled(true);
        btnJoin.setBackgroundResource(R.drawable.button_bg);

        SingleGroupActivity activity = this.activity;
        long interval = activity.getJoinDelay();
        // The countdown lasts 1.5 seconds per interval unit: interval 4 gives 6000 ms, ticking
        // every 50 ms.
        long totalMillis = interval * 1500;
        long tick = 50;
        // Cancel existing timer if any
        CountDownTimer existingTimer = activity.countDownTimer;
        // Without this, a second onAdLoaded() would leave two timers running, and WhatsApp would
        // open twice because each timer's onFinish opens it.
        if (existingTimer != null) {
            existingTimer.cancel();
        }
        activity.countDownTimer = new JoinCountdownTimer(activity, this.link, interval, totalMillis, tick);
        activity.countDownTimer.start();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        SingleGroupActivity.reloadInterstitial(this.activity);
    }

    /**
     * onAdClosed() does nothing here; the countdown, not onAdClosed(), opens WhatsApp.
     */
    @Override
    public void onAdClosed() {}
}
