/*
 * Serializable user account record; Gson maps the JSON key "class" onto classX, since class is a
 * Kotlin keyword. The nested Traffic holds total and used counts, which isResidualTraffic
 * compares.
 */
package com.github.kr328.clash.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserInfo constructor(
    var username:String="",
    var true_name:String="",
    var traffic:Traffic?,
    var last_checkin:String="",
    var reg_date:String="",
    var balance:String="",
    @SerializedName("class") var classX:Int=0,
    var class_expire:String="",
    var node_speedlimit:String="",
    var node_connector:String="",
    var defaultProxy:String,
    var pc_sub:String="",
    var android_sub:List<String>
):Serializable
{
    class Traffic constructor(var total:Long=0L,var used:Long=0L):Serializable
    fun isResidualTraffic():Boolean{
        // True only when traffic is present and used is below total: used 100 with total 100 gives
        // false, and null traffic gives false.
        return traffic?.run {
            used < total
        }?:false
    }
}
