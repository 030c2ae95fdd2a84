package tmpx

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.viewsWithText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config

@RunWith(RobolectricTestRunner::class)
class TwiceTest {
    @After
    fun signOut() { Config.token = ""; Config.currentSelectedSystemId = null }

    private fun run(mail: String) {
        timber.log.Timber.uprootAll()
        timber.log.Timber.plant(object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                println("LOG[$mail] ${System.currentTimeMillis() % 100000} $tag: ${message.take(200)} ${t ?: ""}")
            }
        })
        AppStart.server.state().createAccount(mail, "password123", "D", true)
        AppStart.server.state().createSystem(mail, "House", "Vienna")
        val activity = AppStart.launch()
        AppStart.signIn(activity, mail, "password123")
        AppStart.eventually(R.id.dashboardFragment) { AppStart.destination(activity) }
        try { await { viewsWithText("Heating circuit").firstOrNull() } } catch (e: Throwable) {
            println("DBG texts: " + AppStart.windows().flatMap { r -> val l = ArrayList<android.view.View>(); r.findViewsWithText(l, "", 0); l }.size)
            println("DBG sel=${Config.currentSelectedSystemId}")
            throw e
        }
    }
    @Test fun a() = run("a1@example.org")
    @Test fun b() = run("b1@example.org")
}
