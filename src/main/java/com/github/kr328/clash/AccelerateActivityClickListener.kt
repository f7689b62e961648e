/*
 * Routes view clicks to one of several actions on an AccelerateActivity, chosen by the integer
 * given at construction. Id 1 opens the left drawer. Id 2 toggles the Clash service: it stops the
 * service when it is running, and otherwise passes through login, node-selection and traffic
 * checks before launching the intent returned by startClashService. Id 3 closes the sidebar and
 * requests the public notice endpoint, with CheckUpdateCallback handling the reply. Id 0 does
 * nothing, any other id throws NullPointerException, and ids 1 to 3 cast the captured object to
 * AccelerateActivity on every click.
 */
package com.github.kr328.clash

import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import com.bananago.speed.R
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.getLinkUrl
import com.github.kr328.clash.util.startClashService
import com.github.kr328.clash.util.stopClashService

// Shared click handler; id selects which action runs on the captured activity
class AccelerateActivityClickListener : View.OnClickListener {
    private val id: Int
    private val captured: Any

    constructor(
        id: Int,
        captured: Any
    ) {
        this.id = id
        this.captured = captured
    }

    override fun onClick(view: View) {
        when (id) {
            0 -> {
            }
            1 -> {
                (captured as AccelerateActivity).findViewById<DrawerLayout>(
                    R.id.drawerLayout
                ).openDrawer(Gravity.LEFT)
            }
            2 -> {
                val activity = captured as AccelerateActivity
                // A running service is only stopped, so the login and traffic checks below apply
                // only to starting it.
                if (activity.clashRunning) {
                    activity.stopClashService()
                } else if (!activity.loginBlock()) {
                    // When loginBlock() returns true, nothing further happens. An empty
                    // curNodeName means no node is chosen, so a one-button dialog is shown instead
                    // of starting.
                    if (activity.curNodeName.length == 0) {
                        val builder: AlertDialog.Builder =
                            AlertDialog.Builder(activity.mActivity)
                        builder.setTitle(R.string.tips)
                        builder.setMessage(R.string.dialog_no_node_selected)
                        builder.setCancelable(false)
                        builder.setPositiveButton(R.string.ok, DialogDismissListener.NOOP)
                        builder.show()
                    } else {
                        val userInfo = activity.userInfo
                        // A null userInfo is let through. Starting is refused only when user info
                        // is loaded and isResidualTraffic() returns false.
                        if (userInfo == null || userInfo.isResidualTraffic()) {
                            val intent = activity.startClashService()
                            // When startClashService() returns null, nothing more is launched from
                            // here.
                            if (intent != null) {
                                // Checking resolveActivity first keeps startActivityForResult from
                                // throwing when no activity handles the intent; the request code
                                // must match the result handler.
                                if (activity.getPackageManager().resolveActivity(
                                        intent,
                                        0
                                    ) != null
                                ) {
                                    activity.startActivityForResult(
                                        intent,
                                        AccelerateActivity.REQUEST_CODE_VPN
                                    )
                                } else {
                                    activity.showSnackbarException(
                                        activity.getString(R.string.missing_vpn_component), null)
                                }
                            }
                        } else {
                            // Out of traffic: the positive button hands off to
                            // AccelerateActivityStartVpnListener, and the negative button only
                            // dismisses the dialog.
                            val builder: AlertDialog.Builder =
                                AlertDialog.Builder(activity.mActivity)
                            builder.setTitle(R.string.tips)
                            builder.setMessage(R.string.dialog_no_traffic)
                            builder.setCancelable(false)
                            builder.setPositiveButton(
                                R.string.go_buy,
                                AccelerateActivityStartVpnListener(activity)
                            )
                            builder.setNegativeButton(R.string.cancel,
                                DialogDismissListener.DISMISS)
                            builder.show()
                        }
                    }
                }
            }
            3 -> {
                val activity = captured as AccelerateActivity
                if (!activity.loginBlock()) {
                    activity.closeSidebar()
                    // The reply goes to CheckUpdateCallback, which is built on CallbackWithDialog
                    // with the given message.
                    val noticeUrl = getLinkUrl("/api/v2/public")
                    OkHttpUtils.getDataAsynFromNet(
                        noticeUrl, CheckUpdateCallback(
                            activity,
                            activity.mActivity, "检查更新..."
                        )
                    )
                }
            }
            else -> throw NullPointerException()
        }
    }
}
