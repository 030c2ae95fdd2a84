package uk.co.lorvinix.android

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.RouteInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.time.Duration
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import sun.misc.Unsafe
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.StubServer
import app.restart.AppContextHolder
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.utils.wifi.WifiManager as AppWifi

/**
 * The host's start, shared by RunApp (AppHost) and the tests: what a device does around the app and
 * Robolectric does not. Once the application exists, the merged manifest's content providers are
 * created (androidx.startup's InitializationProvider: WorkManager, ProcessLifecycleOwner, ...), the
 * device gets its ANDROID_ID, and frames follow the looper's clock, with each Compose root measured and
 * laid out at each step (what the Compose test rule does). Then the launcher starts MainActivity.
 */
object AppStart {
    private var hosted = WeakReference<Application>(null)

    /** The gateway of the phone's Wi-Fi, on this machine: the controller of a boiler's access point it joins. */
    const val GATEWAY = "127.0.0.1"

    /** The stand-in server (stubs/server), one a JVM, started before the app reads its settings. */
    val server: StubServer by lazy {
        StubServer.start(0).also {
            System.setProperty("lorvinix.api.url", it.apiUrl())
            System.setProperty("lorvinix.cdn.url", it.cdnUrl())
            System.setProperty("lorvinix.controller.$GATEWAY", it.accessPointUrl())
        }
    }

    /**
     * A new process for the next application (AppClassTestPlugin calls it before Robolectric creates one; a test
     * starts the app anew as a device starts a new process): the stand-in is up, and the process-wide state of
     * androidx.startup, WorkManager and ProcessLifecycleOwner, which the JVM keeps from the previous test, is that
     * of a new process, so that the next host() runs the initializers for the new application and its activities
     * drive ON_START / ON_STOP.
     */
    fun newProcess() {
        server
        // each test starts on a phone its previous test signed out of: Config (an object) keeps its stores across
        // the tests of one JVM, and a sign-out (Config.logout) clears the user's session and selected system
        if (runCatching { AppContextHolder.context }.isSuccess) Config.logout()
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        field(AppInitializer::class.java, "sInstance").set(null, null)
        field(WorkManagerImpl::class.java, "sDelegatedInstance").set(null, null)
        field(WorkManagerImpl::class.java, "sDefaultInstance").set(null, null)
        val owner = ProcessLifecycleOwner.get()
        field(ProcessLifecycleOwner::class.java, "startedCounter").setInt(owner, 0)
        field(ProcessLifecycleOwner::class.java, "resumedCounter").setInt(owner, 0)
        field(ProcessLifecycleOwner::class.java, "pauseSent").setBoolean(owner, true)
        field(ProcessLifecycleOwner::class.java, "stopSent").setBoolean(owner, true)
        field(ProcessLifecycleOwner::class.java, "registry").set(owner, LifecycleRegistry(owner))
        // Compose's main-thread dispatcher and frame clock are made once a process, on the thread's Choreographer,
        // which Robolectric makes anew for each test: a later test's recomposer would wait for frames of the first
        // test's Choreographer. Its lazy is set back, so the next use makes it on this test's Choreographer.
        val main = field(AndroidUiDispatcher::class.java, "Main\$delegate").get(null)
        val make = AndroidUiDispatcher::class.java.getDeclaredMethod("Main_delegate\$lambda\$0").apply { isAccessible = true }
        field(main.javaClass, "initializer").set(main, { make.invoke(null) })
        field(main.javaClass, "_value").set(main, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        // Compose's global snapshot manager, started once a process, hands global state writes (a collected flow's
        // values) to the recomposers by a coroutine on that dispatcher: started again, without the first's observer
        val manager = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        for (flag in listOf("started", "sent")) (field(manager, flag).get(null) as AtomicBoolean).set(false)
        val writes = field(Class.forName("androidx.compose.runtime.snapshots.SnapshotKt"), "globalWriteObservers")
        writes.set(null, (writes.get(null) as List<*>).filterNot { it!!.javaClass.name.startsWith(manager.name) })
    }

    /** Does the device's part once for the application of this test (or run). */
    fun host(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (hosted.get() === app) return app
        hosted = WeakReference(app)
        // the app's cloud and CDN calls go to the stand-in
        server
        // a device always has an ANDROID_ID (the app's device id); Robolectric's is unset
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // a device's application info names the app's process (its package name, the manifest naming none); Robolectric's
        // is null, so WorkManager took the app for a secondary process and ran none of its work
        app.applicationInfo.processName = app.packageName
        // paging-compose keeps its own copy of Compose's main dispatcher (see newProcess), made on its first use
        val paging = Class.forName("androidx.paging.compose.UiDispatcher_androidKt").getDeclaredField("uiDispatcher")
        (Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe).run { putObject(staticFieldBase(paging), staticFieldOffset(paging), AndroidUiDispatcher.Main) }
        ShadowChoreographer.setPaused(true)
        // the phone's Wi-Fi has a default route through its gateway
        val phone = app.getSystemService(ConnectivityManager::class.java)
        val wifi = phone.allNetworks.first { phone.getNetworkInfo(it)?.type == ConnectivityManager.TYPE_WIFI }
        shadowOf(phone).setLinkProperties(wifi, LinkProperties().apply { interfaceName = "wlan0"; addRoute(RouteInfo(null as IpPrefix?, InetAddress.getByName(GATEWAY), "wlan0")) })
        // the phone's back camera (a device stand-in: PhoneCamera)
        PhoneCamera.install(app)
        // the merged manifest's providers, as a device creates them (highest initOrder first)
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (provider in providers.sortedByDescending { it.initOrder }) {
            // with the manifest's own entry (FileProvider needs its grantUriPermissions)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.buildContentProvider(type).create(provider)
        }
        return app
    }

    /** The launcher's start of the app: its launcher activity (MainActivity), set up and settled. */
    fun launch(): MainActivity {
        val app = host()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest has no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(type, intent).setup()
        return (controller.get() as MainActivity).also { settle() }
    }

    /** The activity launch() started, to take it to the background and back. */
    lateinit var controller: ActivityController<out Activity>

    /** The home button: the app goes to the background (ProcessLifecycleOwner's ON_STOP follows its delay). */
    fun background() {
        controller.pause().stop()
        settle(1500)
    }

    /** Back to the app from the launcher's recents. */
    fun foreground() {
        controller.restart().resume()
        settle(1500)
    }

    // ---- the main looper and frames

    /**
     * One step of the host's frame loop: the looper's clock moves on by [millis], running what falls due
     * (frames included: the choreographer is paused, so its frames follow this clock), then each Compose
     * root measures and lays out, and each window that was invalidated is drawn, as a device draws its frames
     * (views animate while drawn: a pull to refresh's spinner, a swipe's revealed button). The tasks of a
     * step are bounded, so screen updates that come back to back can't hold the loop.
     */
    fun step(millis: Long = 16) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + millis
        runDue(looper, end)
        for (root in composeRoots()) root.measureAndLayoutForTest()
        for (root in windows()) {
            // a device's frame sets its window's drawing time, the clock of its views' animations (Robolectric's windows,
            // having no surface, never draw a frame of their own)
            attachInfo.get(root)?.let { drawingTime.setLong(it, SystemClock.uptimeMillis()) }
            draw(root)
        }
        runDue(looper, SystemClock.uptimeMillis())
    }

    /**
     * Draws [view]'s invalidated parts that hold no Compose (Compose draws only under the native graphics mode); a
     * fragment container also draws the views of leaving fragments, which are no longer its children.
     */
    private fun draw(view: View) {
        if (!view.isDirty || view.visibility != View.VISIBLE || view.width <= 0 || view.height <= 0) return
        if (!holdsCompose(view)) view.draw(canvas(view.width, view.height))
        else if (view is ViewGroup && view !is ViewRootForTest) for (i in 0 until view.childCount) draw(view.getChildAt(i))
    }

    private fun holdsCompose(view: View): Boolean =
        view is ViewRootForTest || view is FragmentContainerView || view is ViewGroup && (0 until view.childCount).any { holdsCompose(view.getChildAt(it)) }

    private var frame: Bitmap? = null

    private val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }
    private val drawingTime = Class.forName("android.view.View\$AttachInfo").getDeclaredField("mDrawingTime").apply { isAccessible = true }

    /** A canvas on the reused frame bitmap, at least [width] x [height]. */
    private fun canvas(width: Int, height: Int): Canvas {
        val bitmap = frame?.takeIf { it.width >= width && it.height >= height }
            ?: Bitmap.createBitmap(maxOf(width, frame?.width ?: 0), maxOf(height, frame?.height ?: 0), Bitmap.Config.ARGB_8888).also { frame = it }
        return Canvas(bitmap)
    }

    private fun runDue(looper: ShadowLooper, end: Long) {
        for (i in 0 until 500) {
            if (looper.isIdle) {
                val next = looper.nextScheduledTaskTime.toMillis()
                if (next == 0L || next > end) break
                if (next > SystemClock.uptimeMillis()) ShadowSystemClock.advanceBy(Duration.ofMillis(next - SystemClock.uptimeMillis()))
            }
            looper.runOneTask()
        }
        if (end > SystemClock.uptimeMillis()) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
    }

    /** Runs the app for about [millis] of real and looper time (network, Room and coroutines take real time). */
    fun settle(millis: Long = 2000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            step(100)
            Thread.sleep(20)
        }
    }

    /** Runs the app until [actual] gives [expected] (at most [seconds]), then asserts it. */
    fun <T> eventually(expected: T, seconds: Long = 60, actual: () -> T) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (actual() != expected && System.currentTimeMillis() < end) {
            step(100)
            Thread.sleep(20)
        }
        step(100)
        assertEquals(expected, actual())
    }

    /** Runs the app until [get] gives a value (at most [seconds]). */
    fun <T : Any> await(seconds: Long = 60, get: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            step(100)
            Thread.sleep(20)
        }
    }

    // ---- the app's screens

    fun navHost(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment

    fun destination(activity: MainActivity) = navHost(activity).navController.currentDestination?.id

    fun current(activity: MainActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

    fun type(root: View, field: Int, text: String) = root.findViewById<TextInputLayout>(field).editText!!.setText(text)

    /** Signs in through the login form. */
    fun signIn(activity: MainActivity, email: String, password: String) {
        val root = current(activity).requireView()
        type(root, R.id.loginEmail, email)
        type(root, R.id.loginPassword, password)
        root.findViewById<MainProgressButton>(R.id.loginButton).vb.button.performClick()
    }

    /** Launches the app, signs in through the login form and waits for the dashboard. */
    fun signedIn(email: String, password: String): MainActivity = launch().also {
        signIn(it, email, password)
        eventually(R.id.dashboardFragment) { destination(it) }
    }

    /** The phone's Wi-Fi and location permissions granted to the app. */
    fun grantWifi() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.NEARBY_WIFI_DEVICES,
    )

    /** The phone answers the app's request to join a Wi-Fi network (the boiler's access point): it joins its Wi-Fi. */
    fun joinRequestedWifi() {
        val phone = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val request = await { shadowOf(phone).networkCallbacks.firstOrNull { it is AppWifi.NetworkConnectionCallback } }
        request.onAvailable(phone.allNetworks.first { phone.getNetworkInfo(it)?.type == ConnectivityManager.TYPE_WIFI })
    }

    /** The phone's Wi-Fi scans find [others] (SSID to BSSID) and the home network (Home-5G) nearby. */
    fun homeWifiNearby(vararg others: Pair<String, String>) =
        shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(WifiManager::class.java)).setScanResults(
            (others.toList() + ("Home-5G" to "02:00:00:00:00:01")).map { (ssid, bssid) -> ScanResult().apply { SSID = ssid; BSSID = bssid; capabilities = "[WPA2-PSK-CCMP][ESS]"; level = -50 } })

    /** The home network chosen on the Wi-Fi set-up screen and its password given. */
    fun homeWifi() {
        press(R.string.system_connect_wifi_set_up)
        press("Home-5G")
        val sheet = windows().last()
        sheet.findViewById<EditText>(R.id.passwordEdit).setText("secret")
        sheet.findViewById<View>(R.id.positiveButton).performClick()
    }

    /** Runs [job] on a phone west of UTC (New York's zone); the machine's zone is restored after. */
    fun westOfUtc(job: () -> Unit) {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try { job() } finally { TimeZone.setDefault(zone) }
    }

    /** Signs in with the login screen's demo button and waits for the dashboard. */
    fun signInDemo(activity: MainActivity) {
        current(activity).requireView().findViewById<View>(R.id.loginFakeAccount).performClick()
        eventually(R.id.dashboardFragment) { destination(activity) }
    }

    /** The views of every window (activity, dialogs, sheets, popups), newest last. */
    fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }
    }

    /** The visible views under every window whose text is [text]. */
    fun viewsWithText(text: String): List<View> = windows().flatMap { root ->
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
    }.filter { it.isShown }

    /** Clicks the one shown view of that text (waiting until it shows). */
    fun clickText(text: String) {
        await { viewsWithText(text).lastOrNull() }.performClick()
        settle(500)
    }

    /**
     * Presses what shows [text] once a user can: a Compose node (its click action), else a view (its clickable parent,
     * or the app's progress button, a view in Compose, once it is enabled).
     */
    fun press(text: String) {
        await {
            composeNodes().lastOrNull { n -> n.texts().any { it == text } && n.config.getOrNull(SemanticsActions.OnClick) != null }?.also {
                it.config[SemanticsActions.OnClick].action!!.invoke()
            } ?: viewsWithText(text).lastOrNull { (it as? TextView)?.text?.toString() == text }?.let {
                var view: View = it
                while (!view.hasOnClickListeners() && view !is MainProgressButton) view = view.parent as View
                if (view is MainProgressButton) view.vb.button.takeIf { b -> b.isEnabled }?.also { b -> b.performClick() } else view.also { v -> v.performClick() }
            }
        }
        settle(1000)
    }

    fun press(res: Int) = press(ApplicationProvider.getApplicationContext<Application>().getString(res))

    /** A finger's drag from [view]'s upper part by [dy] pixels down, in moves a frame apart (e.g. a pull to refresh). */
    fun swipeDown(view: View, dy: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 8f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, dyNow: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dyNow, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
            step()
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, dy * i / 20)
        send(MotionEvent.ACTION_UP, dy)
        settle(500)
    }

    // ---- Compose: read and act through the semantics tree, as the Compose test rule does

    fun composeRoots(): List<ViewRootForTest> {
        val out = ArrayList<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows().forEach(::walk)
        return out
    }

    fun composeNodes(merged: Boolean = true): List<SemanticsNode> =
        composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }

    fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Every text that Compose shows now. */
    fun composeTexts(): List<String> = composeNodes(merged = false).flatMap { it.texts() }

    /** The (merged) node that shows [text] and can be clicked, waiting until it shows. */
    fun composeNode(text: String, seconds: Long = 60): SemanticsNode = await(seconds) {
        composeNodes().lastOrNull { node -> node.texts().any { it == text } && node.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    /**
     * A tap on [view] as a finger gives it: the smallest Compose clickable under its centre (a card that Compose
     * holds as an embedded view), else the nearest clickable view that holds it.
     */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val centre = Offset(at[0] + view.width / 2f, at[1] + view.height / 2f)
        val node = composeNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.contains(centre) }
            .minByOrNull { it.boundsInWindow.width * it.boundsInWindow.height }
        if (node != null) node.config[SemanticsActions.OnClick].action!!.invoke()
        else generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick()
        settle(500)
    }

    /** Clicks the Compose node that shows [text]. */
    fun clickCompose(text: String) {
        composeNode(text).config[SemanticsActions.OnClick].action!!.invoke()
        settle(500)
    }
}
