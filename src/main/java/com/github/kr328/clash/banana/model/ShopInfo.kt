/*
 * Models one shop item read from JSON by the annotated keys and passed between Android components
 * as a Parcelable. The name string packs several parts: spaces and leading digits are removed, a
 * single colon splits a prefix from the shown name, and text from "送" onward is split off.
 * extraInfo and realName each redo that parse on every read. The content field holds nested JSON
 * that getShopInfoContent decodes on request. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.github.kr328.clash.banana.model

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

data class ShopInfo(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("auto_renew")
    val autoRenew: Int = 0,
    @SerializedName("auto_reset_bandwidth")
    val autoResetBandwidth: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("content")
    val content: String = ""
) : Parcelable {
    /**
     * For "1 月卡:30天送5G" the cleaned name is "月卡:30天送5G", the prefix "月卡" is kept, and "送5G" is
     * appended, giving "月卡 送5G".
     */
    val extraInfo: String
        get() {
            var name = this.name
            name = name.replace(" ", "")
            //不要更改前缀样式 格式是 1: + [,:]  的格式
            name = Pattern.compile("^[0-9]+").matcher(name).replaceAll("")
            val names = name.split(":").toTypedArray()
            // Only exactly one colon yields a prefix; with none or several, the whole cleaned name
            // is searched for "送".
            if (names.size == 2) {
                name = names[1]
            }
            val realName = names.size == 2

            var extraInfo = ""
            if (realName) {
                extraInfo = names[0]
            }
            val endIndex = name.indexOf("送", 0)

            if (endIndex != -1) {
                // Without a prefix this starts with a space, as in " 送5G"; with neither a prefix
                // nor "送" the result is empty.
                extraInfo = "$extraInfo ${name.substring(endIndex)}"

            }

            return extraInfo
        }

    /**
     * Same parse as extraInfo, but it keeps the text before "送", so the example above gives "30天".
     */
    val realName: String
        get() {
            var name = this.name
            name = name.replace(" ", "")
            //不要更改前缀样式 格式是 1: + [,:]  的格式
            name = Pattern.compile("^[0-9]+").matcher(name).replaceAll("")
            val names = name.split(":").toTypedArray()
            if (names.size == 2) {
                name = names[1]
            }
            val endIndex = name.indexOf("送", 0)

            if (endIndex != -1) {
                name = name.substring(0, endIndex)
            }
            return name
        }

    /**
     * Reads values in the order writeToParcel writes them; each !! throws if a string read back is
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeInt(type)
        parcel.writeInt(autoRenew)
        parcel.writeInt(autoResetBandwidth)
        parcel.writeInt(status)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parses content again on each call; any exception is caught and turned into null, so callers
     * must handle null.
     */
    fun getShopInfoContent(): ShopInfoContent? {

        return try {
            GsonUtils.fromJson(content, ShopInfoContent::class.java)
        } catch (e: Exception) {
            null
        }
    }

    companion object CREATOR : Parcelable.Creator<ShopInfo> {
        override fun createFromParcel(parcel: Parcel): ShopInfo {
            return ShopInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShopInfo?> {
            return arrayOfNulls(size)
        }
    }
}
