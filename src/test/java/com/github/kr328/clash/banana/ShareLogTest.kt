package com.github.kr328.clash.banana

import android.content.Intent
import android.net.Uri
import android.view.View
import com.bananago.speed.R
import com.blankj.utilcode.util.LogUtils
import com.github.kr328.clash.banana.Backend.await
import com.github.kr328.clash.banana.Backend.toast
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer

/** The drawer's log and icon disguise entries of the main screen. */
@RunWith(RobolectricTestRunner::class)
class ShareLogTest {
    private lateinit var server: LocalServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = Backend.start()
    }

    @After
    fun tearDown() = Backend.stop(server)

    @Test
    fun shareLogOffersTheLogFileOrSaysThereIsNone() {
        // The main screen, which holds the drawer entries.
        val a = Robolectric.buildActivity(AccelerateActivity::class.java).setup().get()
        // utilcodex keeps the log folder of the first app of the run: this app's, as in a new process
        LogUtils.getConfig().setDir(File(app.getExternalFilesDir(null), "log"))
        a.findViewById<View>(R.id.flShareLog).performClick()
        // No log file exists yet, so the share reports it is missing.
        assertEquals(listOf(app.getString(R.string.share_log_missing)), toast())

        // the app writes its log to a file with the console and log switches off: a test turns logging on
        LogUtils.getConfig().setLogSwitch(true)
        LogUtils.file("connected")
        // The log file is written in the background, so its file is awaited.
        await { File(LogUtils.getCurrentLogFilePath()).exists() }
        a.findViewById<View>(R.id.flShareLog).performClick()
        // The chooser is read from the app's shadow.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The log is shared as a content uri of the app's FileProvider, whose path cache
        // Backend.start clears.
        assertEquals("content://com.bananago.speed.provider", "${uri.scheme}://${uri.authority}")
        // Reading through the provider shows the uri maps to the log file just written.
        assertEquals(true, app.contentResolver.openInputStream(uri)!!.reader().readText().contains("connected"))
    }

    @Test
    fun iconDisguiseOpensFromTheDrawer() {
        val a = Robolectric.buildActivity(AccelerateActivity::class.java).setup().get()
        a.findViewById<View>(R.id.llIconDisguise).performClick()
        assertEquals(IconDisguiseActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
