/*
 * This holds one chat message with its uid and userId, and every field defaults to empty.
 */
package com.fentetro.allgroupsjoiner.model

import androidx.annotation.Keep

@Keep
data class ChatsModel(var uid:String="",
                      var message:String="",
                      var userId:String="")
