/*
 * Base screen that other activities extend for shared helpers: launching activities with extras or
 * with a transition animation, hiding the keyboard, toasts, a network check, and one progress
 * dialog held in a single field. The open and dismiss helpers both post to the main looper, so
 * from any thread they run in the order they were called. Each open replaces the stored dialog, so
 * a dismiss reaches only the latest one. onCreate sets up Firebase, default preferences and
 * Firestore before a subclass inflates its layout.
 */
package app.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.fentetro.allgroupsjoiner.R

open class BaseActivity : AppCompatActivity() {

    private val activity: Activity = this
    /**
     * Set only inside the posted open helpers. Reading it before any open has run throws, and the
     * dismiss helper catches that.
     */
    private lateinit var progressDialog: ProgressDialog

    fun openActivityWithExtras(
        nextActivity: Class<*>,
        bundle: Bundle
    ) {
        val intent = Intent(this, nextActivity)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun hidekeyboard(view: View) {

        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)

    }

    fun openMessageOnMainThread(
        message: String
    ) {
        try {
            val looper = Looper.getMainLooper()
            val handler = Handler(looper)
            // Posting to the main looper lets callers on any thread show the progress message. It
            // runs on a later loop pass, not before this method returns.
            handler.post {
                setProgressDialog(ProgressDialog.show(this, "", message))
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun openActivityWithTransition(nextActivity: Activity) {

        // Only the class of nextActivity is used to build the intent. The passed instance itself
        // is never started.
        val intent = Intent(this, nextActivity::class.java)
        startActivity(intent)
        // Has to come right after startActivity so the enter and exit animations apply to that
        // launch.
        overridePendingTransition(R.anim.open_translate, R.anim.close_scale)
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun setProgressDialog(progressDialog: ProgressDialog) {
        this.progressDialog = progressDialog
    }

    fun getProgressDialog(): ProgressDialog {
        return progressDialog
    }

    fun getActivity(): Activity {
        return activity
    }

    fun isConnected(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // False when there is no active network, and also when one exists but is not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun dismissProgressDialog() {
        try {
            val looper = Looper.getMainLooper()
            val handler = Handler(looper)
            handler.post {
                try {
                    // If no dialog was ever opened, this throws on the uninitialized field, and
                    // the catch below makes the dismiss do nothing.
                    val progressDialog = getProgressDialog()
                    if (progressDialog.isShowing) {
                        progressDialog.cancel()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun openEmptyMessage() {
        try {
            val looper = Looper.getMainLooper()
            val handler = Handler(looper)
            handler.post {
                // Same as the message variant but with an empty title and text, which leaves a
                // bare spinner.
                setProgressDialog(ProgressDialog.show(this, "", ""))
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseApp.initializeApp(this)
        PreferenceManager.getDefaultSharedPreferences(this)
        FirebaseFirestore.getInstance()
    }

}
