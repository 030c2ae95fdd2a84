package uk.co.lorvinix.android.ui.setting.base_settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R

/**
 * The base settings as a user reaches them: an owner account with one system on the stand-in, sign-in
 * through the form, the Settings tab, "Base settings", the rows and the sheets they open. [held] reads what
 * the stand-in's controller holds. Call [system] before the app starts (@BeforeClass).
 */
object BaseSettingsScreens {
    val system by lazy {
        AppStart.server.state().createAccount("b@example.org", "password123", "B", true)
        AppStart.server.state().createSystem("b@example.org", "House", "Vienna")
    }

    fun held(name: String): String? = AppStart.server.state().controllerSetting(system.id(), name)

    /** Signed in, Settings tab, base settings; then the rows [rows] in turn. */
    fun open(vararg rows: String): MainActivity = openAs("b@example.org", *rows)

    /** As [open], signed in as [email] (password "password123"). */
    fun openAs(email: String, vararg rows: String): MainActivity {
        val activity = AppStart.signedIn(email, "password123")
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.settingsFragment
        AppStart.settle()
        activity.findViewById<View>(R.id.itemBaseSettings).performClick()
        AppStart.settle()
        rows.forEach(::row)
        return activity
    }

    /**
     * Clicks the settings row [id] (its title is a view inside the row; the row names itself by its title and id),
     * scrolling the list down to it. Of rows whose names end alike ("LANlanSettings", "WLANwlanSettings") the shortest.
     */
    fun row(id: String) {
        var next = 0
        fun name(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            .firstOrNull { it.endsWith(id + "Element") || it.endsWith(id + "GroupItem") }
        val node = runCatching { AppStart.await {
            val rows = AppStart.composeNodes().filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && name(n) != null }
            rows.lastOrNull { name(it)!!.length == rows.minOf { r -> name(r)!!.length } } ?: null.also { scrollTo(next++) }
        } }.getOrElse { throw IllegalStateException("no row $id among " + AppStart.composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }, it) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(1500)
    }

    /** Brings the shown list's (a LazyColumn's) row [index] to the top, as a finger's scroll would. */
    private fun scrollTo(index: Int) {
        AppStart.composeNodes().filter { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.forEach { list ->
            val rows = list.config.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount ?: 1
            if (rows > 0) list.config[SemanticsActions.ScrollToIndex].action!!.invoke(minOf(index, rows - 1))
        }
    }

    /** Taps the shown view (a sheet's row or a dialog's button) whose text is [text]. */
    fun tap(text: String) {
        var view: View = AppStart.await { AppStart.viewsWithText(text).lastOrNull { (it as? TextView)?.text?.toString() == text } }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppStart.settle(1000)
    }

    fun <T : View> shown(id: Int): T = AppStart.await { AppStart.windows().asReversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf(View::isShown) } }

    /** Types [text] into the value sheet that a row opened and confirms it. */
    fun enter(text: String) {
        shown<EditText>(R.id.etInput).setText(text)
        shown<View>(R.id.positive).performClick()
        AppStart.settle(1000)
    }
}
