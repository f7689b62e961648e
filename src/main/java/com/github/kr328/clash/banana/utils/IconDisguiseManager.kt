/*
 * Switches the app's launcher entry between the splash activity and one of several activity
 * aliases by enabling exactly one of these components and disabling the rest. applyAlias does the
 * work; switchIcon and restore only pass an id or the reserved "default" through. After switching,
 * it persists the chosen id and the active component name to SPUtils with a synchronous commit.
 */
package com.github.kr328.clash.banana.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.SplashActivity

object IconDisguiseManager {
    /**
     * Pairs the id that callers pass, and that is persisted, with the component class name that
     * gets enabled.
     */
    data class LauncherAlias(
        val id: String,
        val aliasClassName: String,
    )

    /**
     * Ids must be unique and must not be "default", which applyAlias reserves for the splash
     * activity.
     */
    val aliases: List<LauncherAlias> = listOf(
        LauncherAlias(
            id = "ai",
            aliasClassName = "com.github.kr328.clash.banana.SplashActivityAliasAi",
        ),
        LauncherAlias(
            id = "video",
            aliasClassName = "com.github.kr328.clash.banana.SplashActivityAliasVideo",
        ),
        LauncherAlias(
            id = "animation",
            aliasClassName = "com.github.kr328.clash.banana.SplashActivityAliasAnimation",
        ),
        LauncherAlias(
            id = "social",
            aliasClassName = "com.github.kr328.clash.banana.SplashActivityAliasSocial",
        ),
        LauncherAlias(
            id = "game",
            aliasClassName = "com.github.kr328.clash.banana.SplashActivityAliasGame",
        ),
        LauncherAlias(
            id = "coin",
            aliasClassName = "com.github.kr328.clash.banana.SplashActivityAliasCoin",
        ),
        LauncherAlias(
            id = "news",
            aliasClassName = "com.github.kr328.clash.banana.SplashActivityAliasNews",
        ),
        LauncherAlias(
            id = "crack",
            aliasClassName = "com.github.kr328.clash.banana.SplashActivityAliasCrack",
        ),
        LauncherAlias(
            id = "shop",
            aliasClassName = "com.github.kr328.clash.banana.SplashActivityAliasShop",
        ),
    )

    fun applyAlias(context: Context, selectedId: String): Boolean {
        val selectToDefault = selectedId == "default"
        // An unknown id returns false before any component or preference is touched.
        if (!selectToDefault && aliases.none { it.id == selectedId }) {
            return false
        }

        val packageManager = context.packageManager
        val mainActivityState = if (selectToDefault) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }

        // DONT_KILL_APP keeps the running process alive while the component state changes.
        packageManager.setComponentEnabledSetting(
            ComponentName(context, SplashActivity::class.java),
            mainActivityState,
            PackageManager.DONT_KILL_APP,
        )

        // Every alias is written each time, not just the old and new ones, so the result does not
        // depend on the previous state. For example, "game" enables only SplashActivityAliasGame
        // and disables the other eight, while "default" disables all nine.
        aliases.forEach { alias ->
            val target = !selectToDefault && alias.id == selectedId
            packageManager.setComponentEnabledSetting(
                ComponentName(context, alias.aliasClassName),
                if (target) {
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                } else {
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                },
                PackageManager.DONT_KILL_APP,
            )
        }

        // The final true requests a synchronous commit, so the selection is on disk when this
        // returns.
        SPUtils.getInstance().put("iconDisguiseSelectedId", selectedId, true)
        SPUtils.getInstance().put(
            "iconDisguiseActiveAlias",
            if (selectToDefault) {
                SplashActivity::class.java.name
            } else {
                // This cannot fail, because the check above guarantees a matching alias.
                aliases.first { it.id == selectedId }.aliasClassName
            },
            true,
        )
        return true
    }

    /** Makes [id]'s alias the launcher entry; false for an unknown id. */
    fun switchIcon(context: Context, id: String): Boolean = applyAlias(context, id)

    /** Makes the splash itself the launcher entry again. */
    fun restore(context: Context): Boolean = applyAlias(context, "default")
}
