package uk.co.lorvinix.android.ui.dashboard

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.data.user.repo.UserRepository

/** Signs in to the demo account as the login screen's demo button does (Room seeded from demo.json). */
internal fun startDemo() {
    // a device always has an ANDROID_ID (the demo device list reads it); Robolectric's is unset
    val context = ApplicationProvider.getApplicationContext<Context>()
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    runBlocking { koin<UserRepository>().activateDemoMode() }
}

internal inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** Runs the main looper (view-model scopes) until [done] holds, or fails after ~10 s. */
internal fun settleUntil(what: () -> Any? = { null }, done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    check(done()) { "timed out, last: ${what()}" }
}

/** Lets running demo calls (100–1400 ms each) finish. */
internal fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)).also { Thread.sleep(seconds * 1000) }

internal fun <T> LiveData<T>.awaitValue(accept: (T) -> Boolean): T {
    observeForever { }
    settleUntil({ value }) { value?.let(accept) == true }
    return value!!
}
