/*
 * Turns incoming Firebase data messages into a high-priority notification and passes new device
 * registration tokens to the AllGroupsJoiner instance for saving. onMessageReceived first makes
 * sure the channel exists on Android O and later. It then builds a notification whose title and
 * expanded text both come from the data map's "title" entry. onNewToken logs each non-empty token
 * before storing it.
 */
package com.fentetro.allgroupsjoiner.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fentetro.allgroupsjoiner.R
import com.fentetro.allgroupsjoiner.activities.NotificationActivity
import com.fentetro.allgroupsjoiner.utilities.AllGroupsJoiner

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * This is reassigned on every handled message, and because it is lateinit, reading it before
     * the first message throws.
     */
    lateinit var pendingIntent: PendingIntent
    /**
     * This is set at construction to the service itself and is used only to read the channel id
     * string.
     */
    var context: Context = this

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notificationMap: Map<String, String> = remoteMessage.data
        // An empty data map posts nothing, whatever else the message carries.
        if (notificationMap.isNotEmpty()) {
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this)
            val channelId: String =
                context.getResources().getString(R.string.default_notification_channel_id)
            val channelTitle = getString(R.string.app_name)
            val notificationManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val defaultUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Channels exist only from Android O onward, and creating one with an id that is
            // already registered does not fail, so this can run on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(
                        channelId,
                        channelTitle,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationManager.createNotificationChannel(notificationChannel)
            }
            val bigTextStyle = NotificationCompat.BigTextStyle()
            // If the "title" key is missing, both the expanded text and the title are null.
            bigTextStyle.bigText(notificationMap["title"])
            notificationBuilder.setStyle(bigTextStyle)
            notificationBuilder.setContentTitle(notificationMap["title"])
            notificationBuilder.setChannelId(channelId)
            // A tap on the notification opens the news list.
            pendingIntent = PendingIntent.getActivity(
                this, 0, Intent(this, NotificationActivity::class.java), PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setSmallIcon(R.drawable.group_icon)
            notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
            notificationBuilder.setSound(defaultUri)
            notificationBuilder.setAutoCancel(true)
            // Because the id is always 0, each new message replaces the notification already shown
            // instead of adding another.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        if (token.isNotEmpty()) {
            Log.i("Device Token Neeeeew:", token)
            AllGroupsJoiner.instance.saveFirebaseToken(token)
            AllGroupsJoiner.instance.firebaseToken
        }
    }
}
