/*
 * Opens the secondary screens through Robolectric and the AppTest helpers, then checks what each
 * one shows. The news list is reached from the main menu and must be newest first. The web page
 * screen must load the given URL under a bar of the given colour, and the guide must hand its URL
 * and toolbar colour to that screen. The about screen must take its title from an extra, and the
 * back arrow must finish the web page, guide and about screens.
 */
package com.fentetro.allgroupsjoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentetro.allgroupsjoiner.activities.AboutUsActivity;
import com.fentetro.allgroupsjoiner.activities.HowToUseActivity;
import com.fentetro.allgroupsjoiner.activities.MainActivity;
import com.fentetro.allgroupsjoiner.activities.NotificationActivity;
import com.fentetro.allgroupsjoiner.webview.ui.AdBlocksWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class OtherScreensTest extends AppTest {

    /**
     * Reads a screen's tv_title text; if the layout has no such id, findViewById gives null and
     * this throws.
     */
    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void notificationsListTheNewsNewestFirst() {
        // The entries are stored oldest first, so the list must reverse them to put the February
        // entry above the January one.
        put("NEWS", "notification_title", "Old", "notification_message", "a", "notification_time", "2026-01-05 10:00");
        put("NEWS", "notification_title", "New", "notification_message", "b", "notification_time", "2026-02-01 09:00");
        MainActivity main = start(MainActivity.class, new Intent());
        // Selects the notifications item in the main screen's options menu through Robolectric's
        // activity shadow.
        shadowOf(main).clickMenuItem(R.id.option_noti);
        NotificationActivity news = follow(main, NotificationActivity.class);

        RecyclerView list = news.findViewById(R.id.rv_notification);
        // The three columns are checked separately, so each row's title, message and time must
        // stay together, for example "New" with "b" and "2026-02-01 09:00".
        assertEquals(Arrays.asList("New", "Old"), texts(list, R.id.tv_notification_title));
        assertEquals(Arrays.asList("b", "a"), texts(list, R.id.tv_notification_message));
        assertEquals(Arrays.asList("2026-02-01 09:00", "2026-01-05 10:00"), texts(list, R.id.tv_notification_time));
    }

    @Test
    public void theWebPageScreenLoadsTheUrlUnderABarOfTheGivenColour() {
        // A bare Activity serves as the caller, so only what startWebView itself passes on reaches
        // the page.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AdBlocksWebViewActivity.startWebView(caller, "https://docs-site.example/p/about-us.html", Color.RED);
        AdBlocksWebViewActivity page = follow(caller, AdBlocksWebViewActivity.class);

        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://docs-site.example/p/about-us.html", shadowOf(web).getLastLoadedUrl());
        // The cast requires the bar's background to be a plain ColorDrawable, and any other
        // drawable type fails the test.
        assertEquals(Color.RED, ((ColorDrawable) page.findViewById(R.id.web_bar).getBackground()).getColor());
        page.findViewById(R.id.iv_back).performClick();
        // Robolectric reports isFinishing as true once the activity has called finish().
        assertTrue(page.isFinishing());
    }

    @Test
    public void howToUseOpensTheGuideAndGoesBack() {
        HowToUseActivity how = start(HowToUseActivity.class, new Intent());
        assertEquals("How To Use", title(how));
        how.findViewById(R.id.btn_learn_more).performClick();
        // The button must start AdBlocksWebViewActivity, and the intent it sent is returned for
        // checking its extras.
        Intent page = next(how, AdBlocksWebViewActivity.class);
        assertEquals("https://appinfo.example/p/about-us.html", page.getStringExtra("url"));
        // The default 0 comes back only when no "color" extra was sent, which would fail this
        // check.
        assertEquals(how.getColor(R.color.toolbar_color), page.getIntExtra("color", 0));

        how.findViewById(R.id.iv_back).performClick();
        assertTrue(how.isFinishing());
    }

    @Test
    public void aboutUsTakesItsTitleFromTheExtra() {
        // Each pair is an extra value and the title it must produce, leading space included; "faq"
        // has no title of its own and shows " About Us".
        String[][] titles = {{"about_us", " About Us"}, {"privacy_policy", " Privacy Policy"},
                {"terms_and_conditions", " Terms And Conditions"}, {"faq", " About Us"}};
        for (String[] title : titles) {
            AboutUsActivity about = start(AboutUsActivity.class, new Intent().putExtra("title", title[0]));
            assertEquals(title[1], title(about));
        }
        // Without a title extra, the title is left empty.
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        assertEquals("", title(about));
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }
}
