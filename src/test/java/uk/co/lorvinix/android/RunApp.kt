package uk.co.lorvinix.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import kotlin.system.exitProcess
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app on the JVM: Robolectric hosts the Application from the manifest (AppClass) and
 * MainActivity, with the host's start (AppStart: the manifest's providers, frames). On a new install
 * that is the login screen; then the demo account signs in, the dashboard's cards and the statistics
 * screen's texts are printed, and screenshots of the screens are written.
 * `mvn -q test-compile exec:exec` runs it.
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // the stand-in server (stubs/server) in-process: the app's cloud and CDN calls stay on this machine
        AppStart.server
        val result = JUnitCore().run(AppHost::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        // Robolectric leaves non-daemon threads ("SDK 35 Main Thread", AsyncTask): exit explicitly
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AppHost {
    /** Screenshots go beside app.screenshot (the first screen's), named after the screen. */
    private val shots = System.getProperty("app.screenshot")?.let { File(it) }

    @Test
    fun demoAccount() {
        val activity = AppStart.launch()
        println("Application: ${activity.application.javaClass.name}, activity: ${activity.javaClass.name}")
        val root = activity.window.decorView
        screen("first screen", root)
        shots?.let { shot(root, it) }

        // the demo account: the login screen's "fake account" button
        AppStart.signInDemo(activity)
        AppStart.settle(3000)
        screen("after the demo login", root)
        println("==== dashboard cards: " + cards(root))
        // the demo's second system has three components
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Holiday flat").firstOrNull() })
        AppStart.settle(2000)
        println("==== dashboard cards (Holiday flat): " + cards(root))
        shot(root, "dashboard")

        // a heating circuit's card, then its program's week view
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Demo house").firstOrNull() })
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Ground floor").firstOrNull { it.isShown } })
        AppStart.settle(2000)
        screen("heating circuit", root)
        // the program button's edit icon (the circuit's page is shown, the pager keeps its neighbours)
        ArrayList<View>().also { collect(root, it) { v -> v.id == R.id.program_button && v.isShown && v.getGlobalVisibleRect(android.graphics.Rect()) } }
            .firstOrNull()?.findViewById<View>(R.id.ivEdit)?.performClick()
        AppStart.settle(2000)
        screen("program", root)
        shot(root, "program")
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle(1000)

        val tabs = root.findViewById<BottomNavigationView>(R.id.navigation)
        tabs.selectedItemId = R.id.statisticsFragment
        AppStart.settle(4000)
        println("==== statistics texts: " + AppStart.composeTexts())
        for (tab in listOf(R.id.notificationListFragment, R.id.settingsFragment)) {
            tabs.selectedItemId = tab
            AppStart.settle()
            screen("tab ${tabs.menu.findItem(tab).title}", root)
        }
        // the base settings (a Compose screen) of the demo system
        root.findViewById<View>(R.id.itemBaseSettings)?.performClick()
        AppStart.settle(3000)
        println("==== base settings texts: " + AppStart.composeTexts())
        shot(root, "base-settings")

    }

    /** Then (a new start) an account of the stand-in with an energy pilot system signs in through the login form. */
    @Test
    fun standInAccount() {
        AppStart.server.state().createAccount("owner@example.org", "password123", "Owner", true)
        AppStart.server.state().createEnergyPilotSystem("owner@example.org", "Heat pump house", "Graz")
        // and a bioWIN 2 system, whose components the statistics know
        AppStart.server.state().createSystem("owner@example.org", "Home", "Graz")
        val owner = AppStart.launch()
        val ownerRoot = owner.window.decorView
        AppStart.signIn(owner, "owner@example.org", "password123")
        AppStart.eventually(R.id.dashboardFragment) { AppStart.destination(owner) }
        // the system's components are looked up at its controller after sign-in; the energy pilot's card shows its tariff
        val tariff = owner.getString(R.string.boiler_current_tariff)
        AppStart.await(45) { AppStart.viewsWithText(tariff).firstOrNull() }
        println("==== dashboard cards (Heat pump house): " + cards(ownerRoot))
        shot(ownerRoot, "dashboard-energy-pilot")
        // the bioWIN 2 system's statistics (the values the stand-in's controller recorded)
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Home").firstOrNull() })
        AppStart.settle(2000)
        val tabs = ownerRoot.findViewById<BottomNavigationView>(R.id.navigation)
        tabs.selectedItemId = R.id.statisticsFragment
        AppStart.settle(6000)
        println("==== statistics texts (Home): " + AppStart.composeTexts())
        shot(ownerRoot, "statistics")
        tabs.selectedItemId = R.id.dashboardFragment
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Heat pump house").firstOrNull() })
        AppStart.tap(AppStart.await(30) { AppStart.viewsWithText(tariff).firstOrNull { it.isShown } })
        AppStart.settle(3000)
        screen("energy pilot", ownerRoot)
        shot(ownerRoot, "energy-pilot")
        // the levels of the bioWIN 2 system's heating circuit (the gear of its component page)
        owner.onBackPressedDispatcher.onBackPressed()
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Home").firstOrNull() })
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Heating circuit").firstOrNull { it.isShown } })
        AppStart.await { ArrayList<View>().also { collect(ownerRoot, it) { v -> v.id == R.id.ivAdvanceSettings && v.isShown } }.firstOrNull() }.performClick()
        AppStart.settle(4000)
        println("==== levels texts: " + AppStart.composeTexts())
        shot(ownerRoot, "levels")
    }

    /** The dashboard's cards shown (title | value), in grid order. */
    private fun cards(root: View): List<String> =
        ArrayList<View>().also { collect(root, it) { v -> v is androidx.cardview.widget.CardView && v.isShown && v.getGlobalVisibleRect(android.graphics.Rect()) } }
            .map { texts(it).joinToString(" | ") }

    private fun texts(v: View): List<String> = ArrayList<View>().also { collect(v, it) { x -> x is TextView && x.isShown && x.text.isNotBlank() } }
        .map { (it as TextView).text.toString() }

    private fun collect(v: View, out: MutableList<View>, take: (View) -> Boolean) {
        if (take(v)) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out, take)
    }

    private fun screen(title: String, root: View) {
        println("==== $title")
        dump(root, 0)
    }

    private fun shot(root: View, name: String) {
        shots?.let { shot(root, File(it.parentFile, it.nameWithoutExtension + "-" + name + ".png")) }
    }

    private fun shot(root: View, file: File) {
        AppStart.step()
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file (${bmp.width}x${bmp.height})")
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
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + " ${v.width}x${v.height}" + text + compose)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
