/*
 * Refreshes the active profile for the accelerate screen. Inside ResourcesFlusher.withProfile it
 * takes the active profile, shows an "updating" snackbar, rebuilds the profile and reloads it. It
 * then refreshes the node info and proxy address before showing the success message.
 */
package com.github.kr328.clash

import androidx.appcompat.app.ResourcesFlusher
import com.bananago.speed.R
import com.github.kr328.clash.service.ProfileProcessor
import com.github.kr328.clash.service.clash.module.ReloadModule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class AccelerateActivityStartUpdate(private val activity: AccelerateActivity) {
    suspend fun run() {
        ResourcesFlusher.withProfile {
            // With no active profile the block returns null, so no snackbar appears and nothing is
            // updated.
            val profile = queryActive() ?: return@withProfile null
            val updateString = ResourcesFlusher.getString(R.string.updateing_node)
            activity.showSnackbarException(updateString)
            try {
                // Any exception from the update, reload or refresh steps but a cancellation is caught
                // below and shown as the failure snackbar, and the success message is then skipped.
                ProfileProcessor.createOrUpdate(
                    profile,
                    activity.mActivity
                )
                ReloadModule(activity.mActivity).reload()
                // Fixed 1500 ms pause between the reload finishing and the node info refresh.
                delay(1500L)
                activity.updateNodeInfo("用户等级变化 刷新线路")
                activity.getProxyServerAddress()
                val updateSuccess = ResourcesFlusher.getString(R.string.update_node_success)
                activity.showSnackbarException(updateSuccess)
            } catch (exception: Exception) {
                // Rethrowing lets coroutine cancellation keep propagating instead of showing it as
                // a failed update.
                if (exception is CancellationException) throw exception
                val updateFailed = ResourcesFlusher.getString(R.string.update_node_failed)
                activity.showSnackbarException(updateFailed, exception.toString())
            }
        }
    }
}
