/*
 * Shows one group's name and lets the user join it through its WhatsApp link. onCreate reads the
 * name and link from the intent extras, wires the back and join buttons, and loads a banner ad and
 * an interstitial. Pressing join while the interstitial is loaded shows it. Otherwise the link
 * opens in WhatsApp, or the WhatsApp store page opens if WhatsApp is missing. The interstitial is
 * requested again on every resume and through reloadInterstitial, and loadInterstitial skips the
 * request while one is loading or loaded.
 */
package com.fentetro.allgroupsjoiner.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;
import app.base.BaseActivity;
import app.callbacks.SingleGroupAdListener;
import app.callbacks.SingleGroupBannerListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.fentetro.allgroupsjoiner.R;

import java.util.HashMap;

public final class SingleGroupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read only through getJoinDelay.
     */
    public final long joinDelay = 30L;
    public CountDownTimer countDownTimer;
    public long joinSecondsLeft;
    /**
     * Empty until onCreate reads the extras, and still empty if the extras are missing.
     */
    public String groupName = "";
    public String link = "";
    /**
     * Starts true, so the join button works right away unless something clears it.
     */
    public boolean joinEnabled = true;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public HashMap<Integer, View> viewCache;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_join:
                if (this.joinEnabled) {
                    String link = this.link;
                    // Show the interstitial if it is ready, otherwise open the group link
                    if (this.interstitialAd.isLoaded()) {
                        this.interstitialAd.show();
                    } else {
                        Intent intent;
                        // setPackage limits the view intent to WhatsApp. Without WhatsApp, a
                        // market URI opens its store page instead.
                        if (this.isAppInstalled(this.getActivity(), "com.whatsapp")) {
                            intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)).setPackage("com.whatsapp");
                        } else {
                            this.showToast("WhatsApp not Installed");
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
                        }
                        this.startActivity(intent);
                    }
                } else {
                    showToast("Please Wait Till The Button Becomes Clickable");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Makes the same choice as the join button, but for the given link and only while connected
     * does it show a loaded interstitial first. Offline it goes straight to WhatsApp or the store
     * page.
     */
    public static final void openWhatsApp(SingleGroupActivity activity, String link) {
        Intent intent;
        if (activity.isConnected()) {
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
                return;
            }

            if (!activity.isAppInstalled(activity.getActivity(), "com.whatsapp")) {
                activity.showToast("WhatsApp not Installed");
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
            } else {
                intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)).setPackage("com.whatsapp");
            }
        } else if (!activity.isAppInstalled(activity.getActivity(), "com.whatsapp")) {
            activity.showToast("WhatsApp not Installed");
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
        } else {
            intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)).setPackage("com.whatsapp");
        }

        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_single_group);

        try {
            Bundle b = this.getIntent().getExtras();
            // Throwing here sends missing extras to the catch, so groupName and link keep their
            // empty defaults and the name label is left unset.
            if (b == null) throw new NullPointerException();
            // String.valueOf turns a missing extra into the text "null", not an empty string.
            this.groupName = String.valueOf(b.getString("group_name"));
            this.link = String.valueOf(b.getString("link"));
            ((AppCompatTextView) this.findCachedViewById(ViewIds.tv_group_name)).setText(this.groupName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((AppCompatImageView) this.findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        ((AppCompatTextView) this.findCachedViewById(ViewIds.tv_title)).setText("Join the Group");
        ((AppCompatButton) this.findCachedViewById(ViewIds.btn_join)).setOnClickListener(this);
        MobileAds.initialize(this, NoOpAdListener.INSTANCE);
        this.adView = this.findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();

        this.adView.loadAd(adRequest);

        this.adView.setAdListener(new SingleGroupBannerListener(this, adRequest));
        // Read after the extras are parsed, so the interstitial listener gets the real link or the
        // empty default.
        final String link = this.link;
        MobileAds.initialize(this);
        Log.i("Init", " Will Load1");
        InterstitialAd interstitial = new InterstitialAd(this);
        // The ad unit id is set before loadInterstitial below, because an interstitial needs one
        // before it can load.
        interstitial.setAdUnitId(this.getString(R.string.interstitial_AD_UNIT_ID));
        interstitial.setAdListener(new SingleGroupAdListener(this, link));
        this.interstitialAd = interstitial;
        this.loadInterstitial();
        MobileAds.initialize(this, NoOpAdListener.INSTANCE);
    }


    /**
     * Returns true when the package manager finds the package and false when it throws
     * NameNotFoundException.
     */
    public final boolean isAppInstalled(Context context, String applicationId) {
        boolean installed;
        try {
            // The flag does not matter. Only whether the lookup throws decides the result.
            context.getPackageManager().getPackageInfo(applicationId, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }

        return installed;
    }

    public final long getJoinDelay() {
        return this.joinDelay;
    }

    public final AdView getAdView() {
        return this.adView;
    }

    // Requests a new interstitial unless one is already loading or loaded
    public final void loadInterstitial() {
        // Both checks together keep a second request from starting while one is in flight or an ad
        // is already waiting.
        if (!this.interstitialAd.isLoading()) {
            if (!this.interstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                this.interstitialAd.loadAd(adRequest);
            }
        }
    }

    // Looks each view up once and caches it by id
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity is torn down.
        this.adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resuming, for example after an interstitial closes, asks for a fresh interstitial.
        super.onResume();
        this.adView.resume();
        this.loadInterstitial();
    }

    /**
     * Static entry point that calls loadInterstitial on the given activity.
     */
    public static final void reloadInterstitial(SingleGroupActivity activity) {
        activity.loadInterstitial();
    }
}
