package com.github.kr328.clash

import android.app.Activity
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import java.io.File
import java.time.Duration

/**
 * The start, not a test (its name keeps it out of the test run): starts the app under Robolectric
 * as Android would, the Application from the manifest, then the launcher activity, and follows
 * each activity it starts; prints every activity that comes up with its visible texts and saves a
 * screenshot of it under target/start/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // An installed app is signed: its package gets a signing certificate, as Android's would
        val signing = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("0123456789abcdef"))) }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val shots = File("target/start").apply { mkdirs() }
        val running = mutableListOf<Activity>()
        var next: android.content.Intent? = launch
        var count = 0
        // Runs for start.seconds seconds, 15 by default; for example, -Dstart.seconds=30 gives 30
        // 000 ms.
        val end = System.currentTimeMillis() + (System.getProperty("start.seconds") ?: "15").toLong() * 1000
        while (System.currentTimeMillis() < end) {
            next?.let { intent ->
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                running += activity
                // Lets the screen's posted work run for half a second before it is printed and
                // drawn.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                // The running count keeps screenshots in order and keeps names unique when an
                // activity comes up twice.
                val name = "${++count}-${cls.simpleName}"
                println("== $name ${if (activity.isFinishing) "(finishing)" else ""}")
                println(texts(activity.window.decorView).joinToString(" | "))
                val root = activity.window.decorView
                // A view that has not been laid out has zero size and cannot be drawn into a
                // bitmap.
                if (root.width > 0 && root.height > 0) {
                    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bitmap))
                    // PNG is lossless, so the quality value of 100 has no effect.
                    File(shots, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            // Checks the starts of activities before the application's, and takes only one per
            // round.
            next = running.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity
            // Finishing activities are reported once and are not polled again.
            running.filter { it.isFinishing }.forEach { println("== ${it.javaClass.simpleName} finished"); running -= it }
            // Stops early once nothing is running and nothing is waiting to start.
            if (running.isEmpty() && next == null) break
        }
    }

    /**
     * Hidden views and all their children are skipped, so only text a user could see is printed.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
