/*
 * Drives the change-password screen under Robolectric against a local server. setUp registers one
 * account and confirms its old password logs in. submit fills the three fields and taps the form's
 * last child, and each test then reads the snackbar, whether the screen finishes, and which
 * password the server now accepts. Refused input must leave the old password working, while a good
 * change must swap which password is accepted. Each test starts and stops its own server.
 */
package com.github.kr328.clash.banana

import android.os.Looper
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.github.kr328.clash.banana.Backend.login
import com.github.kr328.clash.banana.Backend.register
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = Backend.start()
        server.register("pw@example.com", "old-secret")
        // Checks the precondition the later assertions rely on: the old password logs in before
        // any change is submitted.
        assertEquals(200, login("pw@example.com", "old-secret"))
    }

    @After
    fun tearDown() {
        Backend.stop(server)
    }

    private fun submit(old: String, new: String, confirm: String): ChangePasswordActivity {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.mBinding.etOldPassword.setText(old)
        activity.mBinding.etPassword.setText(new)
        activity.mBinding.etConfirmPassword.setText(confirm)
        val form = activity.mBinding.llBottom
        // The submit button is taken as the last child of the bottom form, so reordering that
        // layout changes which view gets clicked.
        form.getChildAt(form.childCount - 1).performClick()
        // Idling the main looper runs the click handling and any snackbar it posts before the
        // caller reads the result.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Returns null while no snackbar has been shown, which the wrong-password test uses as its
     * "not yet" signal while polling.
     */
    private fun snackbarText(activity: ChangePasswordActivity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun anEmptyFieldIsRefusedWithItsMessage() {
        val activity = submit("old-secret", "", "")
        assertEquals("请输入新密码", snackbarText(activity))
        assertFalse(activity.isFinishing)
        // The refusal must happen before any request is sent, so the old password still logs in.
        assertEquals(200, login("pw@example.com", "old-secret"))
    }

    @Test
    fun aConfirmationThatDiffersIsRefused() {
        val activity = submit("old-secret", "new-secret", "other-secret")
        assertEquals("两次输入的密码不一致", snackbarText(activity))
        assertEquals(200, login("pw@example.com", "old-secret"))
    }

    @Test
    fun aGoodChangeIsPostedAndTheNewPasswordLogsIn() {
        val activity = submit("old-secret", "new-secret", "new-secret")
        // The change is posted over the network off the main thread. The test polls for up to 10
        // seconds, idling the looper every 10 ms so the callback that finishes the screen can run.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        assertEquals(200, login("pw@example.com", "new-secret"))
        // The old password must no longer be accepted, which shows the server took the new one,
        // not just the screen.
        assertNotEquals(200, login("pw@example.com", "old-secret"))
    }

    @Test
    fun aWrongOldPasswordShowsTheServersMessage() {
        val activity = submit("not-it", "new-secret", "new-secret")
        val end = System.currentTimeMillis() + 10_000
        // Polls until the server's refusal arrives as a snackbar or 10 seconds pass.
        while (snackbarText(activity) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The text must be the server's message for a wrong old password, and the screen must stay
        // open for another try.
        assertEquals("旧密码错误", snackbarText(activity))
        assertFalse(activity.isFinishing)
    }
}
