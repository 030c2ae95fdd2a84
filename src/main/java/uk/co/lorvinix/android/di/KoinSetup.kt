package uk.co.lorvinix.android.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import uk.co.lorvinix.android.AppClass

object KoinSetup {

    private val modules: List<Module> = listOf(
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

    /*
    * init function
    * only to be called once
    */
    fun initKoin(app: AppClass) {
        // A second call throws, because a Koin application is already started.
        startKoin {
            // The Android context is declared before the modules are loaded.
            androidContext(app)
            modules(modules)
        }
    }
}
