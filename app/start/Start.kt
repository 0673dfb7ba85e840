// The start (host side, not a test): runs the app in Robolectric as Android would. It creates the
// application, launches the manifest's launcher activity, lets each screen run, follows the activity
// each one starts, saves a PNG of every screen reached to target/screens/ and prints the texts shown.
// It starts the stand-in server (stubs/server) first. Run with --tablet for a tablet: a 1024x600 dp landscape screen (sw600dp).
package com.galvimex.directv.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    @Test
    fun run() {
        StandInServer.start()
        if (System.getProperty("start.tablet") == "true") RuntimeEnvironment.setQualifiers("+sw600dp-w1024dp-h600dp-land")
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val dir = File("target/screens").apply { mkdirs() }
        var step = 0
        while (intent != null && step < 6) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // lets the screen's timers and background work run (the splash waits three real seconds)
            var next: android.content.Intent? = null
            for (i in 0 until 50) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                next = shadowOf(activity).nextStartedActivity
                if (next != null) break
            }
            step++
            val name = "%02d-%s".format(step, type.simpleName)
            println("== $name")
            texts(activity.window.decorView).forEach { println("   $it") }
            save(activity.window.decorView, File(dir, "$name.png"))
            intent = next
            if (intent != null && intent.component == null) {
                println("== leaves the app: $intent")
                intent = null
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }
}

object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        if ("--tablet" in args) System.setProperty("start.tablet", "true")
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}
