/*
 * Tests the proxy-mode picker. setUp saves mode 0 in the default SPUtils store, then each test
 * taps a list row by adapter position. Each test checks the saved mode, the activity result and
 * whether the screen closes. Tapping row 1 must save mode 1.
 */
package com.github.kr328.clash.banana

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.bananago.speed.R
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProxyModeActivityTest {
    @Before
    fun setUp() {
        // The final true argument commits synchronously, so the activity reads mode 0 when it is
        // created.
        SPUtils.getInstance().put("proxyMode", 0, true)
    }

    private fun tapRow(activity: ProxyModeActivity, position: Int) {
        // The first idle lets the RecyclerView lay out so a holder exists at the position. The
        // second idle runs whatever the click posts.
        shadowOf(Looper.getMainLooper()).idle()
        val rv = activity.findViewById<RecyclerView>(R.id.rvProxyMode)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choosingGlobalModeSavesItAndReturnsOk() {
        val activity = Robolectric.buildActivity(ProxyModeActivity::class.java).setup().get()
        tapRow(activity, 1)
        assertEquals(1, SPUtils.getInstance().getInt("proxyMode"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun choosingTheActiveModeKeepsTheScreenWithoutResult() {
        val activity = Robolectric.buildActivity(ProxyModeActivity::class.java).setup().get()
        // Row 0 is the mode already saved, so nothing changes and the screen stays open without a
        // result.
        tapRow(activity, 0)
        assertEquals(0, SPUtils.getInstance().getInt("proxyMode"))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertFalse(activity.isFinishing)
    }
}
