package com.github.kr328.clash

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bananago.speed.R
import com.github.kr328.clash.design.store.UiStore
import com.github.kr328.clash.remote.Broadcasts
import com.github.kr328.clash.remote.ClashClient
import com.github.kr328.clash.remote.ProfileClient
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base of the older screens: sets the layout of [getLayoutId] (none for -1), then runs initView,
 * initData and initListener. Hears the service's broadcasts between onStart and onStop.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope(), Broadcasts.Observer {
    /**
     * Set in onCreate, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: BaseActivity

    /**
     * Built on first use, not when the activity is constructed.
     */
    val uiSettings by lazy { UiStore(this) }

    /** The content view, where snackbars are shown. */
    val rootView: View
        get() = findViewById(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        val layoutId = getLayoutId()
        // -1 leaves setting the content view to the subclass.
        if (layoutId != -1) {
            setContentView(layoutId)
        }
        // Views come first so that initData can fill them, and listeners come last so they are
        // attached only once the data is in place.
        initView(savedInstanceState)
        initData(savedInstanceState)
        initListener()
    }

    open fun getLayoutId(): Int = -1

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun initListener() {}

    open fun shouldDisplayHomeAsUpEnabled(): Boolean = true

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // Applied on every toolbar that is set. A subclass returns false to hide the up arrow.
        supportActionBar?.setDisplayHomeAsUpEnabled(shouldDisplayHomeAsUpEnabled())
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts like back, and returning true marks the event as handled.
        onBackPressed()
        return true
    }

    override fun onStart() {
        super.onStart()
        // This pairs with removeObserver in onStop, so callbacks arrive only while the screen is
        // started.
        Broadcasts.addObserver(this)
    }

    override fun onStop() {
        super.onStop()
        Broadcasts.removeObserver(this)
    }

    override fun onDestroy() {
        // The scope is cancelled before super so that coroutines from the broadcast callbacks stop
        // with the screen. Launches made after this do not run their block.
        cancel()
        super.onDestroy()
    }

    open suspend fun onClashStarted() {}

    open suspend fun onClashStopped(reason: String?) {}

    override fun onStarted() {
        // The observer callbacks are not suspend functions, so they move into this main-thread
        // scope.
        launch { onClashStarted() }
    }

    override fun onStopped(cause: String?) {
        launch { onClashStopped(cause) }
    }

    override fun onServiceRecreated() {}

    override fun onProfileChanged() {}

    override fun onProfileLoaded() {}

    /**
     * Each call builds a new client.
     */
    suspend fun <T> withClash(block: suspend ClashClient.() -> T): T = ClashClient(this).block()

    suspend fun <T> withProfile(block: suspend ProfileClient.() -> T): T = ProfileClient(this).block()

    fun showSnackbarException(message: String, detail: String? = null) {
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        // The "detail" action is added only when there is a detail to show.
        if (detail != null) {
            snackbar.setAction(R.string.detail) {
                AlertDialog.Builder(this).setTitle(R.string.detail).setMessage(detail).show()
            }
        }
        snackbar.show()
    }
}
