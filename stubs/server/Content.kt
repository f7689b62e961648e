package server

import com.github.kr328.clash.banana.model.BannerBean
import com.github.kr328.clash.banana.model.GooglePlan
import com.github.kr328.clash.banana.model.GoogleProduct
import com.github.kr328.clash.banana.model.NewNoticeInfo
import com.github.kr328.clash.banana.model.ShopInfo
import com.github.kr328.clash.banana.model.ShopInfoContent
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

// The local server's fixed content (LocalServer.kt): plans, Google products, notice, config, the
// Clash profile, and the art and APK it serves. Every link points back at the server itself.

/** The Clash proxy group that each user's `defaultProxy` names. */
internal const val GROUP = "节点选择"

/** A line of the profile; [level] is the class a user needs for it to be available. */
internal class Node(val name: String, val type: String, val port: Int, val level: Int)

internal val NODES = listOf(
    Node("香港 01", "socks5", 10801, 0),
    Node("日本 01", "http", 10802, 1),
    Node("美国 01", "socks5", 10803, 2),
)

/** A plan of the shop: [level] is the class it gives, for [days], with [gigabytes] of traffic. */
internal class Plan(val id: Int, val name: String, val price: String, val level: Int, val days: Int, val gigabytes: Long, val extra: String) {
    fun info() = ShopInfo(
        id = id, name = name, price = price, type = 1, status = 1,
        content = gson.toJson(ShopInfoContent("$gigabytes", "$days", "$level", "$days", "0", "0", extra))
    )
}

internal val PLANS = listOf(
    Plan(1, "1 月付:100G送10G", "30.00", 1, 30, 110, "check-VIP线路;check-无广告"),
    Plan(2, "2 季付:300G送30G", "80.00", 1, 90, 330, "check-VIP线路;check-无广告"),
    Plan(3, "3 月付:200G", "50.00", 2, 30, 200, "check-高级线路;check-无广告"),
    Plan(4, "4 月付:500G", "90.00", 3, 30, 500, "check-全部线路;check-无广告"),
)

/** Coupon code to percent off. */
internal val COUPONS = mapOf("BANANA10" to 10)

/** Google Play products: each plan's `basePlanId` is what the app verifies, `shopId` the plan it gives. */
internal val PRODUCTS = listOf(
    GoogleProduct("vip", listOf(GooglePlan("vip-month", "月付", 1, "VIP 月付", "30", true))),
    GoogleProduct("svip", listOf(GooglePlan("svip-month", "月付", 3, "高级VIP 月付", "50", true))),
    GoogleProduct("ssvip", listOf(GooglePlan("ssvip-month", "月付", 4, "超级VIP 月付", "90", true))),
)

internal fun notice(base: String, releaseVersion: Int) = NewNoticeInfo().apply {
    announce = "<p>欢迎使用 BananaGo 加速器。</p>"
    checkin = NewNoticeInfo.CheckinBean().apply {
        duration = 60
        image = "$base/img/checkin.png"
        url = "$base/user"
        skip_versions = emptyList()
    }
    isEmail_verify = true
    // version codes whose shop is hidden while under store review: another build's, not this one's (100)
    hide_shop = listOf(99)
    payments = NewNoticeInfo.PaymentsBean().apply {
        isAlipay = true
        isWechat = true
    }
    release = NewNoticeInfo.ReleaseBean().apply {
        version = releaseVersion
        download = "$base/download/app.apk"
        changelog = "<p>新版本 $releaseVersion</p>"
    }
    support = "$base/support"
}

internal fun config(base: String) = mapOf(
    "banner" to listOf(BannerBean("$base/img/banner.png", 0, "$base/user")),
    "levelDesc" to mapOf("l0" to "免费用户", "l1" to "VIP", "l2" to "高级VIP", "l3" to "超级VIP"),
    "nav" to listOf(mapOf("desc" to "用户中心", "link" to "/user"), mapOf("desc" to "服务条款", "link" to "/tos")),
    "online" to mapOf("enable" to true),
)

/** The subscription: every line on 127.0.0.1 (nothing listens there), the user's group and GLOBAL. */
internal fun profile(): String {
    val names = NODES.joinToString(", ") { "\"${it.name}\"" }
    return buildString {
        append("mode: rule\nproxies:\n")
        NODES.forEach { append("  - {name: \"${it.name}\", type: ${it.type}, server: 127.0.0.1, port: ${it.port}}\n") }
        append("proxy-groups:\n")
        append("  - {name: \"$GROUP\", type: select, proxies: [$names]}\n")
        append("  - {name: GLOBAL, type: select, proxies: [\"$GROUP\", $names]}\n")
        append("rules:\n  - MATCH,$GROUP\n")
    }
}

internal val PNG: ByteArray by lazy {
    val image = BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { color = Color(0xFFC107); fillRect(0, 0, 64, 32); dispose() }
    ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** Stands for the release APK: a zip with one note in it. */
internal val APK: ByteArray by lazy {
    ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("README.txt"))
            it.write("BananaGo release served by the local server".toByteArray())
        }
    }.toByteArray()
}

internal const val TOS = "<p>使用本服务即表示您同意遵守当地法律法规，不得利用本服务从事违法活动。</p>" +
    "<p>套餐一经购买不予退款；账号仅限本人使用。</p>"
