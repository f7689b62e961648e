/*
 * Builds the dark-mode screen in code as a RadioGroup with one button per DarkMode value. Tapping
 * a button stores that mode in UiStore and passes its nightMode to AppCompatDelegate, which
 * switches the running AppCompat activities to match. The button for the stored mode is checked
 * when the view is built.
 */
package com.github.kr328.clash.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.bananago.speed.R
import com.github.kr328.clash.design.model.DarkMode
import com.github.kr328.clash.design.store.UiStore

/** The dark mode: the choice is kept in [UiStore.darkMode] and applied to the app at once. */
class InterfaceFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val store = UiStore(requireContext())
        // mapOf keeps insertion order, so the buttons appear as Auto, light and dark, and the dark
        // one is child 2.
        val titles = mapOf(
            DarkMode.Auto to R.string.dark_mode_auto,
            DarkMode.ForceLight to R.string.dark_mode_light,
            DarkMode.ForceDark to R.string.dark_mode_dark,
        )
        return RadioGroup(requireContext()).apply {
            // Converts 16dp to pixels; at a density of 2.0 this gives 32px of padding on each
            // side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            for ((mode, title) in titles) {
                val button = RadioButton(context)
                // RadioGroup.check works by view id, so each button needs a unique id before it
                // can be marked.
                button.id = View.generateViewId()
                button.setText(title)
                button.setOnClickListener {
                    store.darkMode = mode
                    AppCompatDelegate.setDefaultNightMode(mode.nightMode)
                }
                addView(button)
                // The button is checked only after addView, because the group finds it among its
                // children by id.
                if (mode == store.darkMode) check(button.id)
            }
        }
    }
}
