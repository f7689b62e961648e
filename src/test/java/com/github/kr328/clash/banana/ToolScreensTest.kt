/*
 * Tests the About and edit-server screens. The About test points the global curDomain at a local
 * server and checks the version label and where the terms link leads. The edit-server test checks
 * that an empty address is refused and that a new one persists. tearDown resets curDomain so later
 * tests do not see the stopped server's address.
 */
package com.github.kr328.clash.banana

import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.banana.utils.curDomain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ToolScreensTest {
    @After
    fun tearDown() {
        curDomain = ""
    }

    @Test
    fun aboutUsShowsTheVersionAndOpensTheTermsInTheBrowser() {
        val server = LocalServer.start()
        // The server is stopped in finally, so a failed assertion does not leave it running.
        try {
            curDomain = server.baseUrl
            val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
            assertEquals("版本 1.0.0", activity.mBinding.tvVersion.text.toString())
            activity.mBinding.tvServiceTerms.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, started.component!!.className)
            // The terms url is curDomain followed by "/tos", opened in BrowserActivity.
            assertEquals("${server.baseUrl}/tos", started.getStringExtra("url"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun editServerRefusesAnEmptyAddressAndSavesAnother() {
        // Saves an empty "server1" so the screen opens with no address filled in.
        SPUtils.getInstance("").put("server1", "")
        val activity = Robolectric.buildActivity(EditServerActivity::class.java).setup().get()
        activity.mBinding.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Saving with no address must keep the screen open.
        assertFalse(activity.isFinishing)

        activity.mBinding.et1.setText("https://speed.example.org")
        activity.mBinding.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // A new instance reads back the saved address, which shows it was persisted and not just
        // kept in the view.
        val again = Robolectric.buildActivity(EditServerActivity::class.java).setup().get()
        assertEquals("https://speed.example.org", again.mBinding.et1.text.toString())
    }
}
