/*
 * This holds a group's name, image and link, and each defaults to an empty string.
 */
package com.fentetro.allgroupsjoiner.model

import androidx.annotation.Keep

@Keep
data class GroupModel(var group_name:String="",
                      var group_image:String="",
                      var group_link:String="") {
}
