/*
 * Base activity that inflates a subclass-supplied view binding, sets it as content and then calls
 * initView, initData and initListener in that order. The activity is also a main-thread coroutine
 * scope, cancelled in onDestroy, which finish uses to run the defer hook before the activity
 * actually closes. While started, it is registered for remote broadcasts, but every broadcast
 * callback here is final and empty. On a configuration change, the stored dark-mode setting is
 * compared with dayNight, and all tracked activities are recreated when the two differ.
 */
package com.github.kr328.clash.banana

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import com.github.kr328.clash.design.model.DarkMode
import com.github.kr328.clash.design.store.UiStore
import com.github.kr328.clash.remote.Broadcasts
import com.github.kr328.clash.remote.Remote
import com.github.kr328.clash.util.ApplicationObserver
import com.google.android.material.snackbar.Snackbar
import com.noober.background.BackgroundLibrary
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseBananaViewBindingActivity<T : ViewBinding> : AppCompatActivity(),
    CoroutineScope by MainScope(),
    Broadcasts.Observer {

    /**
     * Built on first access, with this activity as its context.
     */
    val uiStore by lazy { UiStore(this) }

    /**
     * Set by finish so that repeated finish calls are ignored while defer runs; nothing here
     * resets it.
     */
    var deferRunning = false
    var dayNight = AppCompatDelegate.MODE_NIGHT_NO

    /**
     * Suspend hook that finish runs before closing the activity; by default it does nothing.
     */
    var defer: suspend () -> Unit = {}

    lateinit var mActivity: Activity
    lateinit var mBinding: T
    val mId = AtomicInteger(0)

    final override fun finish() {
        if (deferRunning) return
        deferRunning = true
        launch {
            try {
                defer()
            } finally {
                // NonCancellable lets super.finish run even if defer threw or the scope was
                // cancelled, for example by onDestroy.
                withContext(NonCancellable) {
                    super.finish()
                }
            }
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In Auto mode the night bits of newConfig.uiMode decide: UI_MODE_NIGHT_YES gives
        // MODE_NIGHT_YES, and anything else gives MODE_NIGHT_NO.
        val currentDarkMode = when (uiStore.darkMode) {
            DarkMode.Auto -> if ((newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            DarkMode.ForceLight -> AppCompatDelegate.MODE_NIGHT_NO
            DarkMode.ForceDark -> AppCompatDelegate.MODE_NIGHT_YES
        }
        // A mismatch recreates every activity tracked by ApplicationObserver, not only this one.
        if (currentDarkMode != dayNight) {
            ApplicationObserver.activities.iterator().forEach {
                it.recreate()
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched while the existing task was brought to front
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            // Returning here skips the binding, so mBinding stays uninitialised and the three init
            // hooks never run.
            finish()
            return
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mActivity = this
        // Called before getViewBinding so that the inflation that follows already goes through it.
        BackgroundLibrary.inject(this)
        mBinding = getViewBinding()
        setContentView(mBinding.root)
        // These hooks run after setContentView, so subclasses can use mBinding in all three.
        initView()
        initData()
        initListener()
    }

    abstract fun getViewBinding(): T

    open fun initView() {}
    open fun initData() {}
    open fun initListener() {}

    override fun onDestroy() {
        // Cancelling the scope stops any coroutine launched from this activity, including a
        // pending defer.
        cancel()
        super.onDestroy()
    }

    final override fun onStart() {
        super.onStart()
        // Paired with removeObserver in onStop, so broadcasts are observed only between onStart
        // and onStop.
        Remote.broadcasts.addObserver(this)
    }

    final override fun onStop() {
        super.onStop()
        Remote.broadcasts.removeObserver(this)
    }

    final override fun onProfileChanged() {}

    final override fun onProfileLoaded() {}

    final override fun onServiceRecreated() {}

    final override fun onStarted() {}

    final override fun onStopped(cause: String?) {}

    final override fun onSupportNavigateUp(): Boolean {
        // Up navigation reuses the back handling and always reports the event as handled.
        onBackPressed()
        return true
    }

    fun showSnackbarException(s: String) {
        Snackbar.make(window.decorView, s, Snackbar.LENGTH_LONG).show()
    }
}
