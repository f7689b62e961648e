/*
 * A base activity that sets up each screen and wraps its lifecycle. onCreate drops relaunches that
 * only bring an existing task to the front, keeps the screen on, locks portrait, injects
 * BackgroundLibrary, then sets the layout and calls initView, initData and initListener in that
 * order. Coroutines run in a MainScope that onDestroy cancels, and Remote broadcasts are observed
 * only between onStart and onStop. finish first runs the suspend defer hook, then really finishes.
 * startClashCore loads the active profile into the core and restores saved proxy selections.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.bananago.speed.R
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.bridge.Bridge
import com.github.kr328.clash.design.model.DarkMode
import com.github.kr328.clash.design.store.UiStore
import com.github.kr328.clash.remote.Broadcasts
import com.github.kr328.clash.remote.Remote
import com.github.kr328.clash.service.StatusProvider
import com.github.kr328.clash.service.data.ImportedDao
import com.github.kr328.clash.service.data.SelectionDao
import com.github.kr328.clash.service.store.ServiceStore
import com.github.kr328.clash.service.util.importedDir
import com.github.kr328.clash.service.util.sendProfileLoaded
import com.github.kr328.clash.util.ApplicationObserver
import com.github.kr328.clash.util.withClash
import com.google.android.material.snackbar.Snackbar
import com.noober.background.BackgroundLibrary
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class BaseBananaActivity : AppCompatActivity(), CoroutineScope, Broadcasts.Observer {
    private val scope = MainScope()
    lateinit var mActivity: BaseBananaActivity
    /**
     * Set by the first finish call and never cleared, so defer runs at most once and later finish
     * calls do nothing.
     */
    var deferRunning = false

    private val uiStore by lazy {
        UiStore(this)
    }

    /**
     * 在finish前执行的挂起任务
     */
    var defer: suspend () -> Unit = {}
    /**
     * Compared with the mode derived from uiStore.darkMode on each configuration change; a
     * mismatch recreates activities.
     */
    var dayNight: Int = AppCompatDelegate.MODE_NIGHT_NO

    val clashRunning: Boolean
        get() = Remote.broadcasts.clashRunning

    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    final override fun onProfileChanged() {
    }

    override fun onStopped(cause: String?) {
    }

    override fun onStarted() {
    }

    final override fun onProfileLoaded() {
    }

    final override fun onServiceRecreated() {
    }

    final override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Example: Auto with the system uiMode set to night gives MODE_NIGHT_YES, which differs
        // from the default MODE_NIGHT_NO and triggers a recreate.
        val newDayNight = when (uiStore.darkMode) {
            DarkMode.Auto -> if ((newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
            DarkMode.ForceLight -> AppCompatDelegate.MODE_NIGHT_NO
            DarkMode.ForceDark -> AppCompatDelegate.MODE_NIGHT_YES
        }
        if (dayNight != newDayNight) {
            // Every activity tracked by ApplicationObserver is recreated, not just this one, so
            // all screens pick up the new theme.
            for (activity in ApplicationObserver.activities) {
                activity.recreate()
            }
        }
    }

    /**
     * 启动clash的流程
     */
    suspend fun startClashCore() {
        // Clears the previous core state and session overrides before anything is loaded.
        Clash.reset()
        Clash.clearOverride(Clash.OverrideSlot.Session)

        // With no active profile the function returns quietly, before the service is marked
        // running.
        val uuid = ServiceStore(this@BaseBananaActivity).activeProfile
            ?: return

        StatusProvider.serviceRunning = true
        LogUtils.dTag("AccelerateActivity", "启动Clash核心")
        val imported = ImportedDao()
            .queryByUUID(uuid) ?: throw NullPointerException("No profile selected")
        val profile = importedDir.resolve(imported.uuid.toString())
        val initializationComplete = CompletableDeferred<Unit>()
        // nativeLoad completes the deferred once loading ends; await suspends until then so
        // selectors exist before they are patched.
        Bridge.nativeLoad(initializationComplete, profile.absolutePath)
        initializationComplete.await()
        //还原selected
        SelectionDao().querySelections(imported.uuid).filter {
            !Clash.patchSelector(it.proxy, it.selected)
        }.map {
            it.proxy
        }.let { removeSet ->
            SelectionDao().removeSelections(imported.uuid, removeSet)
        }

        // The name is recorded and the loaded broadcast is sent only after selections are
        // restored.
        StatusProvider.currentProfile = imported.name

        sendProfileLoaded(uuid)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //添加启动判断,不符合的额外启动的,直接finish掉
        val flags = intent.flags
        // The flag marks an intent that only brought an existing instance forward. Here finish
        // goes through the overridden path, and no setup runs.
        if ((flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish()
            return
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mActivity = this

        BackgroundLibrary.inject(this)

        val layoutId = getLayoutId()
        // -1 is the default from getLayoutId and means the subclass sets no layout here.
        if (layoutId != -1) {
            setContentView(layoutId)
        }

        initView()
        initData()
        initListener()

    }

    open fun getLayoutId(): Int {
        return -1
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    override fun onDestroy() {
        // Cancels the MainScope before the superclass teardown so jobs launched from this activity
        // stop.
        cancel()
        super.onDestroy()
    }

    final override fun onStart() {
        super.onStart()
        // Paired with removeObserver in onStop, so broadcast callbacks arrive only while the
        // activity is started.
        Remote.broadcasts.addObserver(this)
    }

    override fun onStop() {
        super.onStop()
        Remote.broadcasts.removeObserver(this)
    }

    final override fun finish() {
        if (deferRunning) {
            return
        }

        deferRunning = true

        launch {
            try {
                defer()
            } finally {
                // NonCancellable lets the real finish run even if defer failed or the scope was
                // cancelled.
                withContext(NonCancellable) {
                    super@BaseBananaActivity.finish()
                }
            }
        }
    }

    suspend fun setGroupSelected(groupName: String, nodeName: String) {
        // 设置选中节点
        val proxyMode = SPUtils.getInstance().getInt("proxyMode", -1)
        withClash {
            if (proxyMode != -1) {
                patchSelector(groupName, nodeName)
            }
        }
    }

    fun showSnackbarException(s: String, tip: String? = null) {
        val snackBar: Snackbar =
            Snackbar.make(window.decorView, s, Snackbar.LENGTH_LONG)
        // The detail action and its dialog are added only when a tip is given.
        if (tip != null) {
            snackBar.setAction(R.string.detail) {
                AlertDialog.Builder(mActivity).setTitle(R.string.detail).setMessage(tip ?: "Unknown")
                    .show()
            }
        }
        snackBar.show()
    }
}
