package uk.co.lorvinix.android.di

import A.c_2
import F5.o_2
import Y5.u_2
import a6.w3_2
import fa.a_2
import uk.co.lorvinix.android.AppClass
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.TimeSource

object KoinSetup {

    private val modules: List<a_2> = listOf(
        databaseModules,
        daoModules,
        networkModule,
        networkApiModule,
        remoteDataSourceModule,
        localDataSourceModules,
        repositoryModules,
        generalViewModelModules,
        usecaseModules,
    )

    private fun configureKoin(androidContext: AppClass, startKoin: Y9.b) {
        val level = ea.a_2.INFO
        val logger = startKoin.a.a

        if (ea.a_2.NONE.compareTo(level) <= 0) {
            logger.l(level, "[init] declare Android Context")
        }
        val koinContext = startKoin.a

        // The Android context is declared in its own call, before the modules are loaded.
        koinContext.c(listOf(w3_2.a(U9.a_2(androidContext, 0))), true)

        if (ea.a_2.NONE.compareTo(level) <= 0) {
            val time = TimeSource.Monotonic.markNow()
            // Only module loading is timed; the context declaration above is excluded.
            koinContext.c(modules, startKoin.b)
            val elapsed = time.elapsedNow()
            val msg = c_2.n((koinContext.d.w as ConcurrentHashMap<*, *>).size, "Started ", " definitions in ")
                .append(elapsed.inWholeMicroseconds / 1000.0).append(" ms").toString()
            u_2.j(level, msg)
        } else {
            koinContext.c(modules, startKoin.b)
        }
    }

    /*
    * init function
    * only to be called once
    */
    fun initKoin(app: AppClass) {
        val appDeclaration: (Y9.b) -> Unit = { configureKoin(app, it) }
        synchronized(aa.a_2.a) {
            val koinApplication = Y9.b()
            // The check and the assignment share one lock, so a second call always throws instead
            // of replacing the running application.
            if (aa.a_2.b != null) {
                throw o_2("A Koin Application has already been started")
            }
            aa.a_2.b = koinApplication.a
            appDeclaration(koinApplication)
            koinApplication.a.a()
        }
    }
}
