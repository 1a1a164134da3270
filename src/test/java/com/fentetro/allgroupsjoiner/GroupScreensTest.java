/*
 * Covers the group list and single-group screens. A category's groups are read from the collection
 * named after it, newest first. Opening a group passes through the interstitial ad only when
 * online and the ad is loaded. Joining sends a view intent for the link to the com.whatsapp
 * package when that package is installed, or its store page with a toast when it is not. A loaded
 * ad also enables the join button and starts a countdown that joins without a click.
 */
package com.fentetro.allgroupsjoiner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentetro.allgroupsjoiner.activities.CategoryGroupsActivity;
import com.fentetro.allgroupsjoiner.activities.SingleGroupActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

public class GroupScreensTest extends AppTest {

    private static final String LINK = "https://chat.whatsapp.com/AbC123";

    /**
     * SingleGroupActivity is given the group's name and link under the extra keys group_name and
     * link.
     */
    private static SingleGroupActivity group() {
        return start(SingleGroupActivity.class,
                new Intent().putExtra("group_name", "Cricket Fans").putExtra("link", LINK));
    }

    /**
     * Registers a package named com.whatsapp with the shadow package manager, so the join takes
     * the installed path instead of the store page.
     */
    private static void installWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
    }

    private static void assertOpensWhatsApp(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals(LINK, intent.getDataString());
    }

    @Test
    public void aCategoryListsItsGroupsNewestFirst() {
        // Two Jobs groups are stored at 1000 and 2000 ms, and a Sports group at 3000 ms. The Jobs
        // list must show New (2000) before Old (1000) and leave out the newer Sports group.
        put("Jobs", "group_name", "Old", "group_link", LINK, "group_image", "", "time", new Date(1000));
        put("Jobs", "group_name", "New", "group_link", LINK, "group_image", "null", "time", new Date(2000));
        put("Sports", "group_name", "Elsewhere", "group_link", LINK, "group_image", "null", "time", new Date(3000));
        CategoryGroupsActivity screen = start(CategoryGroupsActivity.class, new Intent().putExtra("group_name", "Jobs"));

        RecyclerView list = screen.findViewById(R.id.rv_category_groups);
        assertEquals(Arrays.asList("New", "Old"), texts(list, R.id.tv_group_name));
    }

    @Test
    public void aGroupOpensDirectlyOfflineAndAfterTheLoadedAdOnline() throws Exception {
        put("Jobs", "group_name", "Cricket Fans", "group_link", LINK, "group_image", "null", "time", new Date());
        CategoryGroupsActivity screen = start(CategoryGroupsActivity.class, new Intent().putExtra("group_name", "Jobs"));
        View row = ((RecyclerView) screen.findViewById(R.id.rv_category_groups)).getChildAt(0);
        boolean[] shown = new boolean[1];
        InterstitialAd ad = loadedInterstitial(screen, shown);
        ConnectivityManager network = screen.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();

        // No active network counts as offline. The tap starts the group screen at once with the
        // row's name and link, and the ad is not shown.
        shadowOf(network).setActiveNetworkInfo(null);
        row.performClick();
        Intent opened = next(screen, SingleGroupActivity.class);
        assertEquals("Cricket Fans", opened.getStringExtra("group_name"));
        assertEquals(LINK, opened.getStringExtra("link"));
        assertFalse(shown[0]);

        // Online with a loaded ad, the tap only shows the ad, and nothing is started until the
        // ad's listener reports it closed.
        shadowOf(network).setActiveNetworkInfo(online);
        row.performClick();
        assertTrue(shown[0]);
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // Closing the ad starts the group screen with the same extras as the offline path.
        ad.getAdListener().onAdClosed();
        opened = next(screen, SingleGroupActivity.class);
        assertEquals("Cricket Fans", opened.getStringExtra("group_name"));
        assertEquals(LINK, opened.getStringExtra("link"));
    }

    @Test
    public void joinOpensTheGroupInWhatsApp() {
        installWhatsApp();
        SingleGroupActivity group = group();
        assertEquals("Cricket Fans", ((TextView) group.findViewById(R.id.tv_group_name)).getText().toString());

        group.findViewById(R.id.btn_join).performClick();
        assertOpensWhatsApp(shadowOf(group).getNextStartedActivity());
    }

    @Test
    public void joinWithoutWhatsAppSendsToItsStorePage() {
        SingleGroupActivity group = group();
        group.findViewById(R.id.btn_join).performClick();

        assertEquals("WhatsApp not Installed", toast());
        Intent store = shadowOf(group).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.whatsapp", store.getDataString());
    }

    @Test
    public void aLoadedAdEnablesJoinAndTheCountdownThenOpensWhatsApp() {
        installWhatsApp();
        SingleGroupActivity group = group();
        Button join = group.findViewById(R.id.btn_join);
        // Disabled first so the test can see onAdLoaded enable it again.
        join.setEnabled(false);

        group.interstitialAd.getAdListener().onAdLoaded();
        idle();
        assertTrue(join.isEnabled());
        assertEquals(R.drawable.button_bg, shadowOf(join.getBackground()).getCreatedFromResId());
        // The countdown starts at 46 seconds when the ad loads.
        assertEquals(46, group.joinSecondsLeft);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After 2.5 s of looper time the count is 43, three below 46: one step at the start and
        // one at each of 1 s and 2 s.
        assertEquals(43, group.joinSecondsLeft);
        assertNull(shadowOf(group).peekNextStartedActivity());

        // A further 43 s runs past the end of the count, and by then the join intent has been
        // started without a click.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(43));
        assertOpensWhatsApp(shadowOf(group).getNextStartedActivity());
    }
}
