/*
 * Connects the app's abstract MainAppDatabase to Room by describing twelve tables and handing out
 * one DAO per interface. Room first gets a RoomOpenDelegate from createOpenDelegate. On an empty
 * file it runs createAllTables. On an older file it runs onPreMigrate, the migrations,
 * onValidateSchema and then onPostMigrate. On each open it calls onOpen, which starts the
 * invalidation tracker built by createInvalidationTracker. The table names are repeated in the
 * tracker list, clearAllTables, the CREATE and DROP statements and the validation blocks, and
 * every copy must spell each table the same way. Each DAO is built lazily from this database
 * object the first time its getter is called.
 */
package uk.co.lorvinix.android.data.database

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult

import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers


import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration


import kotlin.reflect.KClass

import uk.co.lorvinix.android.data.boiler.repo.BoilerDao
import uk.co.lorvinix.android.data.boiler.repo.BoilerDao_Impl
import uk.co.lorvinix.android.data.buffer.repo.BufferDao
import uk.co.lorvinix.android.data.buffer.repo.BufferDao_Impl
import uk.co.lorvinix.android.data.circuit.repo.CircuitDao
import uk.co.lorvinix.android.data.circuit.repo.CircuitDao_Impl
import uk.co.lorvinix.android.data.device.repo.DeviceDao
import uk.co.lorvinix.android.data.device.repo.DeviceDao_Impl
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterDao
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterDao_Impl
import uk.co.lorvinix.android.data.notification.repo.InvitationsDao
import uk.co.lorvinix.android.data.notification.repo.InvitationsDao_Impl
import uk.co.lorvinix.android.data.notification.repo.NotificationDao
import uk.co.lorvinix.android.data.notification.repo.NotificationDao_Impl
import uk.co.lorvinix.android.data.solar.repo.SolarDao
import uk.co.lorvinix.android.data.solar.repo.SolarDao_Impl
import uk.co.lorvinix.android.data.system.repo.SystemActivationDao
import uk.co.lorvinix.android.data.system.repo.SystemActivationDao_Impl
import uk.co.lorvinix.android.data.system.repo.SystemDao
import uk.co.lorvinix.android.data.system.repo.SystemDao_Impl
import uk.co.lorvinix.android.data.user.repo.ComponentSortingDao
import uk.co.lorvinix.android.data.user.repo.ComponentSortingDao_Impl
import uk.co.lorvinix.android.data.user.repo.UserDao
import uk.co.lorvinix.android.data.user.repo.UserDao_Impl


/**
 * Tables are only ever named by string literals, and those literals must match the names SQLite
 * reports back. Renaming a table therefore means editing createAllTables, dropAllTables, the
 * tracker list, clearAllTables and the matching validation block together. If one of them is left
 * behind, validation fails, or that method acts on a table name that no longer exists.
 */
class MainAppDatabase_Impl : MainAppDatabase() {
  /**
   * Kotlin's lazy uses synchronized initialisation by default. The first userDao() call builds
   * UserDao_Impl exactly once, even if several threads call at the same time, and every later call
   * returns that instance. A DAO that is never requested is never constructed.
   */
  private val _userDao: Lazy<UserDao> = lazy {
      UserDao_Impl(this)
  }

  /**
   * Same once-only construction as _userDao; SystemDao_Impl receives this database object as its
   * only argument.
   */
  private val _systemDao: Lazy<SystemDao> = lazy {
      SystemDao_Impl(this)
  }

  private val _systemActivationDao: Lazy<SystemActivationDao> = lazy {
      SystemActivationDao_Impl(this)
  }

  private val _circuitDao: Lazy<CircuitDao> = lazy {
      CircuitDao_Impl(this)
  }

  private val _boilerDao: Lazy<BoilerDao> = lazy {
      BoilerDao_Impl(this)
  }

  private val _bufferDao: Lazy<BufferDao> = lazy {
      BufferDao_Impl(this)
  }

  private val _solarDao: Lazy<SolarDao> = lazy {
      SolarDao_Impl(this)
  }

  private val _hotWaterDao: Lazy<HotWaterDao> = lazy {
      HotWaterDao_Impl(this)
  }

  private val _notificationDao: Lazy<NotificationDao> = lazy {
      NotificationDao_Impl(this)
  }

  private val _invitationsDao: Lazy<InvitationsDao> = lazy {
      InvitationsDao_Impl(this)
  }

  /**
   * DeviceDao_Impl is constructed on the first deviceDao() call and then reused for the lifetime
   * of this database object.
   */
  private val _deviceDao: Lazy<DeviceDao> = lazy {
      DeviceDao_Impl(this)
  }

  /**
   * The last of the twelve lazy DAO holders. Each holder has exactly one matching getter at the
   * end of the class and one entry in getRequiredTypeConverterClasses.
   */
  private val _componentSortingDao: Lazy<ComponentSortingDao> = lazy {
      ComponentSortingDao_Impl(this)
  }

  /**
   * Registers all twelve table names so that writes to any of them can be reported to observers.
   * The first empty map declares no shadow tables and the second declares no views, which matches
   * a schema with no FTS tables and no views. A table left out of this list cannot be observed
   * through the tracker. Systems, Notifications and Circuits are capitalised here exactly as in
   * their CREATE statements.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mutableMapOf(), mutableMapOf(),
      "users", "Systems", "Notifications", "Circuits", "boilers", "buffers", "solars", "hot_water",
      "devices", "invitations", "system_activation", "components_sorting")

  /**
   * Deletes every row of the listed tables but keeps the tables, the components_sorting index and
   * room_master_table. The false argument is the has-foreign-keys flag, and it agrees with the
   * validation blocks, where every foreign-key set stays empty. The component tables use
   * AUTOINCREMENT ids, so SQLite does not reuse ids after a clear. For example, if the highest
   * Circuits id ever issued was 7, the next inserted circuit gets 8 or more, not 1.
   */
  override fun clearAllTables() {
    performClear(false, "users", "Systems", "Notifications", "Circuits", "boilers", "buffers",
        "solars", "hot_water", "devices", "invitations", "system_activation", "components_sorting")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports through
   * getRequiredConverters. Room checks this map when the database is built, so every converter a
   * DAO needs must be supplied on the builder. A new DAO needs its own entry here as well as a
   * lazy holder and a getter.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
      UserDao::class to UserDao_Impl.getRequiredConverters(),
      SystemDao::class to SystemDao_Impl.getRequiredConverters(),
      SystemActivationDao::class to SystemActivationDao_Impl.getRequiredConverters(),
      CircuitDao::class to CircuitDao_Impl.getRequiredConverters(),
      BoilerDao::class to BoilerDao_Impl.getRequiredConverters(),
      BufferDao::class to BufferDao_Impl.getRequiredConverters(),
      SolarDao::class to SolarDao_Impl.getRequiredConverters(),
      HotWaterDao::class to HotWaterDao_Impl.getRequiredConverters(),
      NotificationDao::class to NotificationDao_Impl.getRequiredConverters(),
      InvitationsDao::class to InvitationsDao_Impl.getRequiredConverters(),
      DeviceDao::class to DeviceDao_Impl.getRequiredConverters(),
      ComponentSortingDao::class to ComponentSortingDao_Impl.getRequiredConverters()
  )

  /**
   * The set is empty, so the builder is not asked for any AutoMigrationSpec instances.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * The list is empty, so Room gets no automatic migrations from this class. A file at a version
   * below 92 can only be opened through Migration objects registered on the builder, or through a
   * destructive fallback if one is enabled. Otherwise the open fails.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      mutableListOf()

  override
  /**
   * Builds the delegate that Room uses to create, migrate, validate and open the file. Each call
   * returns a new anonymous object. Its hooks work only on the connection passed in, except
   * onOpen, which also reaches back into this database's invalidation tracker.
   */
  fun createOpenDelegate(): RoomOpenDelegate {
    // The constructor arguments are the schema version, the identity hash and the legacy identity
    // hash. On open, Room compares the hash stored in room_master_table against these. The first
    // string must equal the literal inserted at the end of createAllTables. Changing the schema
    // therefore means changing the version, both hashes and that insert together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(92,
        "5935914c05a2f44c21bb179edf021125", "0e81ca4da06f23b558da8364818fb957") {
      // Runs on a new, empty database. Every statement uses IF NOT EXISTS, so a table that already
      // exists is left as it is rather than causing an error. A table that already exists with
      // different columns is not altered here; onValidateSchema is what detects that difference.
      override fun createAllTables(connection: SQLiteConnection) {
        // users has a TEXT primary key with NOT NULL, so SQLite never assigns an id and every
        // inserted row must carry one. Apart from id, all 22 columns allow null, including the
        // organization_ and permissions_ flags stored as INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `name` TEXT, `email` TEXT, `email_confirmed` INTEGER, `address1` TEXT, `address2` TEXT, `postcode` TEXT, `city` TEXT, `region` TEXT, `country` TEXT, `locale_app` TEXT, `can_change` INTEGER, `locale_app_is_from_device` INTEGER, `accepted_legal_documents_terms_of_service` TEXT, `accepted_legal_documents_privacy_policy` TEXT, `organization_id` TEXT, `organization_name` TEXT, `organization_role` TEXT, `organization_organization_permission_system_activate` INTEGER, `organization_organization_permission_system_activate_inheritable` INTEGER, `organization_organization_permission_inherited_system_activate` INTEGER, `permissions_system_activate` INTEGER, PRIMARY KEY(`id`))")
        // Systems has 33 columns. Only id and origin are NOT NULL, so an insert without origin
        // fails with a constraint error, while every other field may be null. The six permissions_
        // columns are INTEGER flags.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Systems` (`id` TEXT NOT NULL, `name` TEXT, `city` TEXT, `address1` TEXT, `address2` TEXT, `postcode` TEXT, `country` TEXT, `status` INTEGER, `url` TEXT, `username` TEXT, `password` TEXT, `ipAddress` TEXT, `boilerImageUrl` TEXT, `ssid` TEXT, `boiler` TEXT, `users` TEXT, `origin` TEXT NOT NULL, `lastUpdateDate` INTEGER, `dateForUpdateCheck` INTEGER, `firmwareVersion` TEXT, `serialNumber` TEXT, `boilerSerialNumber` TEXT, `checkNumber` TEXT, `macAddress` TEXT, `addedByQrCode` INTEGER, `usesDirectConnection` INTEGER, `pendingActivation` INTEGER, `permissions_canReadInfoLevel` INTEGER, `permissions_canReadOperatorLevel` INTEGER, `permissions_canReadServiceLevel` INTEGER, `permissions_canWriteInfoLevel` INTEGER, `permissions_canWriteOperatorLevel` INTEGER, `permissions_canWriteServiceLevel` INTEGER, PRIMARY KEY(`id`))")
        // Notifications requires id, type and seen. No DEFAULT is declared, so an insert must give
        // seen an explicit value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `systemId` TEXT, `title` TEXT, `body` TEXT, `instructions` TEXT, `createdAt` INTEGER, `alarm` TEXT, `seen` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Circuits opens with the block it shares with boilers, buffers, solars and hot_water: an
        // AUTOINCREMENT INTEGER id, then systemID, remoteName, programType, nodeId, functionId and
        // functionType. All of these are NOT NULL, and so is isCardUpdating. Every sensor, pump
        // and program column after that is nullable REAL, INTEGER or TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Circuits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemID` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `programType` TEXT NOT NULL, `nodeId` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `functionType` INTEGER NOT NULL, `lastUpdateDate` INTEGER, `isCardUpdating` INTEGER NOT NULL, `customName` TEXT, `localErrorCode` INTEGER, `comfortCorrection` REAL, `comfortCorrectionMin` REAL, `comfortCorrectionMax` REAL, `comfortActive` INTEGER, `comfortTime` TEXT, `customDate` INTEGER, `customTemperature` REAL, `date` INTEGER, `dateHoliday` INTEGER, `heatingProgramId` INTEGER, `heatingProgramLocked` INTEGER, `loadPercentageBuffer` REAL, `singleChargeActive` INTEGER, `waterScheduleAvailability` INTEGER, `pumpCircuit` INTEGER, `pumpTempering` INTEGER, `pumpWater` INTEGER, `pumpCirculation` INTEGER, `pumpCooling` INTEGER, `temperatureOutside` REAL, `temperatureRoom` REAL, `temperatureBoiler` REAL, `temperatureBufferBottom` REAL, `temperatureBufferMid` REAL, `temperatureBufferTop` REAL, `temperatureFlow` REAL, `temperatureWater` REAL, `temperatureHeating` REAL, `temperatureSinking` REAL, `temperatureTempering` REAL, `temperatureSingleCharge` REAL, `targetTemperatureRoom` REAL, `targetTemperatureWater` REAL, `targetTemperatureFlow` REAL, `targetTemperatureCooling` REAL, `operationSelectionAeroWinEvo` INTEGER, `programAvailability` TEXT, `program1` TEXT, `program2` TEXT, `program3` TEXT, `programWater` TEXT, `programHeating` TEXT, `programCooling` TEXT, `operationModeId` INTEGER, `coolingProgramAvailability` INTEGER, `energyControllerValue` INTEGER, `boiler` TEXT, `hasTinkerboard` INTEGER)")
        // boilers is the widest table, with 91 columns. Here boiler sits between functionId and
        // functionType instead of near the end. Column order does not matter to validation, which
        // compares maps keyed by name. Besides the shared block, NOT NULL is set on
        // operatingPhase, aeroWinOperatingPhase, operationModeHybrid, operatingModeHybrid,
        // hasServiceBurnout, externalOperatingPhase and energyPilotAvailable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `boilers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemID` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `programType` TEXT NOT NULL, `nodeId` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `boiler` TEXT, `functionType` INTEGER NOT NULL, `lastUpdateDate` INTEGER, `isCardUpdating` INTEGER NOT NULL, `customName` TEXT, `localErrorCode` INTEGER, `operatingPhase` INTEGER NOT NULL, `aeroWinOperatingPhase` INTEGER NOT NULL, `operatingHours` REAL, `burnerStartsCount` INTEGER, `pelletsConsumptionTotal` REAL, `pelletsConsumptionFilling` REAL, `fillPercentageReserve` REAL, `fillPercentageStorage` REAL, `preheatProcessCount` INTEGER, `currentPower` REAL, `currentOutput` REAL, `hasTinkerboard` INTEGER, `sweeperCountdown` REAL, `sweeperDuration` REAL, `temperatureTarget` REAL, `temperatureCurrent` REAL, `temperatureExhaustGas` REAL, `temperatureCombustionChamber` REAL, `targetTemperatureManual` REAL, `intMinTemperatureManual` REAL, `intMaxTemperatureManual` REAL, `runtimeCleaning` REAL, `runtimeMainCleaning` REAL, `runtimeMaintenance` REAL, `runtimeAshCleaningPuroWin` REAL, `runtimeMainCleaningPuroWin` REAL, `runtimeMaintenancePuroWin` REAL, `typePuroWin` INTEGER, `operationState` TEXT, `ignitionAvailability` INTEGER, `ignitionOption` TEXT, `ignitionMode` TEXT, `ignitionDefaultTime` INTEGER, `ignitionTime` INTEGER, `ignitionDate` INTEGER, `consumptionRinsingWater` REAL, `temperatureOutsideRegulation` REAL, `hybridSGReadyState` INTEGER, `statusInputPV` INTEGER, `operationModeHybrid` INTEGER NOT NULL, `operatingModeHybrid` INTEGER NOT NULL, `systemConfiguration` INTEGER, `copCurrent` REAL, `temperatureFlow` REAL, `currentPowerAeroWin` REAL, `targetTemperatureFlow` REAL, `copAverageHeatingToday` REAL, `copAverageWaterToday` REAL, `operatingHoursHeating` REAL, `operatingHoursHeatingToday` REAL, `operatingHoursWater` REAL, `operatingHoursWaterToday` REAL, `startsCount` INTEGER, `heatAmountHeating` REAL, `heatAmountHeatingToday` REAL, `heatAmountWater` REAL, `heatAmountWaterToday` REAL, `currentStageEheater` REAL, `hasServiceBurnout` INTEGER NOT NULL, `operatingMode` INTEGER, `operatingModeAeroWinEvo` INTEGER, `operatingPhaseAeroWinEvo` INTEGER, `boilerTypeExternal` TEXT, `externalOperatingPhase` TEXT NOT NULL, `temperatureReturnTarget` REAL, `temperatureReturn` REAL, `operatingModeAeroWinDeluxe` INTEGER, `operatingPhaseAeroWinDeluxe` INTEGER, `temperatureFlowAeroWinDeluxe` REAL, `operatingHoursCooling` REAL, `startsCountHeating` REAL, `startsCountCooling` REAL, `operatingPhaseEheaterId` INTEGER, `targetTemperatureFlowEheater` REAL, `operatingHoursEheater` REAL, `startsCountEheater` REAL, `electricalSurplus` REAL, `energyPilotAvailable` INTEGER NOT NULL, `energyPilotOperatingMode` TEXT)")
        // buffers adds four NOT NULL INTEGER columns to the shared block: moduleFunction,
        // functionSelection, countHeatGenerators and bufferOperationMode. The similarly named
        // operationMode stays nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `buffers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemID` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `programType` TEXT NOT NULL, `nodeId` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `functionType` INTEGER NOT NULL, `customName` TEXT, `localErrorCode` INTEGER, `lastUpdateDate` INTEGER, `isCardUpdating` INTEGER NOT NULL, `temperatureTop` REAL, `temperatureMiddle` REAL, `temperatureBottom` REAL, `loadPercentage` REAL, `temperatureTPE` REAL, `temperatureTPA` REAL, `temperatureTPT` REAL, `moduleFunction` INTEGER NOT NULL, `functionSelection` INTEGER NOT NULL, `temperatureBoiler` REAL, `countHeatGenerators` INTEGER NOT NULL, `targetTemperatureBuffer` REAL, `targetTemperatureBoiler` REAL, `operationMode` INTEGER, `bufferOperationMode` INTEGER NOT NULL, `currentPowerBoiler1` REAL, `currentPowerBoiler2` REAL, `currentPowerBoiler3` REAL, `currentPowerBoiler4` REAL, `timeProgram` TEXT, `switchValve` REAL, `temperatureCoolingTop` REAL, `temperatureCoolingBottom` REAL, `boiler` TEXT, `hasTinkerboard` INTEGER)")
        // solars adds two NOT NULL columns to the shared block: energyFlow as TEXT and
        // operatingMode as INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `solars` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemID` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `programType` TEXT NOT NULL, `nodeId` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `functionType` INTEGER NOT NULL, `customName` TEXT, `localErrorCode` INTEGER, `lastUpdateDate` INTEGER, `isCardUpdating` INTEGER NOT NULL, `collectorTemperature` REAL, `temperatureTop` REAL, `temperatureTPS` REAL, `boilerTemperatureWater` REAL, `boilerTemperatureWaterSolar` REAL, `chargingStatus` INTEGER, `energyFlow` TEXT NOT NULL, `operatingMode` INTEGER NOT NULL, `hydraulicDiagram` TEXT, `boiler` TEXT, `hasTinkerboard` INTEGER)")
        // hot_water adds one NOT NULL column to the shared block, energyPilotHotWater.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hot_water` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemID` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `programType` TEXT NOT NULL, `nodeId` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `functionType` INTEGER NOT NULL, `customName` TEXT, `localErrorCode` INTEGER, `lastUpdateDate` INTEGER, `isCardUpdating` INTEGER NOT NULL, `temperatureSingleCharge` REAL, `singleChargeActive` INTEGER, `targetTemperatureWater` REAL, `temperatureWater` REAL, `pumpWater` INTEGER, `operationSelectionAeroWinEvo` INTEGER, `operationSelection` TEXT, `programWater` TEXT, `energyPilotHotWater` INTEGER NOT NULL, `boiler` TEXT, `hasTinkerboard` INTEGER)")
        // devices uses a TEXT key like users. currentSignInAt and latestActivityAt are NOT NULL
        // INTEGER columns and identifier is NOT NULL TEXT; the rest may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`id` TEXT NOT NULL, `name` TEXT, `currentSignInAt` INTEGER NOT NULL, `latestActivityAt` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `platform` TEXT, `model` TEXT, `lastUpdateDate` INTEGER, PRIMARY KEY(`id`))")
        // invitations requires only its TEXT id. The organization fields and the system_ and
        // inviter_ pairs are all nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `invitations` (`id` TEXT NOT NULL, `permission` TEXT, `invitedOrganization` TEXT, `invitingOrganization` TEXT, `additionalOrganizations` TEXT, `system_id` TEXT, `system_name` TEXT, `inviter_id` TEXT, `inviter_name` TEXT, PRIMARY KEY(`id`))")
        // system_activation is keyed by a TEXT id and also requires ownerEmail. Its system_
        // columns repeat every Systems column under a system_ prefix, with the same types and NOT
        // NULL flags. Its body_ columns are mostly NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `system_activation` (`id` TEXT NOT NULL, `ownerEmail` TEXT NOT NULL, `system_id` TEXT NOT NULL, `system_name` TEXT, `system_city` TEXT, `system_address1` TEXT, `system_address2` TEXT, `system_postcode` TEXT, `system_country` TEXT, `system_status` INTEGER, `system_url` TEXT, `system_username` TEXT, `system_password` TEXT, `system_ipAddress` TEXT, `system_boilerImageUrl` TEXT, `system_ssid` TEXT, `system_boiler` TEXT, `system_users` TEXT, `system_origin` TEXT NOT NULL, `system_lastUpdateDate` INTEGER, `system_dateForUpdateCheck` INTEGER, `system_firmwareVersion` TEXT, `system_serialNumber` TEXT, `system_boilerSerialNumber` TEXT, `system_checkNumber` TEXT, `system_macAddress` TEXT, `system_addedByQrCode` INTEGER, `system_usesDirectConnection` INTEGER, `system_pendingActivation` INTEGER, `system_permissions_canReadInfoLevel` INTEGER, `system_permissions_canReadOperatorLevel` INTEGER, `system_permissions_canReadServiceLevel` INTEGER, `system_permissions_canWriteInfoLevel` INTEGER, `system_permissions_canWriteOperatorLevel` INTEGER, `system_permissions_canWriteServiceLevel` INTEGER, `body_macAddress` TEXT NOT NULL, `body_name` TEXT NOT NULL, `body_address1` TEXT NOT NULL, `body_address2` TEXT NOT NULL, `body_postcode` TEXT NOT NULL, `body_city` TEXT NOT NULL, `body_region` TEXT NOT NULL, `body_country` TEXT NOT NULL, `body_systemStatus` TEXT, `body_boilerImageName` TEXT, `body_serialNumber` TEXT NOT NULL, `body_boilerSerialNumber` TEXT, `body_ssid` TEXT NOT NULL, `body_boiler` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The id is an AUTOINCREMENT key, and system_id, node_id and function_id are required.
        // There is no UNIQUE constraint, so the schema itself does not stop two rows having the
        // same system, node and function. All three sort columns may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `components_sorting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `system_id` TEXT NOT NULL, `node_id` INTEGER NOT NULL, `function_id` INTEGER NOT NULL, `sort` INTEGER, `embedded_water_sort` INTEGER, `embedded_energy_pilot_sort` INTEGER)")
        // The only index in the schema. It is non-unique on system_id, and the validation block
        // for components_sorting expects exactly this name and column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_components_sorting_system_id` ON `components_sorting` (`system_id`)")
        // Room's bookkeeping table. It is created after the entity tables in the same pass and
        // holds the identity hash checked on later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 combined with INSERT OR REPLACE keeps a single row: running the
        // statement again replaces the row instead of adding a second one. The stored value is the
        // same literal as the identity hash passed to the delegate, which is what lets Room accept
        // this file on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5935914c05a2f44c21bb179edf021125')")
      }

      // Drops the twelve entity tables but not room_master_table. SQLite drops the
      // components_sorting index together with its table. Room calls this before createAllTables
      // when it rebuilds the database destructively. No foreign keys are declared, so the order of
      // the drops does not matter.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `users`")
        connection.execSQL("DROP TABLE IF EXISTS `Systems`")
        connection.execSQL("DROP TABLE IF EXISTS `Notifications`")
        connection.execSQL("DROP TABLE IF EXISTS `Circuits`")
        connection.execSQL("DROP TABLE IF EXISTS `boilers`")
        connection.execSQL("DROP TABLE IF EXISTS `buffers`")
        connection.execSQL("DROP TABLE IF EXISTS `solars`")
        connection.execSQL("DROP TABLE IF EXISTS `hot_water`")
        connection.execSQL("DROP TABLE IF EXISTS `devices`")
        connection.execSQL("DROP TABLE IF EXISTS `invitations`")
        connection.execSQL("DROP TABLE IF EXISTS `system_activation`")
        connection.execSQL("DROP TABLE IF EXISTS `components_sorting`")
      }

      // Nothing runs here after creation; the identity row has already been written inside
      // createAllTables.
      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Room calls this on every open. Passing the connection to the tracker sets it up on that
        // connection, and change notifications for the tables named in createInvalidationTracker
        // depend on this step.
        this@MainAppDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration. It removes the triggers Room uses to keep FTS tables in step
        // with their content tables, so those triggers cannot interfere with table changes made by
        // migrations. This schema declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migration. By the time this is called, onValidateSchema has already
      // decided whether the migrated file is accepted.
      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one at a time in a fixed order: users, Systems, Notifications, Circuits,
      // boilers, buffers, solars, hot_water, devices, invitations, system_activation and
      // components_sorting. For each table it builds the expected TableInfo from hand-written
      // Column entries and reads the real layout. At the first mismatch it returns false with a
      // message, so later tables are not examined. Only when all twelve match does it return true
      // with a null message, and Room rejects the file whenever the result is false.
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Map keys are column names. A second put with the same key would replace the first entry
        // rather than add a column, so each map must end with exactly one entry per column of its
        // CREATE statement.
        val _columnsUsers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // In every Column in this method the primary-key position is 1 only on the primary-key
        // column and 0 on all others. The Boolean is true exactly where CREATE TABLE says NOT
        // NULL, which includes every id column. The created-from value is 1 on every column.
        _columnsUsers.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        // The default-value argument is null on every Column in this method, matching CREATE
        // statements that declare no DEFAULT clause anywhere.
        _columnsUsers.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsUsers.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
        _columnsUsers.put("email_confirmed", TableInfo.Column("email_confirmed", "INTEGER", false, 0, null, 1))
        _columnsUsers.put("address1", TableInfo.Column("address1", "TEXT", false, 0, null, 1))
        _columnsUsers.put("address2", TableInfo.Column("address2", "TEXT", false, 0, null, 1))
        _columnsUsers.put("postcode", TableInfo.Column("postcode", "TEXT", false, 0, null, 1))
        _columnsUsers.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
        _columnsUsers.put("region", TableInfo.Column("region", "TEXT", false, 0, null, 1))
        _columnsUsers.put("country", TableInfo.Column("country", "TEXT", false, 0, null, 1))
        _columnsUsers.put("locale_app", TableInfo.Column("locale_app", "TEXT", false, 0, null, 1))
        _columnsUsers.put("can_change", TableInfo.Column("can_change", "INTEGER", false, 0, null, 1))
        // The call is split over two lines only for width. The key and the name inside Column must
        // still be the same string, because the map read from the file is keyed by the real column
        // name.
        _columnsUsers.put("locale_app_is_from_device",
            TableInfo.Column("locale_app_is_from_device", "INTEGER", false, 0, null, 1))
        _columnsUsers.put("accepted_legal_documents_terms_of_service",
            TableInfo.Column("accepted_legal_documents_terms_of_service", "TEXT", false, 0, null, 1))
        _columnsUsers.put("accepted_legal_documents_privacy_policy",
            TableInfo.Column("accepted_legal_documents_privacy_policy", "TEXT", false, 0, null, 1))
        _columnsUsers.put("organization_id", TableInfo.Column("organization_id", "TEXT", false, 0, null, 1))
        _columnsUsers.put("organization_name", TableInfo.Column("organization_name", "TEXT", false, 0, null, 1))
        _columnsUsers.put("organization_role", TableInfo.Column("organization_role", "TEXT", false, 0, null, 1))
        _columnsUsers.put("organization_organization_permission_system_activate",
            TableInfo.Column("organization_organization_permission_system_activate", "INTEGER", false, 0, null, 1))
        _columnsUsers.put("organization_organization_permission_system_activate_inheritable",
            TableInfo.Column("organization_organization_permission_system_activate_inheritable", "INTEGER", false, 0, null, 1))
        _columnsUsers.put("organization_organization_permission_inherited_system_activate",
            TableInfo.Column("organization_organization_permission_inherited_system_activate", "INTEGER", false, 0, null, 1))
        _columnsUsers.put("permissions_system_activate",
            TableInfo.Column("permissions_system_activate", "INTEGER", false, 0, null, 1))
        // Empty because users declares no foreign keys. Any foreign key found on the real table
        // would be read into the other set and make the two differ.
        val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No index is expected on users. An index created on this table in the file would be read
        // back and make the index sets differ.
        val _indicesUsers: MutableSet<TableInfo.Index> = mutableSetOf()
        // The table name is part of the comparison, so it must be the same string that is passed
        // to TableInfo.read just below.
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        // The expected TableInfo built from the map above is compared with what
        // TableInfo.read returns for this connection. A column added
        // to the CREATE TABLE statement but not to the map, or the reverse, makes the two differ.
        val _existingUsers: TableInfo = TableInfo.read(connection, "users")
        // This single equals call decides pass or fail. For example, if the file's users table had
        // 21 of the 22 expected columns, the maps would differ and the method would return here.
        // Any problem in Systems or a later table would then only show once users matches.
        if (!_infoUsers.equals(_existingUsers)) {
          // The message for a mismatch is built from two margin strings. trimMargin drops the
          // blank first line and everything up to and including each leading '|'. The result reads
          // "users(uk.co.lorvinix.android.data.user.model.User).\n Expected:\n" + expected + "\n
          // Found:\n" + found, with a single blank-free line break before Found. Every table block
          // below builds its message the same way.
          return ValidationResult(false, """
              |users(uk.co.lorvinix.android.data.user.model.User).
              | Expected:
              |""".trimMargin() + _infoUsers + """
              |
              | Found:
              |""".trimMargin() + _existingUsers)
        }
        // Systems is checked second. Its 33 entries correspond one for one to the CREATE
        // statement, and only id and origin are marked not-null.
        val _columnsSystems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSystems.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsSystems.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsSystems.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
        _columnsSystems.put("address1", TableInfo.Column("address1", "TEXT", false, 0, null, 1))
        _columnsSystems.put("address2", TableInfo.Column("address2", "TEXT", false, 0, null, 1))
        _columnsSystems.put("postcode", TableInfo.Column("postcode", "TEXT", false, 0, null, 1))
        _columnsSystems.put("country", TableInfo.Column("country", "TEXT", false, 0, null, 1))
        _columnsSystems.put("status", TableInfo.Column("status", "INTEGER", false, 0, null, 1))
        _columnsSystems.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
        _columnsSystems.put("username", TableInfo.Column("username", "TEXT", false, 0, null, 1))
        _columnsSystems.put("password", TableInfo.Column("password", "TEXT", false, 0, null, 1))
        _columnsSystems.put("ipAddress", TableInfo.Column("ipAddress", "TEXT", false, 0, null, 1))
        _columnsSystems.put("boilerImageUrl", TableInfo.Column("boilerImageUrl", "TEXT", false, 0, null, 1))
        _columnsSystems.put("ssid", TableInfo.Column("ssid", "TEXT", false, 0, null, 1))
        _columnsSystems.put("boiler", TableInfo.Column("boiler", "TEXT", false, 0, null, 1))
        _columnsSystems.put("users", TableInfo.Column("users", "TEXT", false, 0, null, 1))
        // origin is the only non-key column of Systems marked not-null, matching TEXT NOT NULL in
        // the CREATE statement.
        _columnsSystems.put("origin", TableInfo.Column("origin", "TEXT", true, 0, null, 1))
        _columnsSystems.put("lastUpdateDate", TableInfo.Column("lastUpdateDate", "INTEGER", false, 0, null, 1))
        _columnsSystems.put("dateForUpdateCheck", TableInfo.Column("dateForUpdateCheck", "INTEGER", false, 0, null, 1))
        _columnsSystems.put("firmwareVersion", TableInfo.Column("firmwareVersion", "TEXT", false, 0, null, 1))
        _columnsSystems.put("serialNumber", TableInfo.Column("serialNumber", "TEXT", false, 0, null, 1))
        _columnsSystems.put("boilerSerialNumber", TableInfo.Column("boilerSerialNumber", "TEXT", false, 0, null, 1))
        _columnsSystems.put("checkNumber", TableInfo.Column("checkNumber", "TEXT", false, 0, null, 1))
        _columnsSystems.put("macAddress", TableInfo.Column("macAddress", "TEXT", false, 0, null, 1))
        _columnsSystems.put("addedByQrCode", TableInfo.Column("addedByQrCode", "INTEGER", false, 0, null, 1))
        _columnsSystems.put("usesDirectConnection", TableInfo.Column("usesDirectConnection", "INTEGER", false, 0, null, 1))
        _columnsSystems.put("pendingActivation", TableInfo.Column("pendingActivation", "INTEGER", false, 0, null, 1))
        // The six permissions_ entries are nullable INTEGER. The same six appear in
        // system_activation under the system_permissions_ prefix, with the same flags.
        _columnsSystems.put("permissions_canReadInfoLevel",
            TableInfo.Column("permissions_canReadInfoLevel", "INTEGER", false, 0, null, 1))
        _columnsSystems.put("permissions_canReadOperatorLevel",
            TableInfo.Column("permissions_canReadOperatorLevel", "INTEGER", false, 0, null, 1))
        _columnsSystems.put("permissions_canReadServiceLevel",
            TableInfo.Column("permissions_canReadServiceLevel", "INTEGER", false, 0, null, 1))
        _columnsSystems.put("permissions_canWriteInfoLevel",
            TableInfo.Column("permissions_canWriteInfoLevel", "INTEGER", false, 0, null, 1))
        _columnsSystems.put("permissions_canWriteOperatorLevel",
            TableInfo.Column("permissions_canWriteOperatorLevel", "INTEGER", false, 0, null, 1))
        _columnsSystems.put("permissions_canWriteServiceLevel",
            TableInfo.Column("permissions_canWriteServiceLevel", "INTEGER", false, 0, null, 1))
        val _foreignKeysSystems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSystems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSystems: TableInfo = TableInfo("Systems", _columnsSystems, _foreignKeysSystems,
            _indicesSystems)
        // The TableInfo read here is also what the failure message prints after Found, so a
        // mismatch shows the real column flags next to the expected ones.
        val _existingSystems: TableInfo = TableInfo.read(connection, "Systems")
        // For example, if the file's Systems.origin allowed null, the read Column would carry
        // false where true is expected. Systems would fail here even if every other column agreed.
        if (!_infoSystems.equals(_existingSystems)) {
          return ValidationResult(false, """
              |Systems(uk.co.lorvinix.android.data.system.model.SystemModel).
              | Expected:
              |""".trimMargin() + _infoSystems + """
              |
              | Found:
              |""".trimMargin() + _existingSystems)
        }
        // Notifications has three not-null columns, id, type and seen; its other six entries are
        // nullable.
        val _columnsNotifications: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotifications.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsNotifications.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("systemId", TableInfo.Column("systemId", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("body", TableInfo.Column("body", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("instructions", TableInfo.Column("instructions", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1))
        _columnsNotifications.put("alarm", TableInfo.Column("alarm", "TEXT", false, 0, null, 1))
        // The true here must agree with NOT NULL on seen in the CREATE statement, or this table
        // fails on every validation.
        _columnsNotifications.put("seen", TableInfo.Column("seen", "INTEGER", true, 0, null, 1))
        val _foreignKeysNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotifications: TableInfo = TableInfo("Notifications", _columnsNotifications,
            _foreignKeysNotifications, _indicesNotifications)
        // Read only after users and Systems have passed.
        val _existingNotifications: TableInfo =
            TableInfo.read(connection, "Notifications")
        if (!_infoNotifications.equals(_existingNotifications)) {
          return ValidationResult(false, """
              |Notifications(uk.co.lorvinix.android.data.notification.model.Notification).
              | Expected:
              |""".trimMargin() + _infoNotifications + """
              |
              | Found:
              |""".trimMargin() + _existingNotifications)
        }
        // Circuits is the first of the five component tables. The same eight not-null entries
        // appear in boilers, buffers, solars and hot_water: id, systemID, remoteName, programType,
        // nodeId, functionId, functionType and isCardUpdating.
        val _columnsCircuits: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The integer id has primary-key position 1. Nothing passed to Column records
        // AUTOINCREMENT, so that keyword in the CREATE statement is not part of what this block
        // compares.
        _columnsCircuits.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        // The component tables spell this column systemID with a capital ID, while invitations,
        // system_activation and components_sorting use system_id. Map keys are case-sensitive
        // strings, so each spelling must match its own table exactly.
        _columnsCircuits.put("systemID", TableInfo.Column("systemID", "TEXT", true, 0, null, 1))
        _columnsCircuits.put("remoteName", TableInfo.Column("remoteName", "TEXT", true, 0, null, 1))
        _columnsCircuits.put("programType", TableInfo.Column("programType", "TEXT", true, 0, null, 1))
        _columnsCircuits.put("nodeId", TableInfo.Column("nodeId", "INTEGER", true, 0, null, 1))
        _columnsCircuits.put("functionId", TableInfo.Column("functionId", "INTEGER", true, 0, null, 1))
        _columnsCircuits.put("functionType", TableInfo.Column("functionType", "INTEGER", true, 0, null, 1))
        _columnsCircuits.put("lastUpdateDate", TableInfo.Column("lastUpdateDate", "INTEGER", false, 0, null, 1))
        // isCardUpdating is a not-null INTEGER in all five component tables.
        _columnsCircuits.put("isCardUpdating", TableInfo.Column("isCardUpdating", "INTEGER", true, 0, null, 1))
        _columnsCircuits.put("customName", TableInfo.Column("customName", "TEXT", false, 0, null, 1))
        _columnsCircuits.put("localErrorCode", TableInfo.Column("localErrorCode", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("comfortCorrection", TableInfo.Column("comfortCorrection", "REAL", false, 0, null, 1))
        _columnsCircuits.put("comfortCorrectionMin", TableInfo.Column("comfortCorrectionMin", "REAL", false, 0, null, 1))
        _columnsCircuits.put("comfortCorrectionMax", TableInfo.Column("comfortCorrectionMax", "REAL", false, 0, null, 1))
        _columnsCircuits.put("comfortActive", TableInfo.Column("comfortActive", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("comfortTime", TableInfo.Column("comfortTime", "TEXT", false, 0, null, 1))
        _columnsCircuits.put("customDate", TableInfo.Column("customDate", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("customTemperature", TableInfo.Column("customTemperature", "REAL", false, 0, null, 1))
        _columnsCircuits.put("date", TableInfo.Column("date", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("dateHoliday", TableInfo.Column("dateHoliday", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("heatingProgramId", TableInfo.Column("heatingProgramId", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("heatingProgramLocked", TableInfo.Column("heatingProgramLocked", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("loadPercentageBuffer", TableInfo.Column("loadPercentageBuffer", "REAL", false, 0, null, 1))
        _columnsCircuits.put("singleChargeActive", TableInfo.Column("singleChargeActive", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("waterScheduleAvailability", TableInfo.Column("waterScheduleAvailability", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("pumpCircuit", TableInfo.Column("pumpCircuit", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("pumpTempering", TableInfo.Column("pumpTempering", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("pumpWater", TableInfo.Column("pumpWater", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("pumpCirculation", TableInfo.Column("pumpCirculation", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("pumpCooling", TableInfo.Column("pumpCooling", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("temperatureOutside", TableInfo.Column("temperatureOutside", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureRoom", TableInfo.Column("temperatureRoom", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureBoiler", TableInfo.Column("temperatureBoiler", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureBufferBottom", TableInfo.Column("temperatureBufferBottom", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureBufferMid", TableInfo.Column("temperatureBufferMid", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureBufferTop", TableInfo.Column("temperatureBufferTop", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureFlow", TableInfo.Column("temperatureFlow", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureWater", TableInfo.Column("temperatureWater", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureHeating", TableInfo.Column("temperatureHeating", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureSinking", TableInfo.Column("temperatureSinking", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureTempering", TableInfo.Column("temperatureTempering", "REAL", false, 0, null, 1))
        _columnsCircuits.put("temperatureSingleCharge", TableInfo.Column("temperatureSingleCharge", "REAL", false, 0, null, 1))
        _columnsCircuits.put("targetTemperatureRoom", TableInfo.Column("targetTemperatureRoom", "REAL", false, 0, null, 1))
        _columnsCircuits.put("targetTemperatureWater", TableInfo.Column("targetTemperatureWater", "REAL", false, 0, null, 1))
        _columnsCircuits.put("targetTemperatureFlow", TableInfo.Column("targetTemperatureFlow", "REAL", false, 0, null, 1))
        _columnsCircuits.put("targetTemperatureCooling", TableInfo.Column("targetTemperatureCooling", "REAL", false, 0, null, 1))
        _columnsCircuits.put("operationSelectionAeroWinEvo",
            TableInfo.Column("operationSelectionAeroWinEvo", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("programAvailability", TableInfo.Column("programAvailability", "TEXT", false, 0, null, 1))
        _columnsCircuits.put("program1", TableInfo.Column("program1", "TEXT", false, 0, null, 1))
        _columnsCircuits.put("program2", TableInfo.Column("program2", "TEXT", false, 0, null, 1))
        _columnsCircuits.put("program3", TableInfo.Column("program3", "TEXT", false, 0, null, 1))
        _columnsCircuits.put("programWater", TableInfo.Column("programWater", "TEXT", false, 0, null, 1))
        _columnsCircuits.put("programHeating", TableInfo.Column("programHeating", "TEXT", false, 0, null, 1))
        _columnsCircuits.put("programCooling", TableInfo.Column("programCooling", "TEXT", false, 0, null, 1))
        _columnsCircuits.put("operationModeId", TableInfo.Column("operationModeId", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("coolingProgramAvailability", TableInfo.Column("coolingProgramAvailability", "INTEGER", false, 0, null, 1))
        _columnsCircuits.put("energyControllerValue", TableInfo.Column("energyControllerValue", "INTEGER", false, 0, null, 1))
        // boiler is nullable TEXT here, in the other component tables and in Systems.
        _columnsCircuits.put("boiler", TableInfo.Column("boiler", "TEXT", false, 0, null, 1))
        _columnsCircuits.put("hasTinkerboard", TableInfo.Column("hasTinkerboard", "INTEGER", false, 0, null, 1))
        val _foreignKeysCircuits: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCircuits: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCircuits: TableInfo = TableInfo("Circuits", _columnsCircuits, _foreignKeysCircuits,
            _indicesCircuits)
        // Reached only after users, Systems and Notifications have matched.
        val _existingCircuits: TableInfo = TableInfo.read(connection, "Circuits")
        if (!_infoCircuits.equals(_existingCircuits)) {
          return ValidationResult(false, """
              |Circuits(uk.co.lorvinix.android.data.circuit.model.Circuit).
              | Expected:
              |""".trimMargin() + _infoCircuits + """
              |
              | Found:
              |""".trimMargin() + _existingCircuits)
        }
        // The boilers map holds 91 entries, one for each column of its CREATE statement. It is the
        // longest block, so it is the easiest place to add a column to one side and forget the
        // other.
        val _columnsBoilers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBoilers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsBoilers.put("systemID", TableInfo.Column("systemID", "TEXT", true, 0, null, 1))
        _columnsBoilers.put("remoteName", TableInfo.Column("remoteName", "TEXT", true, 0, null, 1))
        _columnsBoilers.put("programType", TableInfo.Column("programType", "TEXT", true, 0, null, 1))
        _columnsBoilers.put("nodeId", TableInfo.Column("nodeId", "INTEGER", true, 0, null, 1))
        _columnsBoilers.put("functionId", TableInfo.Column("functionId", "INTEGER", true, 0, null, 1))
        // This put comes before functionType, the same position as in the CREATE statement. The
        // order of puts does not affect the comparison, but keeping it aligned makes the two easy
        // to check against each other.
        _columnsBoilers.put("boiler", TableInfo.Column("boiler", "TEXT", false, 0, null, 1))
        _columnsBoilers.put("functionType", TableInfo.Column("functionType", "INTEGER", true, 0, null, 1))
        _columnsBoilers.put("lastUpdateDate", TableInfo.Column("lastUpdateDate", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("isCardUpdating", TableInfo.Column("isCardUpdating", "INTEGER", true, 0, null, 1))
        _columnsBoilers.put("customName", TableInfo.Column("customName", "TEXT", false, 0, null, 1))
        _columnsBoilers.put("localErrorCode", TableInfo.Column("localErrorCode", "INTEGER", false, 0, null, 1))
        // operatingPhase and aeroWinOperatingPhase are the first not-null entries after the shared
        // block, so every row must carry both.
        _columnsBoilers.put("operatingPhase", TableInfo.Column("operatingPhase", "INTEGER", true, 0, null, 1))
        _columnsBoilers.put("aeroWinOperatingPhase", TableInfo.Column("aeroWinOperatingPhase", "INTEGER", true, 0, null, 1))
        _columnsBoilers.put("operatingHours", TableInfo.Column("operatingHours", "REAL", false, 0, null, 1))
        _columnsBoilers.put("burnerStartsCount", TableInfo.Column("burnerStartsCount", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("pelletsConsumptionTotal", TableInfo.Column("pelletsConsumptionTotal", "REAL", false, 0, null, 1))
        _columnsBoilers.put("pelletsConsumptionFilling", TableInfo.Column("pelletsConsumptionFilling", "REAL", false, 0, null, 1))
        _columnsBoilers.put("fillPercentageReserve", TableInfo.Column("fillPercentageReserve", "REAL", false, 0, null, 1))
        _columnsBoilers.put("fillPercentageStorage", TableInfo.Column("fillPercentageStorage", "REAL", false, 0, null, 1))
        _columnsBoilers.put("preheatProcessCount", TableInfo.Column("preheatProcessCount", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("currentPower", TableInfo.Column("currentPower", "REAL", false, 0, null, 1))
        _columnsBoilers.put("currentOutput", TableInfo.Column("currentOutput", "REAL", false, 0, null, 1))
        _columnsBoilers.put("hasTinkerboard", TableInfo.Column("hasTinkerboard", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("sweeperCountdown", TableInfo.Column("sweeperCountdown", "REAL", false, 0, null, 1))
        _columnsBoilers.put("sweeperDuration", TableInfo.Column("sweeperDuration", "REAL", false, 0, null, 1))
        _columnsBoilers.put("temperatureTarget", TableInfo.Column("temperatureTarget", "REAL", false, 0, null, 1))
        _columnsBoilers.put("temperatureCurrent", TableInfo.Column("temperatureCurrent", "REAL", false, 0, null, 1))
        _columnsBoilers.put("temperatureExhaustGas", TableInfo.Column("temperatureExhaustGas", "REAL", false, 0, null, 1))
        _columnsBoilers.put("temperatureCombustionChamber", TableInfo.Column("temperatureCombustionChamber", "REAL", false, 0, null, 1))
        _columnsBoilers.put("targetTemperatureManual", TableInfo.Column("targetTemperatureManual", "REAL", false, 0, null, 1))
        _columnsBoilers.put("intMinTemperatureManual", TableInfo.Column("intMinTemperatureManual", "REAL", false, 0, null, 1))
        _columnsBoilers.put("intMaxTemperatureManual", TableInfo.Column("intMaxTemperatureManual", "REAL", false, 0, null, 1))
        _columnsBoilers.put("runtimeCleaning", TableInfo.Column("runtimeCleaning", "REAL", false, 0, null, 1))
        _columnsBoilers.put("runtimeMainCleaning", TableInfo.Column("runtimeMainCleaning", "REAL", false, 0, null, 1))
        _columnsBoilers.put("runtimeMaintenance", TableInfo.Column("runtimeMaintenance", "REAL", false, 0, null, 1))
        _columnsBoilers.put("runtimeAshCleaningPuroWin", TableInfo.Column("runtimeAshCleaningPuroWin", "REAL", false, 0, null, 1))
        _columnsBoilers.put("runtimeMainCleaningPuroWin", TableInfo.Column("runtimeMainCleaningPuroWin", "REAL", false, 0, null, 1))
        _columnsBoilers.put("runtimeMaintenancePuroWin", TableInfo.Column("runtimeMaintenancePuroWin", "REAL", false, 0, null, 1))
        _columnsBoilers.put("typePuroWin", TableInfo.Column("typePuroWin", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("operationState", TableInfo.Column("operationState", "TEXT", false, 0, null, 1))
        _columnsBoilers.put("ignitionAvailability", TableInfo.Column("ignitionAvailability", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("ignitionOption", TableInfo.Column("ignitionOption", "TEXT", false, 0, null, 1))
        _columnsBoilers.put("ignitionMode", TableInfo.Column("ignitionMode", "TEXT", false, 0, null, 1))
        _columnsBoilers.put("ignitionDefaultTime", TableInfo.Column("ignitionDefaultTime", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("ignitionTime", TableInfo.Column("ignitionTime", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("ignitionDate", TableInfo.Column("ignitionDate", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("consumptionRinsingWater", TableInfo.Column("consumptionRinsingWater", "REAL", false, 0, null, 1))
        _columnsBoilers.put("temperatureOutsideRegulation",
            TableInfo.Column("temperatureOutsideRegulation", "REAL", false, 0, null, 1))
        _columnsBoilers.put("hybridSGReadyState", TableInfo.Column("hybridSGReadyState", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("statusInputPV", TableInfo.Column("statusInputPV", "INTEGER", false, 0, null, 1))
        // operationModeHybrid and operatingModeHybrid are separate keys, both not-null INTEGER. If
        // one were renamed to the other's spelling, the two puts would collapse into one entry and
        // the map would hold 90 entries against 91 columns.
        _columnsBoilers.put("operationModeHybrid", TableInfo.Column("operationModeHybrid", "INTEGER", true, 0, null, 1))
        _columnsBoilers.put("operatingModeHybrid", TableInfo.Column("operatingModeHybrid", "INTEGER", true, 0, null, 1))
        _columnsBoilers.put("systemConfiguration", TableInfo.Column("systemConfiguration", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("copCurrent", TableInfo.Column("copCurrent", "REAL", false, 0, null, 1))
        _columnsBoilers.put("temperatureFlow", TableInfo.Column("temperatureFlow", "REAL", false, 0, null, 1))
        _columnsBoilers.put("currentPowerAeroWin", TableInfo.Column("currentPowerAeroWin", "REAL", false, 0, null, 1))
        _columnsBoilers.put("targetTemperatureFlow", TableInfo.Column("targetTemperatureFlow", "REAL", false, 0, null, 1))
        _columnsBoilers.put("copAverageHeatingToday", TableInfo.Column("copAverageHeatingToday", "REAL", false, 0, null, 1))
        _columnsBoilers.put("copAverageWaterToday", TableInfo.Column("copAverageWaterToday", "REAL", false, 0, null, 1))
        _columnsBoilers.put("operatingHoursHeating", TableInfo.Column("operatingHoursHeating", "REAL", false, 0, null, 1))
        _columnsBoilers.put("operatingHoursHeatingToday", TableInfo.Column("operatingHoursHeatingToday", "REAL", false, 0, null, 1))
        _columnsBoilers.put("operatingHoursWater", TableInfo.Column("operatingHoursWater", "REAL", false, 0, null, 1))
        _columnsBoilers.put("operatingHoursWaterToday", TableInfo.Column("operatingHoursWaterToday", "REAL", false, 0, null, 1))
        _columnsBoilers.put("startsCount", TableInfo.Column("startsCount", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("heatAmountHeating", TableInfo.Column("heatAmountHeating", "REAL", false, 0, null, 1))
        _columnsBoilers.put("heatAmountHeatingToday", TableInfo.Column("heatAmountHeatingToday", "REAL", false, 0, null, 1))
        _columnsBoilers.put("heatAmountWater", TableInfo.Column("heatAmountWater", "REAL", false, 0, null, 1))
        _columnsBoilers.put("heatAmountWaterToday", TableInfo.Column("heatAmountWaterToday", "REAL", false, 0, null, 1))
        _columnsBoilers.put("currentStageEheater", TableInfo.Column("currentStageEheater", "REAL", false, 0, null, 1))
        // hasServiceBurnout is a not-null INTEGER, like energyPilotAvailable further down.
        _columnsBoilers.put("hasServiceBurnout", TableInfo.Column("hasServiceBurnout", "INTEGER", true, 0, null, 1))
        _columnsBoilers.put("operatingMode", TableInfo.Column("operatingMode", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("operatingModeAeroWinEvo", TableInfo.Column("operatingModeAeroWinEvo", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("operatingPhaseAeroWinEvo", TableInfo.Column("operatingPhaseAeroWinEvo", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("boilerTypeExternal", TableInfo.Column("boilerTypeExternal", "TEXT", false, 0, null, 1))
        // externalOperatingPhase is the only TEXT column in boilers marked not-null outside the
        // shared block.
        _columnsBoilers.put("externalOperatingPhase", TableInfo.Column("externalOperatingPhase", "TEXT", true, 0, null, 1))
        _columnsBoilers.put("temperatureReturnTarget", TableInfo.Column("temperatureReturnTarget", "REAL", false, 0, null, 1))
        _columnsBoilers.put("temperatureReturn", TableInfo.Column("temperatureReturn", "REAL", false, 0, null, 1))
        _columnsBoilers.put("operatingModeAeroWinDeluxe", TableInfo.Column("operatingModeAeroWinDeluxe", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("operatingPhaseAeroWinDeluxe", TableInfo.Column("operatingPhaseAeroWinDeluxe", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("temperatureFlowAeroWinDeluxe", TableInfo.Column("temperatureFlowAeroWinDeluxe", "REAL", false, 0, null, 1))
        _columnsBoilers.put("operatingHoursCooling", TableInfo.Column("operatingHoursCooling", "REAL", false, 0, null, 1))
        _columnsBoilers.put("startsCountHeating", TableInfo.Column("startsCountHeating", "REAL", false, 0, null, 1))
        _columnsBoilers.put("startsCountCooling", TableInfo.Column("startsCountCooling", "REAL", false, 0, null, 1))
        _columnsBoilers.put("operatingPhaseEheaterId", TableInfo.Column("operatingPhaseEheaterId", "INTEGER", false, 0, null, 1))
        _columnsBoilers.put("targetTemperatureFlowEheater", TableInfo.Column("targetTemperatureFlowEheater", "REAL", false, 0, null, 1))
        _columnsBoilers.put("operatingHoursEheater", TableInfo.Column("operatingHoursEheater", "REAL", false, 0, null, 1))
        _columnsBoilers.put("startsCountEheater", TableInfo.Column("startsCountEheater", "REAL", false, 0, null, 1))
        _columnsBoilers.put("electricalSurplus", TableInfo.Column("electricalSurplus", "REAL", false, 0, null, 1))
        _columnsBoilers.put("energyPilotAvailable", TableInfo.Column("energyPilotAvailable", "INTEGER", true, 0, null, 1))
        _columnsBoilers.put("energyPilotOperatingMode", TableInfo.Column("energyPilotOperatingMode", "TEXT", false, 0, null, 1))
        val _foreignKeysBoilers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBoilers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBoilers: TableInfo = TableInfo("boilers", _columnsBoilers, _foreignKeysBoilers,
            _indicesBoilers)
        // With 91 expected columns, a single column added to or dropped from either side makes
        // this comparison fail.
        val _existingBoilers: TableInfo = TableInfo.read(connection, "boilers")
        if (!_infoBoilers.equals(_existingBoilers)) {
          return ValidationResult(false, """
              |boilers(uk.co.lorvinix.android.data.boiler.model.Boiler).
              | Expected:
              |""".trimMargin() + _infoBoilers + """
              |
              | Found:
              |""".trimMargin() + _existingBoilers)
        }
        // Besides the shared block, buffers marks moduleFunction, functionSelection,
        // countHeatGenerators and bufferOperationMode as not-null, while operationMode stays
        // nullable.
        val _columnsBuffers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBuffers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsBuffers.put("systemID", TableInfo.Column("systemID", "TEXT", true, 0, null, 1))
        _columnsBuffers.put("remoteName", TableInfo.Column("remoteName", "TEXT", true, 0, null, 1))
        _columnsBuffers.put("programType", TableInfo.Column("programType", "TEXT", true, 0, null, 1))
        _columnsBuffers.put("nodeId", TableInfo.Column("nodeId", "INTEGER", true, 0, null, 1))
        _columnsBuffers.put("functionId", TableInfo.Column("functionId", "INTEGER", true, 0, null, 1))
        _columnsBuffers.put("functionType", TableInfo.Column("functionType", "INTEGER", true, 0, null, 1))
        _columnsBuffers.put("customName", TableInfo.Column("customName", "TEXT", false, 0, null, 1))
        _columnsBuffers.put("localErrorCode", TableInfo.Column("localErrorCode", "INTEGER", false, 0, null, 1))
        _columnsBuffers.put("lastUpdateDate", TableInfo.Column("lastUpdateDate", "INTEGER", false, 0, null, 1))
        _columnsBuffers.put("isCardUpdating", TableInfo.Column("isCardUpdating", "INTEGER", true, 0, null, 1))
        _columnsBuffers.put("temperatureTop", TableInfo.Column("temperatureTop", "REAL", false, 0, null, 1))
        _columnsBuffers.put("temperatureMiddle", TableInfo.Column("temperatureMiddle", "REAL", false, 0, null, 1))
        _columnsBuffers.put("temperatureBottom", TableInfo.Column("temperatureBottom", "REAL", false, 0, null, 1))
        _columnsBuffers.put("loadPercentage", TableInfo.Column("loadPercentage", "REAL", false, 0, null, 1))
        _columnsBuffers.put("temperatureTPE", TableInfo.Column("temperatureTPE", "REAL", false, 0, null, 1))
        _columnsBuffers.put("temperatureTPA", TableInfo.Column("temperatureTPA", "REAL", false, 0, null, 1))
        _columnsBuffers.put("temperatureTPT", TableInfo.Column("temperatureTPT", "REAL", false, 0, null, 1))
        _columnsBuffers.put("moduleFunction", TableInfo.Column("moduleFunction", "INTEGER", true, 0, null, 1))
        _columnsBuffers.put("functionSelection", TableInfo.Column("functionSelection", "INTEGER", true, 0, null, 1))
        _columnsBuffers.put("temperatureBoiler", TableInfo.Column("temperatureBoiler", "REAL", false, 0, null, 1))
        _columnsBuffers.put("countHeatGenerators", TableInfo.Column("countHeatGenerators", "INTEGER", true, 0, null, 1))
        _columnsBuffers.put("targetTemperatureBuffer", TableInfo.Column("targetTemperatureBuffer", "REAL", false, 0, null, 1))
        _columnsBuffers.put("targetTemperatureBoiler", TableInfo.Column("targetTemperatureBoiler", "REAL", false, 0, null, 1))
        _columnsBuffers.put("operationMode", TableInfo.Column("operationMode", "INTEGER", false, 0, null, 1))
        _columnsBuffers.put("bufferOperationMode", TableInfo.Column("bufferOperationMode", "INTEGER", true, 0, null, 1))
        // The four currentPowerBoiler columns are separate nullable REAL entries numbered 1 to 4,
        // and no constraint links them to countHeatGenerators.
        _columnsBuffers.put("currentPowerBoiler1", TableInfo.Column("currentPowerBoiler1", "REAL", false, 0, null, 1))
        _columnsBuffers.put("currentPowerBoiler2", TableInfo.Column("currentPowerBoiler2", "REAL", false, 0, null, 1))
        _columnsBuffers.put("currentPowerBoiler3", TableInfo.Column("currentPowerBoiler3", "REAL", false, 0, null, 1))
        _columnsBuffers.put("currentPowerBoiler4", TableInfo.Column("currentPowerBoiler4", "REAL", false, 0, null, 1))
        _columnsBuffers.put("timeProgram", TableInfo.Column("timeProgram", "TEXT", false, 0, null, 1))
        _columnsBuffers.put("switchValve", TableInfo.Column("switchValve", "REAL", false, 0, null, 1))
        _columnsBuffers.put("temperatureCoolingTop", TableInfo.Column("temperatureCoolingTop", "REAL", false, 0, null, 1))
        _columnsBuffers.put("temperatureCoolingBottom", TableInfo.Column("temperatureCoolingBottom", "REAL", false, 0, null, 1))
        _columnsBuffers.put("boiler", TableInfo.Column("boiler", "TEXT", false, 0, null, 1))
        _columnsBuffers.put("hasTinkerboard", TableInfo.Column("hasTinkerboard", "INTEGER", false, 0, null, 1))
        val _foreignKeysBuffers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBuffers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBuffers: TableInfo = TableInfo("buffers", _columnsBuffers, _foreignKeysBuffers,
            _indicesBuffers)
        // Checked only after every table before it in the fixed order has matched.
        val _existingBuffers: TableInfo = TableInfo.read(connection, "buffers")
        if (!_infoBuffers.equals(_existingBuffers)) {
          return ValidationResult(false, """
              |buffers(uk.co.lorvinix.android.data.buffer.model.Buffer).
              | Expected:
              |""".trimMargin() + _infoBuffers + """
              |
              | Found:
              |""".trimMargin() + _existingBuffers)
        }
        // solars adds two not-null entries to the shared block: energyFlow as TEXT and
        // operatingMode as INTEGER.
        val _columnsSolars: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSolars.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSolars.put("systemID", TableInfo.Column("systemID", "TEXT", true, 0, null, 1))
        _columnsSolars.put("remoteName", TableInfo.Column("remoteName", "TEXT", true, 0, null, 1))
        _columnsSolars.put("programType", TableInfo.Column("programType", "TEXT", true, 0, null, 1))
        _columnsSolars.put("nodeId", TableInfo.Column("nodeId", "INTEGER", true, 0, null, 1))
        _columnsSolars.put("functionId", TableInfo.Column("functionId", "INTEGER", true, 0, null, 1))
        _columnsSolars.put("functionType", TableInfo.Column("functionType", "INTEGER", true, 0, null, 1))
        _columnsSolars.put("customName", TableInfo.Column("customName", "TEXT", false, 0, null, 1))
        _columnsSolars.put("localErrorCode", TableInfo.Column("localErrorCode", "INTEGER", false, 0, null, 1))
        _columnsSolars.put("lastUpdateDate", TableInfo.Column("lastUpdateDate", "INTEGER", false, 0, null, 1))
        _columnsSolars.put("isCardUpdating", TableInfo.Column("isCardUpdating", "INTEGER", true, 0, null, 1))
        _columnsSolars.put("collectorTemperature", TableInfo.Column("collectorTemperature", "REAL", false, 0, null, 1))
        _columnsSolars.put("temperatureTop", TableInfo.Column("temperatureTop", "REAL", false, 0, null, 1))
        _columnsSolars.put("temperatureTPS", TableInfo.Column("temperatureTPS", "REAL", false, 0, null, 1))
        _columnsSolars.put("boilerTemperatureWater", TableInfo.Column("boilerTemperatureWater", "REAL", false, 0, null, 1))
        _columnsSolars.put("boilerTemperatureWaterSolar", TableInfo.Column("boilerTemperatureWaterSolar", "REAL", false, 0, null, 1))
        _columnsSolars.put("chargingStatus", TableInfo.Column("chargingStatus", "INTEGER", false, 0, null, 1))
        // energyFlow is the only TEXT column in solars outside the shared block that must not be
        // null.
        _columnsSolars.put("energyFlow", TableInfo.Column("energyFlow", "TEXT", true, 0, null, 1))
        _columnsSolars.put("operatingMode", TableInfo.Column("operatingMode", "INTEGER", true, 0, null, 1))
        _columnsSolars.put("hydraulicDiagram", TableInfo.Column("hydraulicDiagram", "TEXT", false, 0, null, 1))
        _columnsSolars.put("boiler", TableInfo.Column("boiler", "TEXT", false, 0, null, 1))
        _columnsSolars.put("hasTinkerboard", TableInfo.Column("hasTinkerboard", "INTEGER", false, 0, null, 1))
        val _foreignKeysSolars: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSolars: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSolars: TableInfo = TableInfo("solars", _columnsSolars, _foreignKeysSolars,
            _indicesSolars)
        val _existingSolars: TableInfo = TableInfo.read(connection, "solars")
        if (!_infoSolars.equals(_existingSolars)) {
          return ValidationResult(false, """
              |solars(uk.co.lorvinix.android.data.solar.model.Solar).
              | Expected:
              |""".trimMargin() + _infoSolars + """
              |
              | Found:
              |""".trimMargin() + _existingSolars)
        }
        // hot_water adds one not-null entry, energyPilotHotWater. The variables here are named
        // HotWater, but only the string hot_water passed to TableInfo and to read has to match the
        // CREATE statement.
        val _columnsHotWater: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHotWater.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsHotWater.put("systemID", TableInfo.Column("systemID", "TEXT", true, 0, null, 1))
        _columnsHotWater.put("remoteName", TableInfo.Column("remoteName", "TEXT", true, 0, null, 1))
        _columnsHotWater.put("programType", TableInfo.Column("programType", "TEXT", true, 0, null, 1))
        _columnsHotWater.put("nodeId", TableInfo.Column("nodeId", "INTEGER", true, 0, null, 1))
        _columnsHotWater.put("functionId", TableInfo.Column("functionId", "INTEGER", true, 0, null, 1))
        _columnsHotWater.put("functionType", TableInfo.Column("functionType", "INTEGER", true, 0, null, 1))
        _columnsHotWater.put("customName", TableInfo.Column("customName", "TEXT", false, 0, null, 1))
        _columnsHotWater.put("localErrorCode", TableInfo.Column("localErrorCode", "INTEGER", false, 0, null, 1))
        _columnsHotWater.put("lastUpdateDate", TableInfo.Column("lastUpdateDate", "INTEGER", false, 0, null, 1))
        _columnsHotWater.put("isCardUpdating", TableInfo.Column("isCardUpdating", "INTEGER", true, 0, null, 1))
        _columnsHotWater.put("temperatureSingleCharge", TableInfo.Column("temperatureSingleCharge", "REAL", false, 0, null, 1))
        _columnsHotWater.put("singleChargeActive", TableInfo.Column("singleChargeActive", "INTEGER", false, 0, null, 1))
        _columnsHotWater.put("targetTemperatureWater", TableInfo.Column("targetTemperatureWater", "REAL", false, 0, null, 1))
        _columnsHotWater.put("temperatureWater", TableInfo.Column("temperatureWater", "REAL", false, 0, null, 1))
        _columnsHotWater.put("pumpWater", TableInfo.Column("pumpWater", "INTEGER", false, 0, null, 1))
        _columnsHotWater.put("operationSelectionAeroWinEvo", TableInfo.Column("operationSelectionAeroWinEvo", "INTEGER", false, 0, null, 1))
        _columnsHotWater.put("operationSelection", TableInfo.Column("operationSelection", "TEXT", false, 0, null, 1))
        _columnsHotWater.put("programWater", TableInfo.Column("programWater", "TEXT", false, 0, null, 1))
        // energyPilotHotWater is INTEGER and not-null, matching its CREATE definition.
        _columnsHotWater.put("energyPilotHotWater", TableInfo.Column("energyPilotHotWater", "INTEGER", true, 0, null, 1))
        _columnsHotWater.put("boiler", TableInfo.Column("boiler", "TEXT", false, 0, null, 1))
        _columnsHotWater.put("hasTinkerboard", TableInfo.Column("hasTinkerboard", "INTEGER", false, 0, null, 1))
        val _foreignKeysHotWater: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHotWater: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHotWater: TableInfo = TableInfo("hot_water", _columnsHotWater, _foreignKeysHotWater,
            _indicesHotWater)
        val _existingHotWater: TableInfo = TableInfo.read(connection, "hot_water")
        if (!_infoHotWater.equals(_existingHotWater)) {
          return ValidationResult(false, """
              |hot_water(uk.co.lorvinix.android.data.hotwater.model.HotWater).
              | Expected:
              |""".trimMargin() + _infoHotWater + """
              |
              | Found:
              |""".trimMargin() + _existingHotWater)
        }
        // devices is keyed by TEXT. currentSignInAt and latestActivityAt are not-null INTEGER,
        // identifier is not-null TEXT, and the other four entries may be null.
        val _columnsDevices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDevices.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsDevices.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsDevices.put("currentSignInAt", TableInfo.Column("currentSignInAt", "INTEGER", true, 0, null, 1))
        _columnsDevices.put("latestActivityAt", TableInfo.Column("latestActivityAt", "INTEGER", true, 0, null, 1))
        // identifier must be present on every row, but no index or unique constraint is declared
        // for it.
        _columnsDevices.put("identifier", TableInfo.Column("identifier", "TEXT", true, 0, null, 1))
        _columnsDevices.put("platform", TableInfo.Column("platform", "TEXT", false, 0, null, 1))
        _columnsDevices.put("model", TableInfo.Column("model", "TEXT", false, 0, null, 1))
        _columnsDevices.put("lastUpdateDate", TableInfo.Column("lastUpdateDate", "INTEGER", false, 0, null, 1))
        val _foreignKeysDevices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDevices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDevices: TableInfo = TableInfo("devices", _columnsDevices, _foreignKeysDevices,
            _indicesDevices)
        val _existingDevices: TableInfo = TableInfo.read(connection, "devices")
        if (!_infoDevices.equals(_existingDevices)) {
          return ValidationResult(false, """
              |devices(uk.co.lorvinix.android.data.device.model.Device).
              | Expected:
              |""".trimMargin() + _infoDevices + """
              |
              | Found:
              |""".trimMargin() + _existingDevices)
        }
        // invitations marks only id as not-null, so every other field, including system_id, may be
        // null in a stored row.
        val _columnsInvitations: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInvitations.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsInvitations.put("permission", TableInfo.Column("permission", "TEXT", false, 0, null, 1))
        _columnsInvitations.put("invitedOrganization", TableInfo.Column("invitedOrganization", "TEXT", false, 0, null, 1))
        _columnsInvitations.put("invitingOrganization", TableInfo.Column("invitingOrganization", "TEXT", false, 0, null, 1))
        _columnsInvitations.put("additionalOrganizations", TableInfo.Column("additionalOrganizations", "TEXT", false, 0, null, 1))
        // system_id is nullable here but not-null in system_activation. Each table's flags are
        // checked against its own CREATE statement only.
        _columnsInvitations.put("system_id", TableInfo.Column("system_id", "TEXT", false, 0, null, 1))
        _columnsInvitations.put("system_name", TableInfo.Column("system_name", "TEXT", false, 0, null, 1))
        _columnsInvitations.put("inviter_id", TableInfo.Column("inviter_id", "TEXT", false, 0, null, 1))
        _columnsInvitations.put("inviter_name", TableInfo.Column("inviter_name", "TEXT", false, 0, null, 1))
        val _foreignKeysInvitations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInvitations: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInvitations: TableInfo = TableInfo("invitations", _columnsInvitations,
            _foreignKeysInvitations, _indicesInvitations)
        val _existingInvitations: TableInfo =
            TableInfo.read(connection, "invitations")
        if (!_infoInvitations.equals(_existingInvitations)) {
          return ValidationResult(false, """
              |invitations(uk.co.lorvinix.android.data.notification.model.Invitation).
              | Expected:
              |""".trimMargin() + _infoInvitations + """
              |
              | Found:
              |""".trimMargin() + _existingInvitations)
        }
        // system_activation has the largest set of not-null columns among the TEXT-keyed tables:
        // id, ownerEmail, system_id, system_origin and most of the body_ group.
        val _columnsSystemActivation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSystemActivation.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        // ownerEmail is required, so an activation row cannot be stored without it.
        _columnsSystemActivation.put("ownerEmail", TableInfo.Column("ownerEmail", "TEXT", true, 0, null, 1))
        // system_id is the system_ counterpart of the Systems id and keeps its not-null flag.
        _columnsSystemActivation.put("system_id", TableInfo.Column("system_id", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("system_name", TableInfo.Column("system_name", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_city", TableInfo.Column("system_city", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_address1", TableInfo.Column("system_address1", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_address2", TableInfo.Column("system_address2", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_postcode", TableInfo.Column("system_postcode", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_country", TableInfo.Column("system_country", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_status", TableInfo.Column("system_status", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_url", TableInfo.Column("system_url", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_username", TableInfo.Column("system_username", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_password", TableInfo.Column("system_password", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_ipAddress", TableInfo.Column("system_ipAddress", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_boilerImageUrl",
            TableInfo.Column("system_boilerImageUrl", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_ssid", TableInfo.Column("system_ssid", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_boiler", TableInfo.Column("system_boiler", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_users", TableInfo.Column("system_users", "TEXT", false, 0, null, 1))
        // system_origin is not-null, just as origin is in Systems. The system_ entries match the
        // Systems entries name for name, with the same types and flags. Editing one table's
        // columns does not change the other's.
        _columnsSystemActivation.put("system_origin", TableInfo.Column("system_origin", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("system_lastUpdateDate",
            TableInfo.Column("system_lastUpdateDate", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_dateForUpdateCheck",
            TableInfo.Column("system_dateForUpdateCheck", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_firmwareVersion",
            TableInfo.Column("system_firmwareVersion", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_serialNumber",
            TableInfo.Column("system_serialNumber", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_boilerSerialNumber",
            TableInfo.Column("system_boilerSerialNumber", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_checkNumber",
            TableInfo.Column("system_checkNumber", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_macAddress",
            TableInfo.Column("system_macAddress", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("system_addedByQrCode",
            TableInfo.Column("system_addedByQrCode", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_usesDirectConnection",
            TableInfo.Column("system_usesDirectConnection", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_pendingActivation",
            TableInfo.Column("system_pendingActivation", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_permissions_canReadInfoLevel",
            TableInfo.Column("system_permissions_canReadInfoLevel", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_permissions_canReadOperatorLevel",
            TableInfo.Column("system_permissions_canReadOperatorLevel", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_permissions_canReadServiceLevel",
            TableInfo.Column("system_permissions_canReadServiceLevel", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_permissions_canWriteInfoLevel",
            TableInfo.Column("system_permissions_canWriteInfoLevel", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_permissions_canWriteOperatorLevel",
            TableInfo.Column("system_permissions_canWriteOperatorLevel", "INTEGER", false, 0, null, 1))
        _columnsSystemActivation.put("system_permissions_canWriteServiceLevel",
            TableInfo.Column("system_permissions_canWriteServiceLevel", "INTEGER", false, 0, null, 1))
        // In the body_ group, every entry is not-null except body_systemStatus,
        // body_boilerImageName and body_boilerSerialNumber.
        _columnsSystemActivation.put("body_macAddress",
            TableInfo.Column("body_macAddress", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("body_name", TableInfo.Column("body_name", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("body_address1", TableInfo.Column("body_address1", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("body_address2", TableInfo.Column("body_address2", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("body_postcode", TableInfo.Column("body_postcode", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("body_city", TableInfo.Column("body_city", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("body_region", TableInfo.Column("body_region", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("body_country", TableInfo.Column("body_country", "TEXT", true, 0, null, 1))
        // body_systemStatus is TEXT here, whereas system_status is INTEGER. The two come from
        // different column groups and are checked separately.
        _columnsSystemActivation.put("body_systemStatus",
            TableInfo.Column("body_systemStatus", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("body_boilerImageName",
            TableInfo.Column("body_boilerImageName", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("body_serialNumber",
            TableInfo.Column("body_serialNumber", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("body_boilerSerialNumber",
            TableInfo.Column("body_boilerSerialNumber", "TEXT", false, 0, null, 1))
        _columnsSystemActivation.put("body_ssid", TableInfo.Column("body_ssid", "TEXT", true, 0, null, 1))
        _columnsSystemActivation.put("body_boiler", TableInfo.Column("body_boiler", "TEXT", true, 0, null, 1))
        val _foreignKeysSystemActivation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSystemActivation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSystemActivation: TableInfo = TableInfo("system_activation", _columnsSystemActivation,
            _foreignKeysSystemActivation, _indicesSystemActivation)
        // Read only after the eleven tables before it have matched.
        val _existingSystemActivation: TableInfo =
            TableInfo.read(connection, "system_activation")
        if (!_infoSystemActivation.equals(_existingSystemActivation)) {
          return ValidationResult(false, """
              |system_activation(uk.co.lorvinix.android.data.system.model.SystemActivation).
              | Expected:
              |""".trimMargin() + _infoSystemActivation + """
              |
              | Found:
              |""".trimMargin() + _existingSystemActivation)
        }
        // components_sorting is the only table that expects an index, so its index set is filled
        // before its TableInfo is built.
        val _columnsComponentsSorting: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The integer key has primary-key position 1, like the component tables. AUTOINCREMENT is
        // again not compared.
        _columnsComponentsSorting.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsComponentsSorting.put("system_id", TableInfo.Column("system_id", "TEXT", true, 0, null, 1))
        _columnsComponentsSorting.put("node_id", TableInfo.Column("node_id", "INTEGER", true, 0, null, 1))
        _columnsComponentsSorting.put("function_id", TableInfo.Column("function_id", "INTEGER", true, 0, null, 1))
        // sort and the two embedded_ sort columns are nullable, so a row can exist for a node and
        // function without any ordering value.
        _columnsComponentsSorting.put("sort", TableInfo.Column("sort", "INTEGER", false, 0, null, 1))
        _columnsComponentsSorting.put("embedded_water_sort",
            TableInfo.Column("embedded_water_sort", "INTEGER", false, 0, null, 1))
        _columnsComponentsSorting.put("embedded_energy_pilot_sort",
            TableInfo.Column("embedded_energy_pilot_sort", "INTEGER", false, 0, null, 1))
        val _foreignKeysComponentsSorting: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesComponentsSorting: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expects a non-unique index on system_id in ascending order, matching the CREATE INDEX
        // statement in createAllTables. Changing that statement's name, uniqueness or column
        // without changing this entry makes validation fail the next time it runs.
        _indicesComponentsSorting.add(TableInfo.Index("index_components_sorting_system_id", false,
            listOf("system_id"), listOf("ASC")))
        // The index set is the only non-empty one passed to any TableInfo in this method.
        val _infoComponentsSorting: TableInfo = TableInfo("components_sorting", _columnsComponentsSorting,
            _foreignKeysComponentsSorting, _indicesComponentsSorting)
        val _existingComponentsSorting: TableInfo =
            TableInfo.read(connection, "components_sorting")
        // The last comparison. A mismatch here still returns before the success result.
        if (!_infoComponentsSorting.equals(_existingComponentsSorting)) {
          return ValidationResult(false, """
              |components_sorting(uk.co.lorvinix.android.data.user.model.ComponentSortingEntity).
              | Expected:
              |""".trimMargin() + _infoComponentsSorting + """
              |
              | Found:
              |""".trimMargin() + _existingComponentsSorting)
        }
        // Reached only after all twelve comparisons match. The message is null because there is
        // nothing to report.
        return ValidationResult(true, null)
      }
    }
    // The anonymous delegate refers back to this database only through onOpen's call to
    // internalInitInvalidationTracker.
    return _openDelegate
  }

  /**
   * Returns the shared UserDao instance, building it on the first call.
   */
  override fun userDao(): UserDao = _userDao.value

  /**
   * Returns the shared SystemDao; repeated calls give the same object.
   */
  override fun systemDao(): SystemDao = _systemDao.value

  /**
   * Returns the shared SystemActivationDao, built on first use.
   */
  override fun systemActivationDao(): SystemActivationDao = _systemActivationDao.value

  /**
   * Returns the shared CircuitDao, built on first use.
   */
  override fun circuitDao(): CircuitDao = _circuitDao.value

  /**
   * Returns the shared BoilerDao, built on first use.
   */
  override fun boilerDao(): BoilerDao = _boilerDao.value

  /**
   * Returns the shared BufferDao, built on first use.
   */
  override fun bufferDao(): BufferDao = _bufferDao.value

  /**
   * Returns the shared SolarDao, built on first use.
   */
  override fun solarDao(): SolarDao = _solarDao.value

  /**
   * Returns the shared HotWaterDao, built on first use.
   */
  override fun hotWaterDao(): HotWaterDao = _hotWaterDao.value

  /**
   * Returns the shared NotificationDao, built on first use.
   */
  override fun notificationDao(): NotificationDao = _notificationDao.value

  /**
   * Returns the shared InvitationsDao, built on first use.
   */
  override fun invitationsDao(): InvitationsDao = _invitationsDao.value

  /**
   * Returns the shared DeviceDao, built on first use.
   */
  override fun deviceDao(): DeviceDao = _deviceDao.value

  /**
   * Returns the shared ComponentSortingDao, built on first use.
   */
  override fun componentSortingDao(): ComponentSortingDao = _componentSortingDao.value
}
