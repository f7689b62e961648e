package server

import com.github.kr328.clash.banana.model.UserInfo
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stand-in for the app's own backend: an HTTP server on 127.0.0.1 at a free port, with in-memory
 * accounts. It answers each path the banana client calls, Base64(RC4) where the client decodes
 * and plain JSON where it does not. No mail leaves the machine: the e-mail codes stay here, for a
 * test to read with [emailCode]. Payment is a billing service: orders stay unpaid, and only a
 * test's own call ([givePlan], [addGooglePurchase]) gives a plan.
 *
 * Answers whose readers the client lacks: shop `{ret, list:[ShopInfo]}`; coupon check (`coupon`,
 * `shop`) `{ret, msg, name, credit, total}`; payment status `{code, result:0, message}`; share
 * `{code, data:{invite_code, invite_link, invite_num, paybacks_sum, paybacks:[{ref_get,
 * datetime}]}}`, a payback being [REBATE] percent of each plan an invited user gets; Google
 * products and verify `{retCode, retMsg, retData}`; password change `{ret, msg}`. A call that needs the
 * session cookies and lacks them gets code 401.
 */
class LocalServer private constructor(private val http: HttpServer, private val executor: ExecutorService) {
    val baseUrl = "http://127.0.0.1:${http.address.port}"

    /** The `release.version` of the notice; the app offers an update when it is above its own. */
    @Volatile
    var releaseVersion = 0

    private class User(val id: Long, var email: String, var password: String, val name: String, val inviteCode: String, val token: String, val regDate: String) {
        val key = java.util.UUID.randomUUID().toString()
        var quick = false
        var deviceId = ""
        var level = 0
        var expire = regDate
        var total = 0L
        var used = 0L
        var lastCheckin = ""
        var invited = 0
        var inviter: User? = null
        /** Rebates earned from invited users' plans: amount and time. */
        val paybacks = ArrayList<Pair<Double, String>>()
    }

    private class Order(val pid: String, val user: User, val plan: Plan, val type: String)

    private class Route(val rc4: Boolean, val handle: (Call) -> Any)

    private val random = Random()
    private val users = ArrayList<User>()
    private val codes = HashMap<String, String>()
    private val orders = HashMap<String, Order>()
    private val googleTokens = HashSet<String>()

    private val routes = mapOf(
        "/v1/login" to Route(true, ::login),
        "/auth/no_register" to Route(true, ::fastLogin),
        "/auth/edit_info" to Route(false, ::bind),
        "/auth/send" to Route(false) { sendCode(it, registered = false) },
        "/auth/sendEmailCode" to Route(true) { sendCode(it, registered = true) },
        "/auth/register" to Route(false, ::register),
        "/password/reset" to Route(true, ::resetPassword),
        "/user/password" to Route(true, ::changePassword),
        "/v1/userinfo" to Route(true) { c -> user(c) { mapOf("code" to 200, "info" to "", "data" to info(it)) } },
        "/v1/online" to Route(true, ::online),
        "/api/v2/public" to Route(false) { mapOf("code" to 200, "info" to "", "data" to notice(baseUrl, releaseVersion)) },
        "/v1/config" to Route(false) { config(baseUrl) },
        "/user/api" to Route(false) { mapOf("code" to 200, "data" to mapOf("url" to baseUrl, "email_yanzheng" to "1")) },
        "/user/apicheckin" to Route(false, ::checkin),
        "/user/shop" to Route(false, ::shop),
        "/user/coupon_check" to Route(true, ::coupon),
        "/user/payment/purchase" to Route(false, ::purchase),
        "/payment/status" to Route(false, ::paymentStatus),
        "/user/invite" to Route(false, ::invite),
        "/bana/app/googlepay/products" to Route(true) { mapOf("retCode" to 200, "retMsg" to "", "retData" to PRODUCTS) },
        "/bana/app/googlepay/verify" to Route(true, ::googleVerify),
        "/link/" to Route(false, ::subscription),
        "/tos" to Route(false) { page("服务条款", TOS) },
        "/support" to Route(false) { page("联系客服", "<p>客服在线时间 9:00-21:00，请在应用内留言。</p>") },
        "/user" to Route(false, ::userPage),
        "/pay/" to Route(false, ::payPage),
        "/img/" to Route(false) { Reply(200, "image/png", PNG) },
        "/download/app.apk" to Route(false) { Reply(200, "application/vnd.android.package-archive", APK) },
    )

    /** The last e-mail code sent to [email] (register or forgotten password), as a mail would bring it. */
    @Synchronized
    fun emailCode(email: String): String? = codes[email]

    /** Gives the account of [email] the shop plan [planId] (1-4), as a paid order would. */
    @Synchronized
    fun givePlan(email: String, planId: Int) = apply(find(email)!!, PLANS.first { it.id == planId })

    /** Makes [token] a Google Play purchase that the verify call accepts once. */
    @Synchronized
    fun addGooglePurchase(token: String) {
        googleTokens += token
    }

    fun stop() {
        http.stop(0)
        executor.shutdown()
    }

    private fun serve(exchange: HttpExchange) = try {
        val call = Call(exchange)
        val route = routes[call.path] ?: routes.entries.firstOrNull { it.key.endsWith("/") && call.path.startsWith(it.key) }?.value
        val out = if (route == null) notFound() else synchronized(this) { route.handle(call) }
        (out as? Reply ?: json(out, route!!.rc4)).send(exchange, call.setCookies)
    } finally {
        exchange.close()
    }

    /** A time as the client reads it ("yyyy-MM-dd HH:mm:ss"). */
    private fun date(millis: Long = System.currentTimeMillis()) = SimpleDateFormat(DATE).format(Date(millis))

    private fun digits(n: Int) = (1..n).map { random.nextInt(10) }.joinToString("")

    private fun newUser(email: String, password: String, name: String) = User(
        users.size + 1L, email, password, name, Integer.toString(100000 + random.nextInt(900000), 36).uppercase(),
        java.lang.Long.toHexString(random.nextLong()) + users.size, date()
    ).also { users += it }

    private fun find(email: String) = users.firstOrNull { it.email.equals(email, ignoreCase = true) }

    private fun expired(u: User) = SimpleDateFormat(DATE).parse(u.expire).time <= System.currentTimeMillis()

    private fun apply(u: User, plan: Plan) {
        u.level = plan.level
        u.expire = date(System.currentTimeMillis() + plan.days * 86_400_000L)
        u.total = plan.gigabytes shl 30
        u.used = 0
        u.inviter?.paybacks?.add(plan.price.toDouble() * REBATE / 100 to date())
    }

    private fun info(u: User): UserInfo {
        val sub = "$baseUrl/link/${u.token}?clash=1"
        return UserInfo(
            u.id, u.name, u.email, UserInfo.Traffic(u.total, u.used), u.lastCheckin, u.regDate, "0.00",
            u.level, u.expire, "0", "0", GROUP, sub, listOf(sub), u.quick
        )
    }

    /** Signs [u] in with the cookies that the client's jar keeps. */
    private fun signIn(call: Call, u: User) {
        val expireIn = System.currentTimeMillis() / 1000 + 7 * 86_400
        listOf("uid" to u.id, "email" to u.email, "key" to u.key, "ip" to call.ip, "expire_in" to expireIn)
            .forEach { (name, value) -> call.setCookies += "$name=$value; Path=/" }
    }

    private fun loggedIn(call: Call, u: User): Any {
        signIn(call, u)
        return mapOf("code" to 200, "info" to "登录成功", "data" to info(u))
    }

    /** The user of the uid and key cookies. */
    private fun current(call: Call) = users.firstOrNull { it.id.toString() == call.cookies["uid"] && it.key == call.cookies["key"] }

    /** Runs [block] for the signed-in user, or answers 401. */
    private fun user(call: Call, block: (User) -> Any): Any =
        current(call)?.let(block) ?: mapOf("code" to 401, "ret" to 0, "info" to "请先登录", "msg" to "请先登录")

    private fun refused(info: String) = mapOf("code" to 400, "info" to info)

    private fun ret(ok: Boolean, msg: String) = mapOf("ret" to if (ok) 1 else 0, "msg" to msg)

    private fun login(call: Call): Any {
        val u = find(call.param("username"))
        if (u == null || u.quick || u.password != call.param("password")) return refused("邮箱或者密码错误")
        return loggedIn(call, u)
    }

    private fun fastLogin(call: Call): Any {
        val device = call.param("device_id")
        val u = users.firstOrNull { it.quick && it.deviceId == device && device.isNotEmpty() }
            ?: newUser("quick${users.size + 1}@localhost", digits(12), "quick${users.size + 1}").also { it.quick = true; it.deviceId = device }
        return loggedIn(call, u)
    }

    private fun bind(call: Call): Any {
        val u = find(call.param("init_email"))?.takeIf { it.quick } ?: return ret(false, "快速账号不存在")
        val email = call.param("email")
        return when {
            find(email) != null -> ret(false, "邮箱已经被注册了")
            call.param("passwd").isEmpty() || call.param("passwd") != call.param("repasswd") -> ret(false, "两次密码输入不符")
            else -> {
                u.email = email
                u.password = call.param("passwd")
                u.quick = false
                signIn(call, u)
                ret(true, "绑定成功")
            }
        }
    }

    private fun sendCode(call: Call, registered: Boolean): Any {
        val email = call.param("email")
        if (find(email) != null != registered) return ret(false, if (registered) "此邮箱不存在" else "此邮箱已经注册")
        codes[email] = digits(6)
        return ret(true, "验证码发送成功，请查收邮件。")
    }

    private fun register(call: Call): Any {
        val email = call.param("email")
        val invite = call.param("code")
        val inviter = users.firstOrNull { it.inviteCode == invite }
        return when {
            call.method == "GET" -> page("注册", "<p>请在应用内注册，邀请码：${escape(invite)}</p>")
            email.isEmpty() || find(email) != null -> ret(false, "邮箱已经被注册了")
            codes[email] == null || codes[email] != call.param("emailcode") -> ret(false, "邮箱验证码不正确")
            call.param("passwd").isEmpty() || call.param("passwd") != call.param("repasswd") -> ret(false, "两次密码输入不符")
            invite.isNotEmpty() && invite != "0" && inviter == null -> ret(false, "邀请码无效")
            else -> {
                codes -= email
                inviter?.let { it.invited++ }
                newUser(email, call.param("passwd"), call.param("name").ifEmpty { email.substringBefore('@') }).inviter = inviter
                ret(true, "注册成功！正在进入登录界面")
            }
        }
    }

    private fun resetPassword(call: Call): Any {
        val email = call.param("email")
        val u = find(email)
        return when {
            u == null -> refused("此邮箱不存在")
            codes[email] == null || codes[email] != call.param("emailcode") -> refused("邮箱验证码不正确")
            call.param("passwd").isEmpty() || call.param("passwd") != call.param("repasswd") -> refused("两次密码输入不符")
            else -> {
                codes -= email
                u.password = call.param("passwd")
                mapOf("code" to 200, "info" to "重置密码成功", "data" to info(u))
            }
        }
    }

    private fun changePassword(call: Call) = user(call) {
        when {
            it.password != call.param("oldpwd") -> ret(false, "旧密码错误")
            call.param("pwd").isEmpty() || call.param("pwd") != call.param("repwd") -> ret(false, "两次输入不符合")
            else -> {
                it.password = call.param("pwd")
                ret(true, "修改成功")
            }
        }
    }

    private fun online(call: Call) = user(call) { u ->
        val level = if (expired(u)) 0 else u.level
        val data = NODES.associate {
            val available = level >= it.level
            it.name to mapOf(
                "available" to available,
                "text" to if (available) "正常" else "VIP专享",
                "color" to if (available) "#2DB84D" else "#FF5252",
            )
        }
        mapOf("code" to 200, "data" to data)
    }

    private fun checkin(call: Call) = user(call) {
        val today = date().substring(0, 10)
        if (it.lastCheckin.startsWith(today)) {
            mapOf("code" to 200, "ret" to 0, "msg" to "您今天已经签到过了")
        } else {
            it.lastCheckin = date()
            it.total += 100L shl 20
            mapOf("code" to 200, "ret" to 1, "msg" to "签到成功，获得了 100MB 流量")
        }
    }

    private fun shop(call: Call): Any = if (call.param("format") == "json") {
        user(call) { mapOf("ret" to 1, "list" to PLANS.map { it.info() }) }
    } else {
        page("商店", PLANS.joinToString("", "<ul>", "</ul>") { "<li>${it.name}：￥${it.price}</li>" })
    }

    private fun coupon(call: Call): Any {
        val percent = COUPONS[call.param("coupon")] ?: return ret(false, "此优惠码不可用")
        val plan = PLANS.firstOrNull { it.id.toString() == call.param("shop") } ?: return ret(false, "套餐不存在")
        val total = "%.2f".format(Locale.ROOT, plan.price.toDouble() * (100 - percent) / 100)
        return mapOf("ret" to 1, "msg" to "", "name" to call.param("coupon"), "credit" to "$percent %", "total" to total)
    }

    private fun purchase(call: Call) = user(call) {
        val type = call.param("type")
        val plan = PLANS.firstOrNull { p -> p.id.toString() == call.param("shopid") }
        when {
            type != "alipay" && type != "wechat" -> mapOf("code" to 1, "message" to "不支持的支付方式")
            plan == null -> mapOf("code" to 1, "message" to "套餐不存在")
            plan.price != call.param("amount") -> mapOf("code" to 1, "message" to "金额不正确")
            else -> {
                val order = Order("P" + digits(10), it, plan, type).also { o -> orders[o.pid] = o }
                val kind = if (type == "wechat") "qrcode" else "redirect"
                mapOf("code" to 0, "type" to kind, "url" to "$baseUrl/pay/${order.pid}", "pid" to order.pid)
            }
        }
    }

    private fun paymentStatus(call: Call) = user(call) {
        if (orders[call.param("pid")]?.user == it) {
            mapOf("code" to 0, "result" to 0, "message" to "订单未支付")
        } else {
            mapOf("code" to 1, "result" to 0, "message" to "订单不存在")
        }
    }

    private fun invite(call: Call) = user(call) {
        val data = mapOf(
            "invite_code" to it.inviteCode,
            "invite_link" to "$baseUrl/auth/register?code=${it.inviteCode}",
            "invite_num" to it.invited,
            "paybacks_sum" to money(it.paybacks.sumOf { p -> p.first }),
            "paybacks" to it.paybacks.map { (amount, time) -> mapOf("ref_get" to money(amount), "datetime" to time) },
        )
        mapOf("code" to 200, "data" to data)
    }

    private fun googleVerify(call: Call): Any {
        val u = users.firstOrNull { it.id.toString() == call.param("uid") }
        val plan = PRODUCTS.flatMap { it.plans }.firstOrNull { it.basePlanId == call.param("productId") }
        if (u == null || plan == null || !googleTokens.remove(call.param("purchaseToken"))) {
            return mapOf("retCode" to 400, "retMsg" to "购买凭证无效", "retData" to null)
        }
        apply(u, PLANS.first { it.id == plan.shopId })
        return mapOf("retCode" to 200, "retMsg" to "支付成功", "retData" to null)
    }

    private fun subscription(call: Call): Any {
        users.firstOrNull { call.path == "/link/${it.token}" } ?: return notFound()
        return Reply(200, "text/yaml; charset=utf-8", profile().toByteArray())
    }

    private fun userPage(call: Call): Any {
        val u = current(call) ?: return page("用户中心", "<p>请先登录</p>")
        val left = "%.1f GB".format(Locale.ROOT, (u.total - u.used) / 1073741824.0)
        return page("用户中心", "<p>邮箱：${escape(u.email)}</p><p>等级：${u.level}</p><p>到期时间：${u.expire}</p><p>剩余流量：$left</p>")
    }

    private fun payPage(call: Call): Any {
        val order = orders[call.path.removePrefix("/pay/")] ?: return notFound()
        return page(
            "订单 ${order.pid}",
            "<p>${order.plan.name}：￥${order.plan.price}（${order.type}）</p><p>状态：未支付</p><p><a href=\"rocket://close\">返回</a></p>"
        )
    }

    companion object {
        private const val DATE = "yyyy-MM-dd HH:mm:ss"

        /** The percent of an invited user's plan price that the inviter gets back. */
        const val REBATE = 20

        private fun money(amount: Double) = "%.2f".format(Locale.ROOT, amount)

        @JvmStatic
        fun start(): LocalServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
            val executor = Executors.newCachedThreadPool { Thread(it, "local-server").apply { isDaemon = true } }
            http.executor = executor
            val server = LocalServer(http, executor)
            http.createContext("/") { server.serve(it) }
            http.start()
            return server
        }

        /** Runs the server alone: prints its base URL and serves until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            println(start().baseUrl)
            Thread.currentThread().join()
        }
    }
}
