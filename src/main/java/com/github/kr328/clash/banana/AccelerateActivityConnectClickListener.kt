/*
 * Toggles the proxy connection from the main button. A running service is stopped. Otherwise the
 * login, expiry or traffic, node-chosen and node-availability checks must all pass before the VPN
 * start intent is launched. A failed check shows its own dialog and stops there, and the launched
 * activity reports back under REQUEST_CODE_VPN.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import android.view.View
import com.bananago.speed.R
import com.blankj.utilcode.util.StringUtils
import com.github.kr328.clash.MainApplication
import com.github.kr328.clash.banana.model.isExpiredOrNoTraffic
import com.github.kr328.clash.banana.weight.BasicAlertDialog
import com.github.kr328.clash.banana.weight.UpdateVipDialog
import com.github.kr328.clash.util.startClashService
import com.github.kr328.clash.util.stopClashService
import com.google.firebase.analytics.FirebaseAnalytics

class AccelerateActivityConnectClickListener(val activity: AccelerateActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.clashRunning) {
            activity.stopClashService()
        } else {
            if (!activity.loginBlock()) {
                // The event is logged once login passes, before the account and node checks, so
                // attempts that end in a dialog are counted too.
                FirebaseAnalytics.getInstance(activity).logEvent("connect", null)

                if (activity.userInfo.isExpiredOrNoTraffic()) {
                    activity.showExpiredOrNoTrafficDialog()
                } else if (activity.curNodeName.isEmpty()) {
                    BasicAlertDialog(
                            activity.mActivity,
                            msg = StringUtils.getString(R.string.dialog_no_node_selected)
                    ).showPopupWindow()
                } else {
                    val nodeItem = MainApplication.online?.get(activity.curNodeName)
                    val available = nodeItem?.asJsonObject?.get("available")
                    // The shop dialog appears only when the online map, the node entry and its
                    // available field all exist and the field is false. For example, with no map
                    // loaded yet, or a node lacking the field, the code goes on to connect.
                    if (MainApplication.online != null && nodeItem != null && available != null && !available.asBoolean) {
                        val vipDialog = UpdateVipDialog(activity, OpenShopAction)
                        vipDialog.show()
                    } else {
                        val intent = activity.startClashService()
                        intent?.let {
                            if (activity.packageManager.resolveActivity(it, 0) != null) {
                                activity.startActivityForResult(it, AccelerateActivity.REQUEST_CODE_VPN)
                            } else {
                                activity.showSnackbarException(activity.getString(R.string.missing_vpn_component), null)
                            }
                        }
                    }
                }
            }
        }
    }
}
