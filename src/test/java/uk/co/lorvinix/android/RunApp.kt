package uk.co.lorvinix.android

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

/**
 * Starts the app on the JVM: Robolectric hosts the Application from the manifest (AppClass) and
 * MainActivity, prints what is on screen and writes a screenshot. On a new install that is the login
 * screen; then the demo account signs in and each tab of the bottom navigation is printed.
 * `mvn -q test-compile exec:exec` runs it.
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // the stand-in server (stubs/server) in-process: the app's cloud and CDN calls stay on this machine
        val server = StubServer.start(0)
        System.setProperty("lorvinix.api.url", server.apiUrl())
        System.setProperty("lorvinix.cdn.url", server.cdnUrl())
        val result = JUnitCore().run(AppHost::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        // Robolectric leaves non-daemon threads ("SDK 35 Main Thread", AsyncTask): exit explicitly
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun run() {
        // a device always has an ANDROID_ID (the demo data reads it); Robolectric's is unset
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver,
            Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // the manifest's launcher activity (MainActivity), as a launcher would start it
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest has no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(launcher, launch).setup()
        val activity = controller.get()
        settle()
        println("Application: ${activity.application.javaClass.name}, activity: ${activity.javaClass.name}")
        val root = activity.window.decorView
        screen("first screen", root)
        System.getProperty("app.screenshot")?.let { shot(root, it) }

        // the demo account: the login screen's "fake account" button
        val demo = root.findViewById<View>(activity.resources.getIdentifier("loginFakeAccount", "id", activity.packageName))
        if (demo != null && demo.isShown) {
            demo.performClick()
            settle()
            screen("after the demo login", root)
            val tabs = root.findViewById<BottomNavigationView>(activity.resources.getIdentifier("navigation", "id", activity.packageName))
            for (i in 0 until tabs.menu.size()) {
                val item = tabs.menu.getItem(i)
                tabs.selectedItemId = item.itemId
                settle()
                screen("tab ${item.title}", root)
            }
        }
        controller.pause().stop().destroy()
    }

    /** Runs the main looper and gives background work (Room, coroutines) time to finish. */
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun screen(title: String, root: View) {
        println("==== $title")
        dump(root, 0)
    }

    private fun shot(root: View, path: String) {
        root.layout(0, 0, root.width, root.height)
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bmp))
        File(path).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $path (${bmp.width}x${bmp.height})")
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = when (v) {
            is TextView -> " text=\"${v.text}\"" + (v.hint?.let { " hint=\"$it\"" } ?: "")
            else -> ""
        }
        val compose = composeTexts(v).takeIf { v.javaClass.name == "androidx.compose.ui.platform.ComposeView" }
            ?.let { " compose=$it" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + compose)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
