package uk.co.lorvinix.android.ui.dashboard

import android.os.Looper
import androidx.lifecycle.LiveData
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.data.user.repo.UserRepository

/** Signs in to the demo account as the login screen's demo button does (Room seeded from demo.json). */
internal fun startDemo() = runBlocking { koin<UserRepository>().activateDemoMode() }

internal inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** Runs the main looper (view-model scopes) until [done] holds, or fails after ~10 s. */
internal fun settleUntil(done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    check(done()) { "timed out" }
}

internal fun <T> LiveData<T>.awaitValue(accept: (T) -> Boolean): T {
    observeForever { }
    settleUntil { value?.let(accept) == true }
    return value!!
}
