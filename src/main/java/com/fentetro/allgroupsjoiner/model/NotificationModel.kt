/*
 * This holds a notification's title, message and time, all stored as strings that default to
 * empty.
 */
package com.fentetro.allgroupsjoiner.model

import androidx.annotation.Keep

@Keep
data class NotificationModel(var notification_title:String="",
                             var notification_message:String="",
                             var notification_time:String="") {
}
