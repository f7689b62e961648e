package com.github.kr328.clash

import android.app.Application
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.ResourcesFlusher
import androidx.drawerlayout.widget.DrawerLayout
import bridge.Bridge
import com.bananago.speed.R
import com.github.kr328.clash.remote.Broadcasts
import com.github.kr328.clash.utils.OkHttpUtils
import unnamed.DialogDismissListener

// Shared click handler; id selects which action runs on the captured activity
class AccelerateActivityClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 throws when clicked.
     */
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
            // Id 0 does nothing on click.
            0 -> {
            }
            1 -> {
                (captured as AccelerateActivity).findViewById<DrawerLayout>(
                    com.github.kr328.clash.R.id.drawerLayout
                ).openDrawer(Gravity.LEFT)
            }
            2 -> {
                val activity = captured as AccelerateActivity
                // While the VPN runs, the button only stops the service; starting is reached only
                // when it is stopped and login does not block.
                if (Broadcasts.vpnRunning) {
                    ResourcesFlusher.stopClashService(activity)
                } else if (!activity.loginBlock()) {
                    val accelerateActivity = captured as AccelerateActivity
                    // An empty node name means nothing is selected, so the service is not started
                    // and a non-cancelable notice is shown instead.
                    if (accelerateActivity.curNodeName.length == 0) {
                        val builder: AlertDialog.Builder =
                            AlertDialog.Builder(accelerateActivity.mActivity)
                        builder.setTitle(R.string.tips)
                        builder.setMessage(R.string.dialog_no_node_selected)
                        builder.setCancelable(false)
                        builder.setPositiveButton(R.string.ok, DialogDismissListener.INSTANCE0)
                        builder.show()
                    } else {
                        val userInfo = accelerateActivity.userInfo
                        // A null userInfo does not block starting; only a loaded user without
                        // residual traffic gets the buy prompt.
                        if (userInfo == null || userInfo.isResidualTraffic()) {
                            val intent =
                                ResourcesFlusher.startClashService(
                                    accelerateActivity,
                                    true
                                )
                            // A null intent means no permission screen is needed here, so nothing
                            // more is launched.
                            if (intent != null) {
                                // Checking resolveActivity first keeps startActivityForResult from
                                // throwing when no activity handles the intent; request code 1
                                // must match the result handler.
                                if (accelerateActivity.getPackageManager().resolveActivity(
                                        intent,
                                        0
                                    ) != null
                                ) {
                                    accelerateActivity.startActivityForResult(
                                        intent,
                                        1
                                    )
                                } else {
                                    val string =
                                        accelerateActivity.getString(R.string.missing_vpn_component)
                                    accelerateActivity.showSnackbarException(string, null)
                                }
                            }
                        } else {
                            val builder: AlertDialog.Builder =
                                AlertDialog.Builder(accelerateActivity.mActivity)
                            builder.setTitle(R.string.tips)
                            builder.setMessage(R.string.dialog_no_traffic)
                            builder.setCancelable(false)
                            builder.setPositiveButton(
                                R.string.go_buy,
                                StartVpnClickListener(accelerateActivity)
                            )
                            builder.setNegativeButton(R.string.cancel,
                                DialogDismissListener.INSTANCE1)
                            builder.show()
                        }
                    }
                }
            }
            3 -> {
                val activity = captured as AccelerateActivity
                if (!activity.loginBlock()) {
                    activity.closeSidebar()
                    // The notice URL is derived from the app's files directory path, so it needs
                    // the Application, not the activity.
                    val app: Application = ResourcesFlusher.getApp()
                    val noticeUrl = Bridge.getNoticeUrl(
                        app.getFilesDir()
                            .absolutePath
                    )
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
