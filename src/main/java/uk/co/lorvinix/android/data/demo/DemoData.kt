/*
 * Builds a fixed, in-memory set of five demo heating systems, plus a demo user, one notification
 * and four devices, all created once when DemoData is first accessed. Each createSystemN follows
 * the same path: createSystem gives the system its id, resource-based name and city and one owner
 * user. DemoComponent then builds each component, a with block fills in its readings, and
 * addComponent appends it to the matching list on the system. The public properties are
 * initialised top to bottom, so systems must stay above systemsWithMetaData and notification,
 * which read its size and first entry. Every string comes from getString on a_2.a, so that value
 * must be ready before DemoData is first touched.
 */
package uk.co.lorvinix.android.data.demo

import X6.a_2
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhase
import uk.co.lorvinix.android.data.boiler.model.HybridOperatingMode
import uk.co.lorvinix.android.data.boiler.model.HybridSGReadyState
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.buffer.model.BufferModuleFunction
import uk.co.lorvinix.android.data.buffer.model.BufferOperationMode
import uk.co.lorvinix.android.data.buffer.model.BufferWVFBPLMOperationMode
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.device.model.Device
import uk.co.lorvinix.android.data.device.model.DevicePlatform
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelectionAeroWinEvo
import uk.co.lorvinix.android.data.notification.model.Notification
import uk.co.lorvinix.android.data.notification.model.NotificationType
import uk.co.lorvinix.android.data.solar.model.Solar
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.model.ResponseMeta
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemResponseWithMetaData
import uk.co.lorvinix.android.data.system.model.SystemUser
import uk.co.lorvinix.android.data.system.model.UserPermission
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.data.user.model.User
import uk.co.lorvinix.android.utils.extensions.getAppDeviceId

object DemoData {
    /**
     * Routes a component to the one list on the system that matches its runtime type. The when has
     * no else branch, so a component of any other type is dropped without error. No duplicate
     * check is made, so calling this twice with the same component lists it twice.
     */
    private fun addComponent(component: ISystemComponent, system: SystemModel) {
        when (component) {
            is Circuit -> {
                // A null list becomes a fresh empty list, so the first component of a kind yields
                // a one-element list. toMutableList always copies, and the copy is assigned back,
                // so a reference taken to the old list before this call does not see the new
                // entry.
                val newComponentList = system.circuits?.toMutableList() ?: mutableListOf()
                newComponentList.add(component)
                system.circuits = newComponentList
            }

            is Boiler -> {
                val newComponentList = system.boilers?.toMutableList() ?: mutableListOf()
                newComponentList.add(component)
                system.boilers = newComponentList
            }

            is Buffer -> {
                val newComponentList = system.buffers?.toMutableList() ?: mutableListOf()
                newComponentList.add(component)
                system.buffers = newComponentList
            }

            is HotWater -> {
                val newComponentList = system.hotWater?.toMutableList() ?: mutableListOf()
                newComponentList.add(component)
                system.hotWater = newComponentList
            }

            is Solar -> {
                val newComponentList = system.solars?.toMutableList() ?: mutableListOf()
                newComponentList.add(component)
                system.solars = newComponentList
            }
        }
    }

    /**
     * Builds a system with one heating circuit, one boiler from createBioWin and one buffer from
     * createBPLM. Each goes to its own list, so the order of the three addComponent calls only
     * matters among components of the same type.
     */
    private fun createSystem1(): SystemModel {
        val systemId = "system1"
        // Read once per builder and used only for getString lookups. Every system shares the same
        // demo_city string.
        val appContext = a_2.a
        val systemName = appContext.getString(R.string.demo_system_biowin2)
        val city = appContext.getString(R.string.demo_city)

        val demoSystem = createSystem(systemId, systemName, city)

        // Circuit
        val circuit = DemoComponent.createCircuit(
            systemId = demoSystem.id,
            name = appContext.getString(R.string.demo_circuit_floor1),
            demandHeating = true,
        )
        // Sets readings on the circuit after creation rather than through createCircuit. These
        // values are copied verbatim into systems 2, 4 and 5, so a change here does not carry over
        // to them.
        with(circuit) {
            heatingProgramId = HeatingProgramType.program1.key
            temperatureOutside = 7f
            temperatureRoom = 22f
            temperatureFlow = 54f
            temperatureWater = 56f
            temperatureHeating = 22f
            temperatureSinking = 18f
            temperatureSingleCharge = 65f
            targetTemperatureRoom = 21f
            targetTemperatureWater = 55f
        }

        addComponent(circuit, demoSystem)

        // Boiler
        val boiler = DemoComponent.createBioWin(
            systemId = demoSystem.id,
        )
        // createBioWin is called with only the system id here, unlike system 2, which also passes
        // serialDevice and nodeAddress.
        with(boiler) {
            operatingPhase = BoilerOperatingPhase.burnerLocked
            temperatureCurrent = 29.7f
            // Each runtime field stores a Float produced from a Duration through d and then c.
            // Only the integer argument varies between fields.
            operatingHours = Duration.d(76).c.toFloat()
            temperatureExhaustGas = 45.1f
            temperatureCombustionChamber = 28.4f
            currentPower = 0f
            temperatureTarget = 0f
            runtimeCleaning = Duration.d(1426).c.toFloat()
            runtimeMainCleaning = Duration.d(2941).c.toFloat()
            runtimeMaintenance = Duration.d(2941).c.toFloat()
            burnerStartsCount = 51

            pelletsConsumptionTotal = 0.2f
            pelletsConsumptionFilling = 0.1f
            fillPercentageReserve = 30f
            fillPercentageStorage = 60f
            consumptionRinsingWater = 0.5f

            // Cleared explicitly so this demo boiler carries no error code, whatever default
            // createBioWin leaves.
            localErrorCode = null
        }
        addComponent(boiler, demoSystem)

        // Buffer
        val buffer = DemoComponent.createBPLM(demoSystem.id)
        // The BPLM buffer is described by three temperatures, TPE, TPA and TPT, unlike the WVF
        // buffer in system 4.
        with(buffer) {
            temperatureTPE = 76f
            temperatureTPA = 62f
            temperatureTPT = 58f
            operationModeWVFBPLM = BufferWVFBPLMOperationMode.automatic
        }
        addComponent(buffer, demoSystem)

        return demoSystem
    }

    /**
     * Same circuit and buffer as system 1, but with three heat-source components instead of one
     * boiler: the boiler, an AeroWIN unit and a hybrid unit. The latter two are routed by
     * addComponent according to whatever type DemoComponent returns.
     */
    private fun createSystem2(): SystemModel {
        val systemId = "system2"
        val appContext = a_2.a
        val systemName = appContext.getString(R.string.demo_system_biowin2_hybrid)
        val city = appContext.getString(R.string.demo_city)

        val demoSystem = createSystem(systemId, systemName, city)

        // Circuit
        val circuit = DemoComponent.createCircuit(
            systemId = demoSystem.id,
            name = appContext.getString(R.string.demo_circuit_floor1),
            demandHeating = true,
        )
        with(circuit) {
            heatingProgramId = HeatingProgramType.program1.key
            temperatureOutside = 7f
            temperatureRoom = 22f
            temperatureFlow = 54f
            temperatureWater = 56f
            temperatureHeating = 22f
            temperatureSinking = 18f
            temperatureSingleCharge = 65f
            targetTemperatureRoom = 21f
            targetTemperatureWater = 55f
        }

        addComponent(circuit, demoSystem)

        // Boiler
        val boiler = DemoComponent.createBioWin(
            systemId = demoSystem.id,
            serialDevice = 50,
            nodeAddress = 0,
        )
        // Boiler readings match system 1 except for consumptionRinsingWater and operatingMode. The
        // boiler is built with serialDevice 50 and nodeAddress 0, and the two units below pass 50
        // with 1 and 2.
        with(boiler) {
            operatingPhase = BoilerOperatingPhase.burnerLocked
            temperatureCurrent = 29.7f
            operatingHours = Duration.d(76).c.toFloat()
            temperatureExhaustGas = 45.1f
            temperatureCombustionChamber = 28.4f
            currentPower = 0f
            temperatureTarget = 0f
            runtimeCleaning = Duration.d(1426).c.toFloat()
            runtimeMainCleaning = Duration.d(2941).c.toFloat()
            runtimeMaintenance = Duration.d(2941).c.toFloat()
            burnerStartsCount = 51

            pelletsConsumptionTotal = 0.2f
            pelletsConsumptionFilling = 0.1f
            fillPercentageReserve = 30f
            fillPercentageStorage = 60f
            // Null here, whereas system 1 sets 0.5, so the two demos differ in whether this
            // reading is present at all.
            consumptionRinsingWater = null

            // Only this boiler sets operatingMode; no other system in this object assigns it.
            operatingMode = 9
        }
        addComponent(boiler, demoSystem)

        // AeroWIN boiler
        val aeroWinBoiler = DemoComponent.createAeroWin(demoSystem.id, 50, 1)
        // Heat-pump readings are all at rest or averaged. currentPower and copCurrent are 0,
        // matching the standby phase, while the history fields keep non-zero totals.
        with(aeroWinBoiler) {
            operatingPhase = BoilerOperatingPhase.standby
            copCurrent = 0f
            temperatureFlow = 35.4f
            currentPower = 0f
            targetTemperatureFlow = 35.1f
            copAverageHeatingToday = 4f
            copAverageWaterToday = 0f
            operatingHoursHeating = Duration.d(4971).c.toFloat()
            operatingHoursHeatingToday = Duration.d(0).c.toFloat()
            operatingHoursWater = Duration.d(735).c.toFloat()
            operatingHoursWaterToday = Duration.d(0).c.toFloat()
            startsCount = 3050
            heatAmountHeating = 15.4f
            heatAmountHeatingToday = 0.8f
            heatAmountWater = 4.6f
            heatAmountWaterToday = 0f
        }
        addComponent(aeroWinBoiler, demoSystem)

        // Hybridlogic unit
        val hybridLogicUnit = DemoComponent.createHybrid(demoSystem.id, 50, 2)
        // The hybrid unit carries only mode, regulation temperature and input states; it gets no
        // temperature readings of its own.
        with(hybridLogicUnit) {
            operatingModeHybrid = HybridOperatingMode.automatic
            temperatureOutsideRegulation = 14.5f
            hybridSGReadyState = HybridSGReadyState.off
            statusInputPV = 0
        }
        addComponent(hybridLogicUnit, demoSystem)

        // Buffer
        val buffer = DemoComponent.createBPLM(demoSystem.id)
        with(buffer) {
            temperatureTPE = 76f
            temperatureTPA = 62f
            temperatureTPT = 58f
            operationModeWVFBPLM = BufferWVFBPLMOperationMode.automatic
        }
        addComponent(buffer, demoSystem)

        return demoSystem
    }

    /**
     * Builds a system with one circuit, an AeroWinEvo unit and a hot-water component, with no
     * boiler or buffer. The circuit and hot water both use ProgramType.aeroWINEvo rather than the
     * default program createCircuit would otherwise apply.
     */
    private fun createSystem3(): SystemModel {
        val systemId = "system3"
        val appContext = a_2.a
        val systemName = appContext.getString(R.string.demo_system_aerowin)
        val city = appContext.getString(R.string.demo_city)

        val demoSystem = createSystem(systemId, systemName, city)

        // Circuit
        val circuit = DemoComponent.createCircuit(
            systemId = demoSystem.id,
            name = appContext.getString(R.string.demo_circuit_floor1),
            program = ProgramType.aeroWINEvo,
            demandHeating = false,
        )
        // demandHeating is false here, and the room reading (22.8) sits above the target (22),
        // unlike systems 1, 2 and 4, where demand is true.
        with(circuit) {
            heatingProgramId = HeatingProgramType.program1.key
            temperatureOutside = 7f
            temperatureRoom = 22.8f
            temperatureFlow = 29.7f
            temperatureWater = 56f
            temperatureHeating = 22f
            temperatureSinking = 18f
            temperatureSingleCharge = 65f
            targetTemperatureRoom = 22f
            targetTemperatureWater = 55f
        }

        addComponent(circuit, demoSystem)

        // AeroWIN boiler
        val aeroWinBoiler = DemoComponent.createAeroWinEvo(demoSystem.id, 50, 0)
        // Added with no overrides, so every reading is whatever createAeroWinEvo sets.
        addComponent(aeroWinBoiler, demoSystem)

        // Hot water
        val hotWater = DemoComponent.createHotWater(demoSystem.id, ProgramType.aeroWINEvo, FunctionType.hotWater, 50, 2)
        // createHotWater receives the program type, the hotWater function type and the numbers 50
        // and 2 positionally. The with block then sets its operation selection and temperatures.
        with(hotWater) {
            operationSelectionAeroWinEvo = HotWaterOperationSelectionAeroWinEvo.automatic
            temperatureWater = 56f
            targetTemperatureWater = 55f
            singleChargeActive = false
            temperatureSingleCharge = 60f

            // Replaces the hot-water program with the one from
            // DemoProgram.createDedicatedWaterProgram, built fresh for this component.
            program = DemoProgram.createDedicatedWaterProgram()
        }
        addComponent(hotWater, demoSystem)

        return demoSystem
    }

    /**
     * Builds a system with one circuit, a log-burning boiler from createLogWin and a WVF buffer.
     * The circuit values are the same as in system 1.
     */
    private fun createSystem4(): SystemModel {
        val systemId = "system4"
        val appContext = a_2.a
        val systemName = appContext.getString(R.string.demo_system_logwin)
        val city = appContext.getString(R.string.demo_city)

        val demoSystem = createSystem(systemId, systemName, city)

        // Circuit
        val circuit = DemoComponent.createCircuit(
            systemId = demoSystem.id,
            name = appContext.getString(R.string.demo_circuit_floor1),
            demandHeating = true,
        )
        with(circuit) {
            heatingProgramId = HeatingProgramType.program1.key
            temperatureOutside = 7f
            temperatureRoom = 22f
            temperatureFlow = 54f
            temperatureWater = 56f
            temperatureHeating = 22f
            temperatureSinking = 18f
            temperatureSingleCharge = 65f
            targetTemperatureRoom = 21f
            targetTemperatureWater = 55f
        }

        addComponent(circuit, demoSystem)

        // Boiler
        val boiler = DemoComponent.createLogWin(
            systemId = demoSystem.id,
        )
        with(boiler) {
            operatingPhase = BoilerOperatingPhase.modulationMode
            temperatureCurrent = 65f
            operatingHours = Duration.d(1453).c.toFloat()
            temperatureExhaustGas = 42f
            temperatureCombustionChamber = 72f
            preheatProcessCount = 276
            // Stored as a string exactly as written, not as a number.
            operationState = "0340"
        }
        addComponent(boiler, demoSystem)

        // Buffer
        val buffer = DemoComponent.createWVF(demoSystem.id)
        // Unlike the BPLM buffer, the WVF buffer is described by top, middle and bottom
        // temperatures plus a load percentage, sharing only operationModeWVFBPLM.
        with(buffer) {
            temperatureTop = 76f
            temperatureMiddle = 62f
            temperatureBottom = 60f
            loadPercentage = 81f
            operationModeWVFBPLM = BufferWVFBPLMOperationMode.automatic
        }
        addComponent(buffer, demoSystem)

        return demoSystem
    }

    /**
     * Builds a cascade system: two circuits, two boilers and one cascade module. Values on the
     * module are chosen to agree with the two boilers, so edits to one side should be mirrored on
     * the other to keep the demo consistent.
     */
    private fun createSystem5(): SystemModel {
        val systemId = "system5"
        val appContext = a_2.a
        val systemName = appContext.getString(R.string.demo_system_purowin_cascade)
        val city = appContext.getString(R.string.demo_city)

        val demoSystem = createSystem(systemId, systemName, city)

        // Circuit 1
        val circuit = DemoComponent.createCircuit(
            systemId = demoSystem.id,
            name = appContext.getString(R.string.demo_circuit_floor1),
            nodeAddress = 0,
            demandHeating = true,
        )
        // The first circuit is created with nodeAddress 0 and the second with nodeAddress 2. The
        // circuits list therefore holds them in that order, because both go through the same
        // branch of addComponent.
        with(circuit) {
            heatingProgramId = HeatingProgramType.program1.key
            temperatureOutside = 7f
            temperatureRoom = 22f
            temperatureFlow = 54f
            temperatureWater = 56f
            temperatureHeating = 22f
            temperatureSinking = 18f
            temperatureSingleCharge = 65f
            targetTemperatureRoom = 21f
            targetTemperatureWater = 55f
        }

        addComponent(circuit, demoSystem)

        // Circuit 2
        val circuit2 = DemoComponent.createCircuit(
            systemId = demoSystem.id,
            name = appContext.getString(R.string.demo_circuit_floor2),
            nodeAddress = 2,
            demandHeating = false,
        )
        // Differs from the first circuit only in its heating program (program2 instead of
        // program1) and in demandHeating being false.
        with(circuit2) {
            heatingProgramId = HeatingProgramType.program2.key
            temperatureOutside = 7f
            temperatureRoom = 22f
            temperatureFlow = 54f
            temperatureWater = 56f
            temperatureHeating = 22f
            temperatureSinking = 18f
            temperatureSingleCharge = 65f
            targetTemperatureRoom = 21f
            targetTemperatureWater = 55f
        }

        addComponent(circuit2, demoSystem)

        // Boiler 1
        val boiler1 = DemoComponent.createPuroWin(
            systemId = demoSystem.id,
            serialDevice = 60,
        )
        // remoteName is the only field telling the two boilers apart by name; both are built with
        // createPuroWin and differ only in serialDevice (60 and 61).
        with(boiler1) {
            remoteName = "PuroWIN 1"

            operatingPhase = BoilerOperatingPhase.modulationMode
            temperatureTarget = 65f
            temperatureCurrent = 65f
            operatingHours = Duration.d(765).c.toFloat()
            temperatureExhaustGas = 42f
            temperatureCombustionChamber = 72f
            currentPower = 85f
            burnerStartsCount = 423
            runtimeCleaning = Duration.d(246).c.toFloat()
            runtimeMainCleaning = Duration.d(796).c.toFloat()
            runtimeMaintenance = Duration.d(1043).c.toFloat()
            // Both boilers set typePuroWin to 0.
            typePuroWin = 0
        }

        addComponent(boiler1, demoSystem)

        // Boiler 2
        val boiler2 = DemoComponent.createPuroWin(
            systemId = demoSystem.id,
            serialDevice = 61,
        )
        with(boiler2) {
            remoteName = "PuroWIN 2"

            // The second boiler is idle: standby phase with currentPower 0, which the cascade
            // module mirrors in currentPowerBoiler2.
            operatingPhase = BoilerOperatingPhase.standby
            temperatureTarget = 40f
            temperatureCurrent = 42f
            operatingHours = Duration.d(234).c.toFloat()
            temperatureExhaustGas = 24f
            temperatureCombustionChamber = 42f
            currentPower = 0f
            burnerStartsCount = 134
            runtimeCleaning = Duration.d(431).c.toFloat()
            runtimeMainCleaning = Duration.d(976).c.toFloat()
            runtimeMaintenance = Duration.d(1530).c.toFloat()
            typePuroWin = 0
        }

        addComponent(boiler2, demoSystem)

        // Cascade Module
        val cascade = DemoComponent.createCascade(demoSystem.id)
        // The module's readings echo the boilers: temperatureBoiler and targetTemperatureBoiler
        // are 65, the same as boiler 1's current and target temperature.
        with(cascade) {
            temperatureTPE = 65f
            temperatureTPA = 55f
            moduleFunction = BufferModuleFunction.buffer2
            functionSelection = 0
            temperatureBoiler = 65f
            // Matches the two boilers added above. Adding a third boiler without raising this
            // count would make the module and the boiler list disagree.
            countHeatGenerators = 2

            targetTemperatureBuffer = 65f
            targetTemperatureBoiler = 65f
            operationMode = BufferOperationMode.automatic
            // Slots 1 and 2 copy the powers set on boiler1 (85) and boiler2 (0). Slots 3 and 4 are
            // 0 because only two generators exist.
            currentPowerBoiler1 = 85f
            currentPowerBoiler2 = 0f
            currentPowerBoiler3 = 0f
            currentPowerBoiler4 = 0f
        }

        addComponent(cascade, demoSystem)

        return demoSystem
    }

    /**
     * Every system gets its own SystemUser with the fixed id system_user and Owner permission.
     * Only systemId differs, so the same demo person owns all five systems.
     */
    private fun createDemoSystemUser(systemId: String): SystemUser {
        val appContext = a_2.a

        return SystemUser(
            userId = "system_user",
            name = appContext.getString(R.string.demo_user_name),
            email = appContext.getString(R.string.demo_user_email),
            permission = UserPermission.Owner,
            systemId = systemId,
        )
    }

    /**
     * Shared starting point for every createSystemN: each system begins with status 0, lastSeen
     * null and a single owner user, and components are added afterwards by addComponent.
     */
    private fun createSystem(
        systemId: String,
        name: String,
        city: String,
        url: String = "",
    ): SystemModel {
        // The component lists are not passed here. addComponent assigns each list the first time a
        // component of that kind is added, and a kind with no components is never assigned here.
        return SystemModel(
            id = systemId,
            name = name,
            city = city,
            status = 0,
            url = url,
            lastSeen = null,
            users = listOf(createDemoSystemUser(systemId)),
        )
    }

    /**
     * Demo User.
     */
    fun createDemoUser(): User {
        // Called once to initialise user below, and can also be called again to get a new User
        // built from the same resources. Name and email come from the same resources as
        // createDemoSystemUser, so the account user and every system owner show the same identity.
        val appContext = a_2.a

        return User(
            id = "demo_user",
            name = appContext.getString(R.string.demo_user_name),
            email = appContext.getString(R.string.demo_user_email),
            emailVerified = true,
            address = appContext.getString(R.string.demo_user_address1),
            companyName = "",
            postalCode = appContext.getString(R.string.demo_user_postcode),
            city = appContext.getString(R.string.demo_user_city),
            countryCode = appContext.getString(R.string.demo_user_country_code),
            newsletter = true,
        )
    }

    /**
     * Builds a single unread notification of type Ok for the given system. Its timestamp is
     * computed when this runs, which happens once, when notification is initialised.
     */
    private fun createNotification(systemId: String): Notification {
        val appContext = a_2.a

        // body and html both use demo_account_notification_body, so the two fields always hold the
        // same text.
        return Notification(
            id = "demo_notification",
            type = NotificationType.Ok,
            systemId = systemId,
            timeStamp = org.threeten.bp.a_2.c().let { clock -> ZonedDateTime.y(clock.b(), clock.a()) },
            subject = appContext.getString(R.string.demo_account_notification_title),
            body = appContext.getString(R.string.demo_account_notification_body),
            html = appContext.getString(R.string.demo_account_notification_body),
            isRead = false,
        )
    }

    /**
     * Built once, in order system1 through system5. Each createSystemN builds fresh objects, so no
     * component is shared between systems.
     */
    val systems = listOf(
        createSystem1(),
        createSystem2(),
        createSystem3(),
        createSystem4(),
        createSystem5(),
    )

    /**
     * The last argument is systems.size, which is 5 here. It depends on systems already being
     * initialised, so this property must stay below systems.
     */
    val systemsWithMetaData = SystemResponseWithMetaData(
        meta = ResponseMeta(1, 20, 1, systems.size),
        data = systems,
    )

    /**
     * The only var here. The demo user can be replaced at runtime while the systems, notification
     * and devices stay fixed after initialisation.
     */
    var user = createDemoUser()

    /**
     * Attached to the first system's id ("system1"). first() throws if systems is empty, so
     * systems must stay non-empty and declared above this line.
     */
    val notification = createNotification(
        systemId = systems.first().id
    )

    /**
     * Builds four devices with ids 1 to 4. Only the first takes its identifier from getAppDeviceId
     * on a_2.a; the others use fixed identifier strings. The second to fourth apply B with 1, 2
     * and 3 to their created and modified times, while the first does not.
     */
    private fun createDevices() = listOf(
        Device(
            id = "1",
            name = "My Galaxy",
            created = LocalDateTime.D(ZoneId.o("Z")),
            modified = LocalDateTime.D(ZoneId.o("Z")),
            identifier = a_2.a.getAppDeviceId(),
            platform = DevicePlatform.ANDROID,
            model = "Samsung Galaxy s10e"
        ),
        Device(
            id = "2",
            name = "Tablet Home",
            created = LocalDateTime.D(ZoneId.o("Z")).B(1),
            modified = LocalDateTime.D(ZoneId.o("Z")).B(1),
            identifier = "identifier-1",
            platform = DevicePlatform.ANDROID,
            model = "Nexus Tab 5"
        ),
        Device(
            id = "3",
            name = "Google Chrome",
            created = LocalDateTime.D(ZoneId.o("Z")).B(2),
            modified = LocalDateTime.D(ZoneId.o("Z")).B(2),
            identifier = "identifier-2",
            platform = DevicePlatform.WEB,
            model = "Windows"
        ),
        Device(
            id = "4",
            name = "My iPhone",
            created = LocalDateTime.D(ZoneId.o("Z")).B(3),
            modified = LocalDateTime.D(ZoneId.o("Z")).B(3),
            identifier = "identifier-3",
            platform = DevicePlatform.IOS,
            model = "iPhone 13 Pro"
        )
    )

    /**
     * Built once, when DemoData is first initialised, so the created and modified times stay fixed
     * for the lifetime of the object.
     */
    val devices = createDevices()
}
