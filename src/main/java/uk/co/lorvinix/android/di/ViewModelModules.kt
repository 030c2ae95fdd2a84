/*
 * Registers each screen's view model with the Koin dependency graph, so that screens can obtain
 * them by type. Each definition builds its view model from three kinds of input: collaborators
 * that Koin resolves by type with get(), the application or context supplied by the Android Koin
 * setup, and, for some screens, a value the caller passes at request time. Definitions that
 * destructure a lambda argument need the caller to supply that typed parameter through
 * parametersOf. The module has to be loaded into a started Koin instance whose other modules
 * provide every requested type before any screen asks for a view model.
 */
package uk.co.lorvinix.android.di

import androidx.lifecycle.SavedStateHandle
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.MainViewModel
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfoType
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailViewModel
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenEvent
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewViewModel
import uk.co.lorvinix.android.ui.actuator_tests.start.ActuatorTestStartViewModel
import uk.co.lorvinix.android.ui.add_system.AddSystemParentViewModel
import uk.co.lorvinix.android.ui.add_system.configuration_init.ConfigureSystemViewModel
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewViewModel
import uk.co.lorvinix.android.ui.add_system.instruction_view.InfoScreenViewModel
import uk.co.lorvinix.android.ui.add_system.instruction_view.PrepareScreenViewModel
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiPairingViewModel
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationViewModel
import uk.co.lorvinix.android.ui.add_system.system_scan.SystemScanViewModel
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchViewModel
import uk.co.lorvinix.android.ui.boiler.BoilerDetailViewModel
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeViewModel
import uk.co.lorvinix.android.ui.buffer.BufferDetailViewModel
import uk.co.lorvinix.android.ui.buffer_switch.BufferSwitchDetailViewModel
import uk.co.lorvinix.android.ui.circuit.HeatingCircuitViewModel
import uk.co.lorvinix.android.ui.circuit.hotwater.HotWaterCircuitViewModel
import uk.co.lorvinix.android.ui.dashboard.DashboardViewModel
import uk.co.lorvinix.android.ui.dashboard.SystemViewModel
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.ElectricityTariffsBottomSheetViewModel
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotViewModel
import uk.co.lorvinix.android.ui.levels.LevelsViewModel
import uk.co.lorvinix.android.ui.login.LoginViewModel
import uk.co.lorvinix.android.ui.notification.NotificationInstructionsViewModel
import uk.co.lorvinix.android.ui.notification.NotificationsViewModel
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload
import uk.co.lorvinix.android.ui.program.detail.ProgramDetailViewModel
import uk.co.lorvinix.android.ui.program.edit.ProgramEditViewModel
import uk.co.lorvinix.android.ui.program.setting.CircuitHeatingProgramsViewModel
import uk.co.lorvinix.android.ui.program.setting.SystemHeatingProgramsViewModel
import uk.co.lorvinix.android.ui.program.temp.ProgramTemperatureEditViewModel
import uk.co.lorvinix.android.ui.registration.RegisterViewModel
import uk.co.lorvinix.android.ui.setting.SettingsViewModel
import uk.co.lorvinix.android.ui.setting.WebViewViewModel
import uk.co.lorvinix.android.ui.setting.account.AccountSettingsViewModel
import uk.co.lorvinix.android.ui.setting.account.devices.AccountSettingsDevicesViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartViewModel
import uk.co.lorvinix.android.ui.setting.circuitselection.CircuitSelectionViewModel
import uk.co.lorvinix.android.ui.setting.secure.ProtectedSettingsViewModel
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListViewModel
import uk.co.lorvinix.android.ui.setting.home.HomeSettingsViewModel
import uk.co.lorvinix.android.ui.setting.notifications.NotificationsSettingsViewModel
import uk.co.lorvinix.android.ui.setting.temp.TimeAndTempEditViewModel
import uk.co.lorvinix.android.ui.solar.SolarDetailViewModel
import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackagesViewModel
import uk.co.lorvinix.android.ui.statistics.fullscreen.FullscreenChartContract
import uk.co.lorvinix.android.ui.statistics.fullscreen.FullscreenChartViewModel
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsViewModel
import uk.co.lorvinix.android.ui.system.SystemComponentsViewModel
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewViewModel

/**
 * Each viewModel entry is a factory run through the Android ViewModel machinery. A screen
 * therefore gets one instance per ViewModelStoreOwner, and later requests from the same owner
 * reuse it instead of running the lambda again.
 */
val generalViewModelModules = module {
    // Each bare get() takes its type from the constructor parameter in that position. Koin must
    // hold a definition for each of those types, or creation fails at runtime when a screen first
    // requests this view model.
    viewModel {
        DashboardViewModel(get(), get())
    }
    // The uid is the first value from the caller's parametersOf and must be a String. Because the
    // instance is cached per owner, a later request from the same owner with a different uid still
    // returns the view model built for the first uid.
    viewModel { (uid: String) ->
        SystemViewModel(
            systemId = uid,
            app = androidApplication(),
            systemRepository = get(),
            circuitRepository = get(),
            directConnectionManager = get(),
            connectionStatusProvider = get(),
            setSystemComponentSortingUseCase = get(),
            refreshSystemComponentSortingUseCase = get(),
            getSystemComponentSortingUseCase = get(),
            getEnergyPilotTariffUseCase = get(),
        )
    }
    // A new, empty SavedStateHandle is constructed on each creation instead of being resolved with
    // get() as the add-system and energy pilot definitions do. This view model therefore starts
    // with no saved entries from its owner.
    viewModel {
        LoginViewModel(
            state = SavedStateHandle(),
            userRepository = get(),
            connectionStatusProvider = get(),
            demoSystemsRepository = get(),
        )
    }
    // Both repositories are resolved by type, so this definition needs no creation parameter from
    // the caller.
    viewModel {
        RegisterViewModel(
            userRepository = get(),
            systemRepository = get(),
        )
    }
    // logout is resolved by type like the repositories. The settings view model below takes the
    // same dependency, so whatever type that parameter declares must be registered in another
    // module.
    viewModel {
        AccountSettingsViewModel(
            userRepository = get(),
            logout = get()
        )
    }
    // The cast to AppClass throws ClassCastException at creation if the Application registered
    // with Koin is any other class. The same holds for every definition below that casts
    // androidApplication().
    viewModel {
        NotificationsViewModel(
            application = androidApplication() as AppClass,
            notificationRepository = get(),
            boilerRepository = get(),
            systemRepository = get()
        )
    }
    viewModel {
        NotificationInstructionsViewModel(
            app = androidApplication() as AppClass,
            notificationRepository = get(),
            systemComponentRepository = get(),
            boilerRepository = get(),
            systemRepository = get(),
        )
    }
    // Seven dependencies are supplied positionally, each typed by the constructor parameter in
    // that slot, with the application cast to AppClass as the last argument.
    viewModel {
        MainViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            androidApplication() as AppClass
        )
    }
    // androidContext() and androidApplication() both come from the Android Koin setup. The boiler,
    // buffer and buffer switch detail view models receive the context, while most others receive
    // the application.
    viewModel {
        BoilerDetailViewModel(
            context = androidContext(),
            repo = get(),
            systemRepo = get(),
            bufferRepository = get()
        )
    }
    viewModel {
        BufferDetailViewModel(
            context = androidContext(),
            repo = get(),
            boilerRepo = get(),
            systemRepo = get()
        )
    }
    viewModel {
        BufferSwitchDetailViewModel(
            context = androidContext(),
            bufferRepo = get(),
            boilerRepo = get(),
            systemRepo = get()
        )
    }
    viewModel {
        SolarDetailViewModel(
            app = androidApplication(),
            solarRepo = get(),
            systemRepo = get()
        )
    }
    viewModel {
        SettingsViewModel(
            systemRepository = get(),
            userRepository = get(),
            logout = get()
        )
    }
    // The ProgramScreenPayload passed by the caller is forwarded unchanged. The edit definition
    // below takes the same payload type and the same program lookup use case type, so the detail
    // and edit screens are built from matching inputs.
    viewModel { (payload: ProgramScreenPayload) ->
        ProgramDetailViewModel(
            payload = payload,
            systemRepository = get(),
            circuitRepository = get(),
            hotWaterRepository = get(),
            bufferRepository = get(),
            boilerRepository = get(),
            getProgramForProgramScreenPayloadUseCase = get(),
        )
    }
    viewModel { (payload: ProgramScreenPayload) ->
        ProgramEditViewModel(
            payload = payload,
            circuitRepository = get(),
            bufferRepository = get(),
            hotWaterRepository = get(),
            systemRepository = get(),
            levelsRepository = get(),
            boilerRepository = get(),
            getProgramForProgramScreenPayloadUseCase = get(),
        )
    }
    viewModel {
        TimeAndTempEditViewModel(get(), get())
    }
    viewModel {
        SystemComponentsViewModel(get(), get(), get())
    }
    // This view model has no dependencies, so Koin only manages its per-owner lifecycle.
    viewModel {
        ProgramTemperatureEditViewModel()
    }
    viewModel {
        ProtectedSettingsViewModel(get())
    }
    viewModel {
        CircuitSelectionViewModel(get())
    }
    viewModel {
        CircuitHeatingProgramsViewModel(get(), get())
    }
    viewModel {
        SystemHeatingProgramsViewModel(get())
    }
    viewModel {
        HomeSettingsViewModel(get(), get())
    }
    // The application is passed positionally ahead of three dependencies that are resolved by
    // type; the hot water circuit definition follows the same shape.
    viewModel {
        HeatingCircuitViewModel(androidApplication(), get(), get(), get())
    }
    viewModel {
        HotWaterCircuitViewModel(androidApplication(), get(), get(), get())
    }
    viewModel {
        NotificationsSettingsViewModel(get())
    }
    viewModel {
        WebViewViewModel(
            userRepository = get()
        )
    }
    viewModel {
        AccountSettingsDevicesViewModel(get(), get())
    }
    // The SystemComponent comes from the caller's parameters rather than from the graph, so
    // requesting this view model without parametersOf fails. The boiler mode definition further
    // down needs the same parameter type.
    viewModel { (component: SystemComponent) ->
        LevelsViewModel(
            application = androidApplication(),
            component = component,
            levelsRepo = get(),
            systemRepo = get()
        )
    }
    // Here, and in the other add-system and energy pilot definitions, the SavedStateHandle is
    // resolved through get(). This differs from the login definition, which builds its own empty
    // handle.
    viewModel {
        SystemSearchViewModel(
            application = androidApplication(),
            savedStateHandle = get(),
            wifiManager = get(),
            systemRepository = get(),
            setMacAddressOfConnectingSystemUseCase = get(),
        )
    }
    viewModel {
        SystemScanViewModel(
            application = androidApplication(),
            systemRepository = get()
        )
    }
    // The only dependency is the SavedStateHandle resolved for the requesting screen.
    viewModel {
        InfoScreenViewModel(savedStateHandle = get())
    }
    viewModel {
        PrepareScreenViewModel(savedStateHandle = get(), systemRepository = get())
    }
    viewModel {
        ConfigurationReviewViewModel(
            app = androidApplication(),
            savedStateHandle = get(),
            systemRepository = get(),
            circuitRepo = get(),
            boilerRepo = get(),
        )
    }
    // The Boolean from parametersOf, named wifiNetworkDetected here, is passed straight through as
    // forceDemoMode. A caller must supply it as the first parameter.
    viewModel { (wifiNetworkDetected: Boolean) ->
        ConfigureSystemViewModel(
            application = androidApplication(),
            savedStateHandle = get(),
            forceDemoMode = wifiNetworkDetected,
            systemRepo = get(),
            wifiManager = get()
        )
    }
    // As with the configure screen, the caller's Boolean, named connectToOrgNetwork here, becomes
    // forceDemoMode without any transformation.
    viewModel { (connectToOrgNetwork: Boolean) ->
        WifiPairingViewModel(
            application = androidApplication(),
            savedStateHandle = get(),
            forceDemoMode = connectToOrgNetwork,
            wifiManager = get(),
            systemRepo = get()
        )
    }
    viewModel {
        SystemActivationViewModel(
            application = androidApplication(),
            userRepository = get(),
            wifiManager = get(),
            systemRepository = get()
        )
    }
    // This view model needs only the user and system repositories, with no Android context and no
    // creation parameter.
    viewModel {
        SystemOverviewViewModel(
            userRepository = get(),
            systemRepository = get()
        )
    }
    viewModel {
        BaseSettingsStartViewModel(
            application = androidApplication(),
            baseSettingsRepo = get(),
            systemRepository = get()
        )
    }
    // app is resolved by type with get() rather than through androidApplication(), so the graph
    // must expose whatever type that constructor parameter declares. The document list definition
    // does the same.
    viewModel {
        DirectConnectionViewModel(
            app = get(),
            systemRepository = get(),
            directConnectionManager = get(),
        )
    }
    viewModel {
        DeviceInfoViewModel(
            application = androidApplication(),
            settingsRepository = get()
        )
    }
    // Named and positional arguments are mixed here. application is named in the first position,
    // and the two get() calls fill the next two constructor parameters in declaration order.
    viewModel {
        DateTimeViewModel(
            application = androidApplication(),
            get(),
            get()
        )
    }
    viewModel {
        NetworkSettingsOverviewViewModel(androidApplication(), get())
    }
    // The LanWifiNetworkInfoType from the caller is placed second, between the application and the
    // resolved repository. One definition therefore serves whichever network type the caller
    // chooses.
    viewModel { (type: LanWifiNetworkInfoType) ->
        NetworkSettingsViewModel(androidApplication(), type, get())
    }
    viewModel {
        CertificateSettingsViewModel(
            application = androidApplication(),
            basicSettingsRepository = get(),
            systemRepository = get()
        )
    }
    // The component is named explicitly, so its position among the arguments does not matter,
    // unlike the positional network definition above.
    viewModel { (component: SystemComponent) ->
        BoilerModeViewModel(
            component = component,
            app = androidApplication(),
            repo = get(),
            systemRepo = get()
        )
    }
    viewModel {
        OverviewViewModel(
            app = androidApplication(),
            systemRepository = get(),
            baseComponentRepository = get(),
            actuatorTestManager = get()
        )
    }
    viewModel {
        ActuatorTestStartViewModel(
            app = androidApplication() as AppClass,
            systemRepository = get(),
            circuitRepository = get(),
            actuatorTestManager = get()
        )
    }
    // The OverviewScreenEvent.OpenActuatorTest value passed by the caller becomes testData. The
    // detail view model is built directly from that event instance rather than from anything in
    // the graph.
    viewModel { (test: OverviewScreenEvent.OpenActuatorTest) ->
        TestDetailViewModel(
            testData = test,
            systemComponentRepository = get(),
            systemRepository = get(),
            actuatorTestManager = get(),
            app = androidApplication() as AppClass
        )
    }
    // The only dependency is the pairing-log use case resolved from the graph.
    viewModel {
        AddSystemParentViewModel(uploadAndClearCurrentPairingLogUseCase = get())
    }
    // Like the direct connection definition, app is resolved by type rather than supplied by
    // androidApplication().
    viewModel {
        DocumentListViewModel(
            app = get(),
            systemRepository = get(),
            uploadAttachmentToSystemUseCase = get()
        )
    }
    viewModel {
        StatisticsViewModel(statisticsRepository = get(), systemRepository = get())
    }
    viewModel {
        CustomPackagesViewModel(get())
    }
    // The caller supplies the FullscreenChartContract.Arguments instance. Chart data comes from
    // the same repository type that the statistics definition above resolves.
    viewModel { (arguments: FullscreenChartContract.Arguments) ->
        FullscreenChartViewModel(
            arguments = arguments,
            statisticsRepository = get()
        )
    }
    // This definition resolves the same tariff use case type that SystemViewModel receives,
    // alongside the boiler, circuit, system and hot water repositories.
    viewModel {
        EnergyPilotViewModel(
            savedStateHandle = get(),
            getEnergyPilotTariffUseCase = get(),
            boilerRepository = get(),
            circuitRepository = get(),
            systemRepository = get(),
            hotWaterRepository = get(),
        )
    }
    // Three separate tariff use cases are resolved: one for listing tariffs, one for reading
    // supplier details and one for updating the supplier. They come together with a Koin-resolved
    // SavedStateHandle.
    viewModel {
        ElectricityTariffsBottomSheetViewModel(
            savedStateHandle = get(),
            getEnergyPilotTariffListUseCase = get(),
            getEnergyPilotTariffSupplierDetailsUseCase = get(),
            updateEnergyPilotTariffSupplierUseCase = get()
        )
    }
}
