/*
 * Holds a user account record that Gson fills, mapping the JSON key "class" onto classX; both it
 * and Traffic are Serializable. isExpired reads class_expire and isResidualTraffic reads traffic.
 */
package com.github.kr328.clash.banana.model

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserInfo(
    var user_id: Long = 0,
    var username: String = "",
    var true_name: String = "",
    var traffic: Traffic?,
    var last_checkin: String = "",
    var reg_date: String = "",
    var balance: String = "",
    @SerializedName(value = "class")
    var classX:Int=0,
    var class_expire: String = "",
    var node_speedlimit: String = "",
    var node_connector: String = "",
    var defaultProxy:String,
    var pc_sub: String = "",
    var android_sub: List<String>,
    var is_qlogin: Boolean = false

): Serializable {

    // An empty expiry date counts as expired; an unparsable one does not.
    fun isExpired(): Boolean {
        return try {
            // A value of "2020-01-01 00:00:00" counts as expired from that moment on, including
            // the exact millisecond.
            class_expire.isEmpty() || TimeUtils.string2Millis(class_expire, "yyyy-MM-dd HH:mm:ss") <= System.currentTimeMillis()
        } catch (ignored: Exception) {
            false
        }
    }

    fun isResidualTraffic(): Boolean {
        // Null traffic gives false, and used 10 of total 10 also gives false.
        return traffic?.run { used < total } ?: false
    }

    class Traffic(
        var total: Long=0,
        var used: Long=0
    ): Serializable
}
