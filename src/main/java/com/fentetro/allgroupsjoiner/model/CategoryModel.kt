/*
 * This holds a category's title and image, and both default to an empty string.
 */
package com.fentetro.allgroupsjoiner.model

import androidx.annotation.Keep

@Keep
data class CategoryModel(var category_title:String="",
                         var category_image:String="") {
}
