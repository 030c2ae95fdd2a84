/*
 * Registers the app's persistence and data layer with Koin, building it up in tiers.
 * `databaseModules` creates one `MainAppDatabase`. `daoModules` takes each DAO from that database.
 * The two data source modules build local and remote sources from those DAOs and other bindings.
 * `repositoryModules` builds repositories and managers on top of them. Each private definition
 * function receives the Koin `Scope` and the call's `ParametersHolder`, and resolves constructor
 * arguments with `scope.get()`, which Koin matches by the parameter's type. Definitions run lazily
 * on first request, so the order of modules in this file does not matter, but a `get()` whose type
 * has no loaded definition fails when it is resolved.
 */
package uk.co.lorvinix.android.di

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.base_settings.repo.BasicSettingsRepository
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.LogoutControl
import uk.co.lorvinix.android.data.database.MainAppDatabase
import uk.co.lorvinix.android.data.demo.repo.DemoRepository
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsRepository
import uk.co.lorvinix.android.data.device.repo.DeviceLocalDataSource
import uk.co.lorvinix.android.data.device.repo.DeviceRemoteDataSource
import uk.co.lorvinix.android.data.device.repo.DeviceRepository
import uk.co.lorvinix.android.data.energypilot.repo.EnergyPilotRepository
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.levels.repo.LevelsLocalDataSource
import uk.co.lorvinix.android.data.levels.repo.LevelsRemoteDataSource
import uk.co.lorvinix.android.data.levels.repo.LevelsRepository
import uk.co.lorvinix.android.data.log.repo.LogRepository
import uk.co.lorvinix.android.data.log.repo.LogRepositoryImpl
import uk.co.lorvinix.android.data.notification.repo.NotificationLocalDataSource
import uk.co.lorvinix.android.data.notification.repo.NotificationRemoteDataSource
import uk.co.lorvinix.android.data.notification.repo.NotificationRepository
import uk.co.lorvinix.android.data.solar.repo.SolarRepository
import uk.co.lorvinix.android.data.statistics.repo.StatisticsConfigurationLoader
import uk.co.lorvinix.android.data.statistics.repo.StatisticsRepository
import uk.co.lorvinix.android.data.system.component.BaseSystemComponentRepository
import uk.co.lorvinix.android.data.system.repo.ActuatorTestManager
import uk.co.lorvinix.android.data.system.repo.SystemComponentRemoteDataSource
import uk.co.lorvinix.android.data.system.repo.SystemLocalDataSource
import uk.co.lorvinix.android.data.system.repo.SystemRemoteDataSource
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.LocalUserSettingsDataSource
import uk.co.lorvinix.android.data.user.repo.RemoteUserSettingsDataSource
import uk.co.lorvinix.android.data.user.repo.UserLocalDataSource
import uk.co.lorvinix.android.data.user.repo.UserRemoteDataSource
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.data.user.repo.UserSettingsRepository
import uk.co.lorvinix.android.data.user.repo.UserSettingsRepositoryImpl
import uk.co.lorvinix.android.net.ConnectionStatusProvider
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.ui.dashboard.DirectConnectionManager
import uk.co.lorvinix.android.utils.wifi.IWifiManager
import uk.co.lorvinix.android.utils.wifi.WifiManager

/**
 * Each DAO definition fetches the shared `MainAppDatabase` and calls its accessor, so every DAO
 * comes from the same database instance. The `parameters` argument is passed through for every
 * definition here but is never read.
 */
private fun userDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().userDao()


/**
 * Same pattern as `userDaoDefinition`: the DAO type bound in Koin is whatever `systemDao()`
 * returns.
 */
private fun systemDaoDefinition(scope: Scope, parameters: ParametersHolder) = scope.get<MainAppDatabase>().systemDao()

private fun systemActivationDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().systemActivationDao()

private fun circuitDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().circuitDao()

private fun boilerDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().boilerDao()

private fun bufferDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().bufferDao()

private fun solarDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().solarDao()

private fun hotWaterDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().hotWaterDao()

private fun notificationDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().notificationDao()

private fun deviceDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().deviceDao()

private fun invitationsDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().invitationsDao()

private fun componentSortingDaoDefinition(scope: Scope, parameters: ParametersHolder) =
    scope.get<MainAppDatabase>().componentSortingDao()

// Database module
val databaseModules = module {
    // Built once on first request and reused for the life of the Koin application.
    // `androidContext()` throws if Koin was started without an Android context.
    single { MainAppDatabase.create(androidContext()) }
}

// DAO module
val daoModules = module {
    // `it` is the `ParametersHolder` for the request. Each binding is keyed by the inferred return
    // type of its definition function, so each of these twelve lines must produce a distinct DAO
    // type.
    single { userDaoDefinition(this, it) }
    single { systemDaoDefinition(this, it) }
    single { systemActivationDaoDefinition(this, it) }
    single { circuitDaoDefinition(this, it) }
    single { boilerDaoDefinition(this, it) }
    single { bufferDaoDefinition(this, it) }
    single { solarDaoDefinition(this, it) }
    single { hotWaterDaoDefinition(this, it) }
    single { notificationDaoDefinition(this, it) }
    single { deviceDaoDefinition(this, it) }
    single { invitationsDaoDefinition(this, it) }
    single { componentSortingDaoDefinition(this, it) }
}


/**
 * The single `get()` resolves whichever DAO type the `UserLocalDataSource` constructor declares,
 * presumably the user DAO bound above.
 */
private fun userLocalDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    UserLocalDataSource(scope.get())


/**
 * Each of the seven arguments is resolved by its parameter's declared type, not by position in
 * this list. Two constructor parameters of the same type would both receive the one shared
 * instance.
 */
private fun systemLocalDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    SystemLocalDataSource(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )


/**
 * Both arguments are resolved by type from any loaded module, not only `daoModules`.
 */
private fun notificationLocalDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    NotificationLocalDataSource(scope.get(), scope.get())


private fun deviceLocalDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    DeviceLocalDataSource(scope.get())


/**
 * Takes no dependencies. Registered as `single`, so one instance is shared.
 */
private fun levelsLocalDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    LevelsLocalDataSource()

private fun localUserSettingsDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    LocalUserSettingsDataSource(scope.get())

/**
 * Its binding is placed in `localDataSourceModules` below. Koin resolves it from there like any
 * other loaded definition.
 */
private fun remoteUserSettingsDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    RemoteUserSettingsDataSource(scope.get())

// Data source modules
val localDataSourceModules = module {
    // Every source in this module is a `single`, so all repositories that inject the same source
    // type share one instance and any state it holds.
    single { userLocalDataSourceDefinition(this, it) }
    single { systemLocalDataSourceDefinition(this, it) }
    single { notificationLocalDataSourceDefinition(this, it) }
    single { deviceLocalDataSourceDefinition(this, it) }
    single { levelsLocalDataSourceDefinition(this, it) }
    single { localUserSettingsDataSourceDefinition(this, it) }
    single { remoteUserSettingsDataSourceDefinition(this, it) }
}


/**
 * Three type-matched dependencies. Whatever network or DAO types they are must be bound in a
 * loaded module.
 */
private fun userRemoteDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    UserRemoteDataSource(scope.get(), scope.get(), scope.get())


/**
 * The trailing comma leaves four arguments, each resolved by type.
 */
private fun systemRemoteDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    SystemRemoteDataSource(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )


private fun notificationRemoteDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    NotificationRemoteDataSource(scope.get(), scope.get())


/**
 * Builds the remote source for system components from two type-resolved dependencies.
 */
private fun systemComponentRemoteDataSourceDefinition(
    scope: Scope,
    parameters: ParametersHolder
) =
    SystemComponentRemoteDataSource(scope.get(), scope.get())


private fun deviceRemoteDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    DeviceRemoteDataSource(scope.get(), scope.get())


/**
 * Receives the `Application` directly through `androidApplication()`, which throws if the Koin
 * context was not started with an `Application`.
 */
private fun levelsRemoteDataSourceDefinition(scope: Scope, parameters: ParametersHolder) =
    LevelsRemoteDataSource(scope.androidApplication(), scope.get())

// Remote data source modules
val remoteDataSourceModule = module {
    // Remote sources are all `single`, so network-side state in each is shared by every consumer.
    single { userRemoteDataSourceDefinition(this, it) }
    single { systemRemoteDataSourceDefinition(this, it) }
    single { notificationRemoteDataSourceDefinition(this, it) }
    single { systemComponentRemoteDataSourceDefinition(this, it) }
    single { deviceRemoteDataSourceDefinition(this, it) }
    single { levelsRemoteDataSourceDefinition(this, it) }
}

/**
 * Each repository definition below resolves its constructor arguments by type. Adding a
 * constructor parameter needs a matching `get()` here and a binding somewhere in these modules.
 */
private fun userRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    UserRepository(scope.get(), scope.get(), scope.get(), scope.get())

private fun baseSystemComponentRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    BaseSystemComponentRepository(scope.get())

private fun circuitRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    CircuitRepository(scope.get(), scope.get(), scope.get(), scope.get())


private fun boilerRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    BoilerRepository(scope.get(), scope.get(), scope.get())


private fun bufferRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    BufferRepository(scope.get(), scope.get(), scope.get(), scope.get())


private fun solarRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    SolarRepository(scope.get(), scope.get(), scope.get(), scope.get())


private fun hotWaterRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    HotWaterRepository(scope.get(), scope.get(), scope.get(), scope.get())


/**
 * Gets the Android context as its first argument, then ten further dependencies resolved by type.
 */
private fun systemRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    SystemRepository(
        scope.androidContext(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )


/**
 * The cast requires the application to be an `AppClass`. Any other `Application` type makes this
 * definition throw `ClassCastException` when first resolved.
 */
private fun notificationRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    NotificationRepository(
        scope.androidApplication() as AppClass,
        scope.get(),
        scope.get(),
        scope.get(),
    )


private fun deviceRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    DeviceRepository(
        scope.get(),
        scope.get(),
        scope.get()
    )


/**
 * Ten dependencies resolved by type. Being a `single`, they are fetched once, when the repository
 * is first requested.
 */
private fun demoRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    DemoRepository(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )

/**
 * Registered with `factory` below, so each injection builds a new `LogoutControl` from its six
 * resolved dependencies.
 */
private fun logoutControlDefinition(scope: Scope, parameters: ParametersHolder) =
    LogoutControl(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )

/**
 * The instance is also bound to `IWifiManager` in `repositoryModules`.
 */
private fun wifiManagerDefinition(scope: Scope, parameters: ParametersHolder) =
    WifiManager(scope.get())

/**
 * Casts the application to `AppClass` like `notificationRepositoryDefinition`, with the same
 * failure if the cast does not hold.
 */
private fun directConnectionManagerDefinition(scope: Scope, parameters: ParametersHolder) =
    DirectConnectionManager(
        scope.androidApplication() as AppClass,
        scope.get(),
        scope.get(),
        scope.get(),
    )

private fun levelsRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    LevelsRepository(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )

/**
 * Receives the `Application` plus one type-resolved dependency. It is registered as a `factory`,
 * so each request gets a new instance.
 */
private fun basicSettingsRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    BasicSettingsRepository(scope.androidApplication(), scope.get())

/**
 * Also requires the application to be an `AppClass`, so it fails in the same way on any other
 * `Application` type.
 */
private fun actuatorTestManagerDefinition(scope: Scope, parameters: ParametersHolder) =
    ActuatorTestManager(
        scope.androidApplication() as AppClass,
        scope.get(),
        scope.get(),
    )


/**
 * Returns the `AppInfoLogger` object itself, so the `single` only hands out that same object
 * rather than creating a new one.
 */
private fun appInfoLoggerDefinition(scope: Scope, parameters: ParametersHolder) =
    AppInfoLogger

/**
 * Gets the Android context, not the `Application` cast used elsewhere, so it has no `AppClass`
 * requirement.
 */
private fun connectionStatusProviderDefinition(scope: Scope, parameters: ParametersHolder) =
    ConnectionStatusProvider(scope.androidContext())

/**
 * The declared return type makes Koin key this binding by `LogRepository`. A request for
 * `LogRepositoryImpl` finds no definition.
 */
private fun logRepositoryDefinition(scope: Scope, parameters: ParametersHolder): LogRepository =
    LogRepositoryImpl(scope.get(), scope.get(), scope.get())

private fun demoSystemsRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    DemoSystemsRepository(scope.get(), scope.get())

/**
 * As with `LogRepository`, this is bound by the `UserSettingsRepository` interface, not the
 * implementation class.
 */
private fun userSettingsRepositoryDefinition(scope: Scope, parameters: ParametersHolder): UserSettingsRepository =
    UserSettingsRepositoryImpl(scope.get(), scope.get())

private fun statisticsRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    StatisticsRepository(scope.get(), scope.get(), scope.get())

private fun statisticsConfigurationLoaderDefinition(scope: Scope, parameters: ParametersHolder) =
    StatisticsConfigurationLoader(scope.get(), scope.get())

private fun energyPilotRepositoryDefinition(scope: Scope, parameters: ParametersHolder) =
    EnergyPilotRepository(scope.get())

/**
 * Mostly `single` definitions. The three `factory` lines give every injection site its own
 * instance, so state in those objects is not shared between holders.
 */
val repositoryModules = module {
    single { userRepositoryDefinition(this, it) }
    single { baseSystemComponentRepositoryDefinition(this, it) }
    single { circuitRepositoryDefinition(this, it) }
    single { boilerRepositoryDefinition(this, it) }
    single { bufferRepositoryDefinition(this, it) }
    single { solarRepositoryDefinition(this, it) }
    single { hotWaterRepositoryDefinition(this, it) }
    single { systemRepositoryDefinition(this, it) }
    single { notificationRepositoryDefinition(this, it) }
    single { deviceRepositoryDefinition(this, it) }
    single { demoRepositoryDefinition(this, it) }
    // `factory` means each consumer gets a new `LogoutControl`, but its dependencies are the
    // shared singletons.
    factory { logoutControlDefinition(this, it) }
    // `bind` makes this one instance answer both `WifiManager` and `IWifiManager` requests.
    single { wifiManagerDefinition(this, it) } bind IWifiManager::class
    single { directConnectionManagerDefinition(this, it) }
    // A new `LevelsRepository` per injection. The `LevelsLocalDataSource` and
    // `LevelsRemoteDataSource` it likely receives are still shared singletons.
    factory { levelsRepositoryDefinition(this, it) }
    factory { basicSettingsRepositoryDefinition(this, it) }
    single { actuatorTestManagerDefinition(this, it) }
    single { appInfoLoggerDefinition(this, it) }
    single { connectionStatusProviderDefinition(this, it) }

    // Bound under `LogRepository` because of the definition function's explicit return type.
    single { logRepositoryDefinition(this, it) }
    single { demoSystemsRepositoryDefinition(this, it) }
    single { userSettingsRepositoryDefinition(this, it) }

    // The statistics repository and its configuration loader are separate singletons, each
    // resolving two or three dependencies by type.
    single { statisticsRepositoryDefinition(this, it) }
    single { statisticsConfigurationLoaderDefinition(this, it) }
    // Takes one dependency resolved by type. It is the last `single` in the module.
    single { energyPilotRepositoryDefinition(this, it) }
}
