/*
 * Tests the update screen that downloads an APK and hands it to the installer. download starts
 * UpdateActivity through its start helper with a url and version 7, builds the screen from the
 * intent that helper sent, and polls until the screen finishes. The tests then check the saved
 * file, the progress bar and the install intent, or that nothing is started after a failed
 * download.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import android.os.Looper
import android.widget.ProgressBar
import com.bananago.speed.R
import com.blankj.utilcode.util.Utils
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class UpdateActivityTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = LocalServer.start()
        // Points utilcode at this test's application before the activity uses it.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun download(url: String): UpdateActivity {
        UpdateActivity.start(RuntimeEnvironment.getApplication(), url, 7)
        // start only sends an intent, which Robolectric records instead of launching, so the
        // activity is built from that intent.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(UpdateActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // The download runs off the main thread. The loop sleeps 10 ms and idles the looper until
        // the screen finishes or 10 seconds pass, then asserts that it finished.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun theApkIsDownloadedAndHandedToTheInstaller() {
        val url = "${server.baseUrl}/download/app.apk"
        val activity = download(url)

        // Version 7 names the file release-7.apk in the update folder, and its bytes must equal
        // what the server serves at the same url.
        val file = File(activity.filesDir, "update/release-7.apk")
        assertArrayEquals(URL(url).readBytes(), file.readBytes())
        assertEquals(100, activity.findViewById<ProgressBar>(R.id.pb).progress)

        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The uri uses the app's provider authority with the path update/release-7.apk, and the
        // read grant lets the installer open it.
        assertEquals("content://com.bananago.speed.provider/update/release-7.apk", install.dataString)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aFailedDownloadInstallsNothing() {
        // The server has no missing.apk, yet the screen must still finish, only without starting
        // the installer.
        val activity = download("${server.baseUrl}/download/missing.apk")
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
