/*
 * Robolectric checks of the settings screens. Each of the menu's three rows starts its activity,
 * and that activity's fragment shows the expected text. The dark-mode choice is stored and applied
 * to the next screen. The broken-install screen's rows open view intents, and back finishes that
 * screen. Rows are read by position from the R.id.commonUi container, so the tests depend on row
 * order.
 */
package com.github.kr328.clash

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.bananago.speed.R
import com.github.kr328.clash.banana.Backend.texts
import com.github.kr328.clash.design.model.DarkMode
import com.github.kr328.clash.design.store.UiStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private fun rows(activity: android.app.Activity) = activity.findViewById<ViewGroup>(R.id.commonUi)

    @Test
    fun settingsMenuOpensItsThreeScreensEachShowingItsContent() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val expected = listOf(
            SettingsBehaviorActivity::class.java to "此版本没有可设置的行为选项",
            SettingsNetworkActivity::class.java to "此版本没有可设置的网络选项",
            SettingsInterfaceActivity::class.java to "深色模式：跟随系统",
        )
        // Rows and expected pairs line up by index: row 0 is behaviour, row 1 is network and row 2
        // is interface.
        expected.forEachIndexed { row, (screen, text) ->
            rows(settings).getChildAt(row).performClick()
            // nextStartedActivity removes the intent from the shadow's queue, so each pass sees
            // only the start made by its own row.
            val intent = shadowOf(settings).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            val opened = Robolectric.buildActivity(screen, intent).setup().get()
            // Fragments are committed through the main looper; idling it creates the fragment's
            // view before its texts are read.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(texts(opened.findViewById(R.id.fragment)).contains(text))
        }
    }

    @Test
    fun darkModeChoiceIsKeptAndApplied() {
        // AppCompat still holds the undestroyed screens of earlier tests: only this test's are to switch
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }
        val activity = Robolectric.buildActivity(SettingsInterfaceActivity::class.java).setup().get()
        val group = activity.findViewById<ViewGroup>(R.id.fragment).getChildAt(0) as RadioGroup
        try {
            // Child 2 is ForceDark, following the insertion order of InterfaceFragment's title
            // map.
            group.getChildAt(2).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(DarkMode.ForceDark, UiStore(activity).darkMode)
            // the next screen comes up dark
            val next = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            // Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so other uiMode flags
            // cannot affect the check.
            assertEquals(Configuration.UI_MODE_NIGHT_YES, next.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } finally {
            // Reset in finally so that a failed assertion still leaves later tests in
            // follow-system mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun apkBrokenRowsOpenTheirPagesAndBackLeavesTheApp() {
        val activity = Robolectric.buildActivity(ApkBrokenActivity::class.java).setup().get()
        val urls = listOf("https://example.com/split-apks", "market://details?id=com.bananago.speed", "https://example.com/releases")
        urls.forEachIndexed { row, url ->
            rows(activity).getChildAt(row).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // Each row must start an ACTION_VIEW intent carrying exactly the URL at the same index
            // in the list.
            assertEquals(url, intent.dataString)
        }
        // Back must finish the screen itself.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
