/*
 * Adds typed properties to every Activity for the views of layout activity_main, each found by its
 * id. Each getter runs findViewById again on every read, so nothing is cached. An activity whose
 * layout lacks the id gets no such view.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.fentetro.allgroupsjoiner.R
import com.google.android.material.navigation.NavigationView

// The views of layout activity_main, each found by its id.

val Activity.toolbar: Toolbar
    get() = findViewById(R.id.toolbar)

val Activity.navigation: NavigationView
    get() = findViewById(R.id.navigation)

val Activity.drawer_layout: DrawerLayout
    get() = findViewById(R.id.drawer_layout)

val Activity.add_group: Button
    get() = findViewById(R.id.add_group)

val Activity.rv_groups: RecyclerView
    get() = findViewById(R.id.rv_groups)
