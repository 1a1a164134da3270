/*
 * Home screen that lists categories from a Firestore collection in a two-column grid and routes
 * the user onward. Tapping a category opens that category's groups screen with the name in a
 * bundle. When the device is online and an interstitial is loaded, the ad is shown instead, and
 * the interstitial is refilled on every resume. Drawer and options-menu items either launch
 * another screen with a transition or open a web page or FAQ dialog, then close the drawer.
 * Lifecycle callbacks start and stop the list's query listener and pause, resume and destroy the
 * banner in step with the activity.
 */
package com.fentetro.allgroupsjoiner.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.callbacks.DismissDialogListener
import app.callbacks.MainAddGroupClickListener
import app.callbacks.MainAdListener
import app.callbacks.MainBannerListener
import app.callbacks.MainExitDialogListener
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.fentetro.allgroupsjoiner.R
import com.fentetro.allgroupsjoiner.adapter.CategoryAdapter
import com.fentetro.allgroupsjoiner.model.CategoryModel
import com.fentetro.allgroupsjoiner.webview.ui.AdBlocksWebViewActivity
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, CategoryAdapter.OnCategoryClickListener, View.OnClickListener {




    private val db = FirebaseFirestore.getInstance()
    // Root collection whose documents map to CategoryModel and fill the grid.
    private val categoryRef: CollectionReference = db.collection("CATEGORY")


    // Built in onCreate, which runs before onStart and onStop make their safe calls on it.
    private var adapter: CategoryAdapter? = null
    private lateinit var interstitialAd: InterstitialAd
    // The last tapped category name. It stays in this public field when an ad is shown in place of
    // navigating.
    @JvmField
    var groupName: String = ""
    private lateinit var adView: AdView
    // Backs findCachedView, keyed by view id.
    private val viewCache = HashMap<Int, View?>()



    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Branches that launch a screen set this and fall through to the shared launch below. The
        // web page, FAQ and unknown-item branches close the drawer and return early.
        var nextActivity: BaseActivity? = null

        when (item.itemId) {
            R.id.nav_home -> {
                // openActivityWithTransition uses only the class of these instances to build its
                // intent.
                nextActivity = MainActivity()
            }

            R.id.nav_privacy -> {
                // Opens the page in the in-app web view, tinted with the toolbar color.
                AdBlocksWebViewActivity.startWebView(
                    getActivity(),
                    "https://docs-site.example/p/privcypolicy.html",
                    resources.getColor(R.color.toolbar_color)
                )
                drawer_layout.closeDrawer(GravityCompat.START)
                return true
            }
            R.id.nav_how_to_use -> {
                nextActivity = HowToUseActivity()
            }
            R.id.nav_questions -> {
                showPrequentQuestions(getActivity())
                drawer_layout.closeDrawer(GravityCompat.START)
                return true
            }
            R.id.nav_about_us -> {
                AdBlocksWebViewActivity.startWebView(
                    getActivity(),
                    "https://docs-site.example/p/about-us.html",
                    resources.getColor(R.color.toolbar_color)
                )
                drawer_layout.closeDrawer(GravityCompat.START)
                return true
            }
            R.id.nav_add_group -> {
                nextActivity = Add_GroupActivity()
            }
            R.id.nav_notification -> {
                nextActivity = NotificationActivity()
            }
            R.id.nav_help -> {
                nextActivity = HelpActivity()
            }
            R.id.nav_terms -> {
                AdBlocksWebViewActivity.startWebView(
                    getActivity(),
                    "https://docs-site.example/p/termsandconditions.html",
                    resources.getColor(R.color.toolbar_color)
                )
                drawer_layout.closeDrawer(GravityCompat.START)
                return true
            }
            else -> {
                drawer_layout.closeDrawer(GravityCompat.START)
                return true
            }
        }

        // Not null here, because every branch that reaches this line assigned nextActivity.
        openActivityWithTransition(nextActivity!!)
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }


    // Builds a dialog with no title and a transparent window background, so only the layout's own
    // shape shows. Its okay button dismisses it.
    fun showPrequentQuestions(activity: Activity) {

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_prequent_que)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btnOkay = dialog.findViewById<Button>(R.id.btn_okay)
        btnOkay.setOnClickListener(DismissClickListener(dialog))
        dialog.show()

    }

    override fun onCategoryClick(name: String) {

        // Stored before the ad check so the name is still kept when the ad is shown and this
        // method returns early.
        groupName = name

        // The ad is tried only when the device is online and an ad is already loaded. Otherwise
        // navigation happens at once, so a missing ad never blocks opening the category.
        if (isConnected()) {
            if (interstitialAd.isLoaded) {
                interstitialAd.show()
                return
            }
        }
        val bundle = Bundle()
        // The key under which the next screen receives the chosen category name.
        bundle.putString("group_name", groupName)
        openActivityWithExtras(CategoryGroupsActivity::class.java, bundle)
    }

    override fun onBackPressed() {

        // Order matters: an open drawer takes the back press first. Exit is confirmed only after
        // that, and only when this is the last activity in its task.
        when {
            drawer_layout.isDrawerOpen(GravityCompat.START) -> drawer_layout.closeDrawer(GravityCompat.START)
            isTaskRoot -> {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setCancelable(false)
                builder.setMessage("Do you want to Exit?")
                builder.setPositiveButton("Yes", MainExitDialogListener(this))
                builder.setNegativeButton("No", DismissDialogListener.instance)
                val alertDialog = builder.create()
                // Overrides the builder's setCancelable(false), so the dialog that is shown can be
                // cancelled with back.
                alertDialog.setCancelable(true)
                alertDialog.show()
            }
            else -> super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        FirebaseApp.initializeApp(this)

        setSupportActionBar(toolbar)
        supportActionBar!!.apply {
            title = "All Groups Joiner"
            elevation = 4.0f
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        navigation.setNavigationItemSelectedListener(this)
        // The toggle ties the toolbar's home button to the drawer. syncState makes its icon match
        // the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            drawer_layout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()

        add_group.setOnClickListener(MainAddGroupClickListener(this))
        // Categories arrive sorted ascending by category_title. The options bind each document to
        // a CategoryModel.
        val query: Query = categoryRef.orderBy("category_title", Query.Direction.ASCENDING)

        val options: FirestoreRecyclerOptions<CategoryModel> = FirestoreRecyclerOptions.Builder<CategoryModel>()
            .setQuery(query, CategoryModel::class.java)
            .build()

        adapter = CategoryAdapter(options, this)

        rv_groups.setHasFixedSize(true)
        // Two columns per row.
        rv_groups.layoutManager = GridLayoutManager(this, 2)
        rv_groups.adapter = adapter


        MobileAds.initialize(this)

        adView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // The banner's listener receives the same request the banner was loaded with.
        adView.adListener = MainBannerListener(this, adRequest)

        MobileAds.initialize(this)
        Log.i("Init", " Will Load1")
        // Created here but not loaded. The first load happens in reloadInterstitialAd from
        // onResume, which runs after onCreate.
        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.interstitial_AD_UNIT_ID)
        interstitialAd.adListener = MainAdListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.option_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.option_noti -> {
                openActivityWithTransition(NotificationActivity())
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }



    class DismissClickListener(private val dialog: Dialog?) : View.OnClickListener {

        /**
         * The dialog given to the constructor must be non-null by the time of the click.
         */
        override fun onClick(v: View?) { dialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // The banner is released before the superclass tears the activity down.
        adView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
        // Refills the interstitial each time the screen comes back, for example after the previous
        // ad was shown.
        reloadInterstitialAd()
    }

    override fun onStart() {
        super.onStart()
        // The adapter follows the query only while the screen is started, so updates stop while it
        // is in the background.
        adapter?.startListening()
    }

    override fun onStop() {
        super.onStop()
        adapter?.stopListening()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun getAdView(): AdView? {
        return adView
    }

    private fun reloadInterstitialAd() {

        // Skips when a request is already in flight or an ad is waiting, so repeated resumes never
        // stack requests.
        if (!interstitialAd.isLoading && !interstitialAd.isLoaded) {
            val adRequest = AdRequest.Builder().build()
            interstitialAd.loadAd(adRequest)
        }
    }

    // Looks up a view by id once and caches it
    fun findCachedView(id: Int): View? {
        // A missing view is cached as null, which the elvis treats as a miss, so it is looked up
        // again on the next call.
        return viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }
    }

    companion object {
        @JvmStatic
        fun reloadInterstitialAd(activity: MainActivity) {
            activity.reloadInterstitialAd()
        }
    }


}
