/*
 * Drives the messaging service directly through Robolectric and checks three outcomes: a data
 * message with a title posts one notification that opens NotificationActivity, a message without
 * data posts nothing, and a new token is kept unless it is empty. JUnit makes a new test instance
 * for each test method, so every test gets its own freshly created service and notification
 * manager.
 */
package com.fentetro.allgroupsjoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.fentetro.allgroupsjoiner.activities.NotificationActivity;
import com.fentetro.allgroupsjoiner.fcm.MyFirebaseMessagingService;
import com.fentetro.allgroupsjoiner.utilities.AllGroupsJoiner;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MessagingTest extends AppTest {

    /**
     * setupService builds the service and runs its onCreate before any test calls it.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    /**
     * Robolectric's shadow of this manager records each posted notification so the tests can read
     * them back.
     */
    private final NotificationManager notifications = service.getSystemService(NotificationManager.class);

    @Test
    public void aPushMessagePostsANotificationThatOpensTheNews() {
        // Only the data key "title" is set, and the checks below expect it as both the title and
        // the big text.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "New groups added").build());

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        String channel = service.getString(R.string.default_notification_channel_id);
        assertEquals(channel, notification.getChannelId());
        // Looking the channel up by the notification's own id proves the service created that
        // channel, named after the app; if it had not, getNotificationChannel would give null and
        // getName would throw.
        assertEquals(service.getString(R.string.app_name), notifications.getNotificationChannel(channel).getName());
        assertEquals("New groups added", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New groups added", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.group_icon, notification.getSmallIcon().getResId());
        // A set FLAG_AUTO_CANCEL bit means a tap on the notification also dismisses it.
        assertNotEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
        // The shadow of the PendingIntent returns the Intent it wraps, whose target class must be
        // NotificationActivity.
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aPushMessageWithoutDataPostsNothing() {
        // A builder with no addData gives a message with an empty data map.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").build());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aNewTokenIsSavedAndAnEmptyOneIsNot() {
        service.onNewToken("token-1");
        assertEquals("token-1", AllGroupsJoiner.instance.getFirebaseToken());
        // An empty token must leave the earlier one in place.
        service.onNewToken("");
        assertEquals("token-1", AllGroupsJoiner.instance.getFirebaseToken());
    }
}
