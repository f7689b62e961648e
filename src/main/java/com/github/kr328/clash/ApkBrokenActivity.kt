/*
 * Shows a screen saying the installed app is broken and offers three options, each of which opens
 * a URL taken from a string resource in whatever external app handles ACTION_VIEW; pressing back
 * closes the whole task instead of returning to an earlier screen.
 */
package com.github.kr328.clash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.widget.TextView

import com.bananago.speed.R
import com.github.kr328.clash.design.view.CommonUiLayout

class ApkBrokenActivity : BaseActivity() {
    /**
     * Returns false to BaseActivity's home-as-up hook, so the toolbar set below shows no up arrow.
     */
    override fun shouldDisplayHomeAsUpEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_application_broken)

        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<TextView>(R.id.text).apply {
            // FROM_HTML_MODE_COMPACT renders the markup in the string resource, so the description
            // can carry simple HTML formatting.
            text = Html.fromHtml(getString(R.string.application_broken_description), Html.FROM_HTML_MODE_COMPACT)
        }

        findViewById<CommonUiLayout>(R.id.commonUi).apply {
            build {
                // Every option below follows the same pattern: a click builds a bare ACTION_VIEW
                // intent whose data is a URI parsed from a string resource.
                option(
                    title = getString(R.string.learn_more_about_split_apks),
                    icon = getDrawable(R.drawable.ic_info),
                ) {
                    click = {
                        startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse(getString(R.string.about_split_apks_url)))
                        )
                    }
                }

                option(
                    title = getString(R.string.reinstall_from_google_play),
                    icon = getDrawable(R.drawable.ic_input),
                ) {
                    click = {
                        startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse(getString(R.string.google_play_url)))
                        )
                    }
                }

                option(
                    title = getString(R.string.download_from_github_releases),
                    icon = getDrawable(R.drawable.ic_play_for_work),
                ) {
                    click = {
                        startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse(getString(R.string.github_releases_url)))
                        )
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // finishAffinity also closes the other activities in this task, so back ends up leaving
        // the app rather than revealing the screen underneath.
        finishAffinity()
        finish()
    }
}
