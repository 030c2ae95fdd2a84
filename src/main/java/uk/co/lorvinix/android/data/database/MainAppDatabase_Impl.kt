package uk.co.lorvinix.android.data.database

import util.SqlUtils

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult

import com.google.android.gms.internal.measurement.K1_2

import db.DbConnection

import migration.Migration

import registration.RegistrationViewClickListener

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

import schema.ColumnInfo
import schema.TableInfo

/**
 * Room database over twelve tables. Each table name appears in five places that must agree:
 * createInvalidationTracker, clearAllTables, createAllTables, dropAllTables and onValidateSchema.
 * Each DAO appears in a lazy field, an accessor and the converter map.
 */
class MainAppDatabase_Impl : MainAppDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized initialisation. Each DAO is therefore built at most
   * once per database instance, even when two threads ask for it first at the same moment. Every
   * DAO is given this database.
   */
  private val _userDao: Lazy<UserDao> = lazy {
      UserDao_Impl(this)
  }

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

  private val _deviceDao: Lazy<DeviceDao> = lazy {
      DeviceDao_Impl(this)
  }

  private val _componentSortingDao: Lazy<ComponentSortingDao> = lazy {
      ComponentSortingDao_Impl(this)
  }

  /**
   * The twelve names must be spelled as in the CREATE TABLE statements, including the capitalised
   * Systems, Notifications and Circuits, since observers key on these names. room_master_table is
   * not listed, so writes to it notify nobody.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mutableMapOf(), mutableMapOf(),
      "users", "Systems", "Notifications", "Circuits", "boilers", "buffers", "solars", "hot_water",
      "devices", "invitations", "system_activation", "components_sorting")

  /**
   * false goes with the fact that no table declares a foreign key: every _foreignKeys set in
   * onValidateSchema is empty. The table list is the same twelve names, in the same order, as in
   * createInvalidationTracker.
   */
  override fun clearAllTables() {
    performClear(false, "users", "Systems", "Notifications", "Circuits", "boilers", "buffers",
        "solars", "hot_water", "devices", "invitations", "system_activation", "components_sorting")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. All twelve DAOs
   * appear once, matching the twelve accessors at the end of the class.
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
   * Empty: this database asks for no auto-migration spec classes.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<Any>> = mutableSetOf()

  /**
   * No automatic migration steps are offered, so the spec map passed in is not read.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<Any>, Any>): List<Migration> =
      mutableListOf()

  override
  /**
   * A new delegate object is built on every call. It keeps no state of its own beyond the version
   * and the two hashes.
   */
  fun createOpenDelegate(): RoomOpenDelegate {
    // 92 is the schema version this delegate opens. The first hash string must be the same literal
    // that createAllTables writes into room_master_table. Room compares the stored identity hash
    // with the one given here when it opens an existing file. Any change to a CREATE TABLE
    // statement, a column map in onValidateSchema or the components_sorting index therefore has to
    // move together with the version, both hashes and that insert.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(92,
        "5935914c05a2f44c21bb179edf021125", "0eee5b9363acc953ec258be5e84933be") {
      // Every statement uses IF NOT EXISTS. Against a file that already holds some of these
      // tables, the existing ones are left as they are, even if their columns differ, and only
      // missing tables are added. Any such difference then shows up in onValidateSchema.
      override fun createAllTables(connection: DbConnection) {
        // In users, id is the only NOT NULL column. Every other column may hold null.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `name` TEXT, `email` TEXT, `email_confirmed` INTEGER, `address1` TEXT, `address2` TEXT, `postcode` TEXT, `city` TEXT, `region` TEXT, `country` TEXT, `locale_app` TEXT, `can_change` INTEGER, `locale_app_is_from_device` INTEGER, `accepted_legal_documents_terms_of_service` TEXT, `accepted_legal_documents_privacy_policy` TEXT, `organization_id` TEXT, `organization_name` TEXT, `organization_role` TEXT, `organization_organization_permission_system_activate` INTEGER, `organization_organization_permission_system_activate_inheritable` INTEGER, `organization_organization_permission_inherited_system_activate` INTEGER, `permissions_system_activate` INTEGER, PRIMARY KEY(`id`))", connection)
        // In Systems, id and origin are the only NOT NULL columns. The column named users is a
        // TEXT column of this table and has nothing to do with the users table.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `Systems` (`id` TEXT NOT NULL, `name` TEXT, `city` TEXT, `address1` TEXT, `address2` TEXT, `postcode` TEXT, `country` TEXT, `status` INTEGER, `url` TEXT, `username` TEXT, `password` TEXT, `ipAddress` TEXT, `boilerImageUrl` TEXT, `ssid` TEXT, `boiler` TEXT, `users` TEXT, `origin` TEXT NOT NULL, `lastUpdateDate` INTEGER, `dateForUpdateCheck` INTEGER, `firmwareVersion` TEXT, `serialNumber` TEXT, `boilerSerialNumber` TEXT, `checkNumber` TEXT, `macAddress` TEXT, `addedByQrCode` INTEGER, `usesDirectConnection` INTEGER, `pendingActivation` INTEGER, `permissions_canReadInfoLevel` INTEGER, `permissions_canReadOperatorLevel` INTEGER, `permissions_canReadServiceLevel` INTEGER, `permissions_canWriteInfoLevel` INTEGER, `permissions_canWriteOperatorLevel` INTEGER, `permissions_canWriteServiceLevel` INTEGER, PRIMARY KEY(`id`))", connection)
        // In Notifications, type and seen are the only NOT NULL columns besides id.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `Notifications` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `systemId` TEXT, `title` TEXT, `body` TEXT, `instructions` TEXT, `createdAt` INTEGER, `alarm` TEXT, `seen` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
        // Circuits, boilers, buffers, solars and hot_water share a common set of columns with
        // identical types and nullability: id, systemID, remoteName, programType, nodeId,
        // functionId, functionType, customName, localErrorCode, lastUpdateDate, isCardUpdating,
        // boiler and hasTinkerboard. Their position differs from table to table. With
        // AUTOINCREMENT, SQLite never hands out the id of a deleted row again.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `Circuits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemID` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `programType` TEXT NOT NULL, `nodeId` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `functionType` INTEGER NOT NULL, `lastUpdateDate` INTEGER, `isCardUpdating` INTEGER NOT NULL, `customName` TEXT, `localErrorCode` INTEGER, `comfortCorrection` REAL, `comfortCorrectionMin` REAL, `comfortCorrectionMax` REAL, `comfortActive` INTEGER, `comfortTime` TEXT, `customDate` INTEGER, `customTemperature` REAL, `date` INTEGER, `dateHoliday` INTEGER, `heatingProgramId` INTEGER, `heatingProgramLocked` INTEGER, `loadPercentageBuffer` REAL, `singleChargeActive` INTEGER, `waterScheduleAvailability` INTEGER, `pumpCircuit` INTEGER, `pumpTempering` INTEGER, `pumpWater` INTEGER, `pumpCirculation` INTEGER, `pumpCooling` INTEGER, `temperatureOutside` REAL, `temperatureRoom` REAL, `temperatureBoiler` REAL, `temperatureBufferBottom` REAL, `temperatureBufferMid` REAL, `temperatureBufferTop` REAL, `temperatureFlow` REAL, `temperatureWater` REAL, `temperatureHeating` REAL, `temperatureSinking` REAL, `temperatureTempering` REAL, `temperatureSingleCharge` REAL, `targetTemperatureRoom` REAL, `targetTemperatureWater` REAL, `targetTemperatureFlow` REAL, `targetTemperatureCooling` REAL, `operationSelectionAeroWinEvo` INTEGER, `programAvailability` TEXT, `program1` TEXT, `program2` TEXT, `program3` TEXT, `programWater` TEXT, `programHeating` TEXT, `programCooling` TEXT, `operationModeId` INTEGER, `coolingProgramAvailability` INTEGER, `energyControllerValue` INTEGER, `boiler` TEXT, `hasTinkerboard` INTEGER)", connection)
        // Besides the shared columns, the NOT NULL columns of boilers are operatingPhase,
        // aeroWinOperatingPhase, operationModeHybrid, operatingModeHybrid, hasServiceBurnout,
        // energyPilotAvailable and the TEXT column externalOperatingPhase. startsCountHeating,
        // startsCountCooling and startsCountEheater are REAL, while burnerStartsCount and
        // startsCount are INTEGER. The map in onValidateSchema repeats each type exactly.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `boilers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemID` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `programType` TEXT NOT NULL, `nodeId` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `boiler` TEXT, `functionType` INTEGER NOT NULL, `lastUpdateDate` INTEGER, `isCardUpdating` INTEGER NOT NULL, `customName` TEXT, `localErrorCode` INTEGER, `operatingPhase` INTEGER NOT NULL, `aeroWinOperatingPhase` INTEGER NOT NULL, `operatingHours` REAL, `burnerStartsCount` INTEGER, `pelletsConsumptionTotal` REAL, `pelletsConsumptionFilling` REAL, `fillPercentageReserve` REAL, `fillPercentageStorage` REAL, `preheatProcessCount` INTEGER, `currentPower` REAL, `currentOutput` REAL, `hasTinkerboard` INTEGER, `sweeperCountdown` REAL, `sweeperDuration` REAL, `temperatureTarget` REAL, `temperatureCurrent` REAL, `temperatureExhaustGas` REAL, `temperatureCombustionChamber` REAL, `targetTemperatureManual` REAL, `intMinTemperatureManual` REAL, `intMaxTemperatureManual` REAL, `runtimeCleaning` REAL, `runtimeMainCleaning` REAL, `runtimeMaintenance` REAL, `runtimeAshCleaningPuroWin` REAL, `runtimeMainCleaningPuroWin` REAL, `runtimeMaintenancePuroWin` REAL, `typePuroWin` INTEGER, `operationState` TEXT, `ignitionAvailability` INTEGER, `ignitionOption` TEXT, `ignitionMode` TEXT, `ignitionDefaultTime` INTEGER, `ignitionTime` INTEGER, `ignitionDate` INTEGER, `consumptionRinsingWater` REAL, `temperatureOutsideRegulation` REAL, `hybridSGReadyState` INTEGER, `statusInputPV` INTEGER, `operationModeHybrid` INTEGER NOT NULL, `operatingModeHybrid` INTEGER NOT NULL, `systemConfiguration` INTEGER, `copCurrent` REAL, `temperatureFlow` REAL, `currentPowerAeroWin` REAL, `targetTemperatureFlow` REAL, `copAverageHeatingToday` REAL, `copAverageWaterToday` REAL, `operatingHoursHeating` REAL, `operatingHoursHeatingToday` REAL, `operatingHoursWater` REAL, `operatingHoursWaterToday` REAL, `startsCount` INTEGER, `heatAmountHeating` REAL, `heatAmountHeatingToday` REAL, `heatAmountWater` REAL, `heatAmountWaterToday` REAL, `currentStageEheater` REAL, `hasServiceBurnout` INTEGER NOT NULL, `operatingMode` INTEGER, `operatingModeAeroWinEvo` INTEGER, `operatingPhaseAeroWinEvo` INTEGER, `boilerTypeExternal` TEXT, `externalOperatingPhase` TEXT NOT NULL, `temperatureReturnTarget` REAL, `temperatureReturn` REAL, `operatingModeAeroWinDeluxe` INTEGER, `operatingPhaseAeroWinDeluxe` INTEGER, `temperatureFlowAeroWinDeluxe` REAL, `operatingHoursCooling` REAL, `startsCountHeating` REAL, `startsCountCooling` REAL, `operatingPhaseEheaterId` INTEGER, `targetTemperatureFlowEheater` REAL, `operatingHoursEheater` REAL, `startsCountEheater` REAL, `electricalSurplus` REAL, `energyPilotAvailable` INTEGER NOT NULL, `energyPilotOperatingMode` TEXT)", connection)
        // Beyond the shared columns, only moduleFunction, functionSelection, countHeatGenerators
        // and bufferOperationMode are NOT NULL in buffers.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `buffers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemID` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `programType` TEXT NOT NULL, `nodeId` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `functionType` INTEGER NOT NULL, `customName` TEXT, `localErrorCode` INTEGER, `lastUpdateDate` INTEGER, `isCardUpdating` INTEGER NOT NULL, `temperatureTop` REAL, `temperatureMiddle` REAL, `temperatureBottom` REAL, `loadPercentage` REAL, `temperatureTPE` REAL, `temperatureTPA` REAL, `temperatureTPT` REAL, `moduleFunction` INTEGER NOT NULL, `functionSelection` INTEGER NOT NULL, `temperatureBoiler` REAL, `countHeatGenerators` INTEGER NOT NULL, `targetTemperatureBuffer` REAL, `targetTemperatureBoiler` REAL, `operationMode` INTEGER, `bufferOperationMode` INTEGER NOT NULL, `currentPowerBoiler1` REAL, `currentPowerBoiler2` REAL, `currentPowerBoiler3` REAL, `currentPowerBoiler4` REAL, `timeProgram` TEXT, `switchValve` REAL, `temperatureCoolingTop` REAL, `temperatureCoolingBottom` REAL, `boiler` TEXT, `hasTinkerboard` INTEGER)", connection)
        // Beyond the shared columns, energyFlow (TEXT) and operatingMode are NOT NULL in solars.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `solars` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemID` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `programType` TEXT NOT NULL, `nodeId` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `functionType` INTEGER NOT NULL, `customName` TEXT, `localErrorCode` INTEGER, `lastUpdateDate` INTEGER, `isCardUpdating` INTEGER NOT NULL, `collectorTemperature` REAL, `temperatureTop` REAL, `temperatureTPS` REAL, `boilerTemperatureWater` REAL, `boilerTemperatureWaterSolar` REAL, `chargingStatus` INTEGER, `energyFlow` TEXT NOT NULL, `operatingMode` INTEGER NOT NULL, `hydraulicDiagram` TEXT, `boiler` TEXT, `hasTinkerboard` INTEGER)", connection)
        // Beyond the shared columns, only energyPilotHotWater is NOT NULL in hot_water.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `hot_water` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemID` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `programType` TEXT NOT NULL, `nodeId` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `functionType` INTEGER NOT NULL, `customName` TEXT, `localErrorCode` INTEGER, `lastUpdateDate` INTEGER, `isCardUpdating` INTEGER NOT NULL, `temperatureSingleCharge` REAL, `singleChargeActive` INTEGER, `targetTemperatureWater` REAL, `temperatureWater` REAL, `pumpWater` INTEGER, `operationSelectionAeroWinEvo` INTEGER, `operationSelection` TEXT, `programWater` TEXT, `energyPilotHotWater` INTEGER NOT NULL, `boiler` TEXT, `hasTinkerboard` INTEGER)", connection)
        // In devices, currentSignInAt, latestActivityAt and identifier are NOT NULL, while
        // lastUpdateDate may be null.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `devices` (`id` TEXT NOT NULL, `name` TEXT, `currentSignInAt` INTEGER NOT NULL, `latestActivityAt` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `platform` TEXT, `model` TEXT, `lastUpdateDate` INTEGER, PRIMARY KEY(`id`))", connection)
        // Every invitations column except id may be null, including system_id and inviter_id.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `invitations` (`id` TEXT NOT NULL, `permission` TEXT, `invitedOrganization` TEXT, `invitingOrganization` TEXT, `additionalOrganizations` TEXT, `system_id` TEXT, `system_name` TEXT, `inviter_id` TEXT, `inviter_name` TEXT, PRIMARY KEY(`id`))", connection)
        // The system_ columns repeat the Systems column list one for one with a system_ prefix,
        // with the same types and nullability. The difference is system_id, which is NOT NULL but
        // not a key, while id in Systems is the primary key. A change meant to reach both lists
        // has to be made in Systems, here, and in both column maps in onValidateSchema.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `system_activation` (`id` TEXT NOT NULL, `ownerEmail` TEXT NOT NULL, `system_id` TEXT NOT NULL, `system_name` TEXT, `system_city` TEXT, `system_address1` TEXT, `system_address2` TEXT, `system_postcode` TEXT, `system_country` TEXT, `system_status` INTEGER, `system_url` TEXT, `system_username` TEXT, `system_password` TEXT, `system_ipAddress` TEXT, `system_boilerImageUrl` TEXT, `system_ssid` TEXT, `system_boiler` TEXT, `system_users` TEXT, `system_origin` TEXT NOT NULL, `system_lastUpdateDate` INTEGER, `system_dateForUpdateCheck` INTEGER, `system_firmwareVersion` TEXT, `system_serialNumber` TEXT, `system_boilerSerialNumber` TEXT, `system_checkNumber` TEXT, `system_macAddress` TEXT, `system_addedByQrCode` INTEGER, `system_usesDirectConnection` INTEGER, `system_pendingActivation` INTEGER, `system_permissions_canReadInfoLevel` INTEGER, `system_permissions_canReadOperatorLevel` INTEGER, `system_permissions_canReadServiceLevel` INTEGER, `system_permissions_canWriteInfoLevel` INTEGER, `system_permissions_canWriteOperatorLevel` INTEGER, `system_permissions_canWriteServiceLevel` INTEGER, `body_macAddress` TEXT NOT NULL, `body_name` TEXT NOT NULL, `body_address1` TEXT NOT NULL, `body_address2` TEXT NOT NULL, `body_postcode` TEXT NOT NULL, `body_city` TEXT NOT NULL, `body_region` TEXT NOT NULL, `body_country` TEXT NOT NULL, `body_systemStatus` TEXT, `body_boilerImageName` TEXT, `body_serialNumber` TEXT NOT NULL, `body_boilerSerialNumber` TEXT, `body_ssid` TEXT NOT NULL, `body_boiler` TEXT NOT NULL, PRIMARY KEY(`id`))", connection)
        // Nothing here stops two rows with the same system_id, node_id and function_id, because
        // the only index is non-unique and covers system_id alone. Column names use system_id,
        // node_id and function_id, not the systemID, nodeId and functionId spelling of the
        // component tables.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS `components_sorting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `system_id` TEXT NOT NULL, `node_id` INTEGER NOT NULL, `function_id` INTEGER NOT NULL, `sort` INTEGER, `embedded_water_sort` INTEGER, `embedded_energy_pilot_sort` INTEGER)", connection)
        // This runs after components_sorting has been created. The index name here is the one
        // onValidateSchema expects.
        SqlUtils.execSql("CREATE INDEX IF NOT EXISTS `index_components_sorting_system_id` ON `components_sorting` (`system_id`)", connection)
        // room_master_table is not one of the twelve entity tables. It is absent from the
        // invalidation list, from clearAllTables and from dropAllTables, so clearing or dropping
        // the entity tables leaves the stored identity row in place.
        SqlUtils.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        // The row id is fixed, so INSERT OR REPLACE leaves exactly one row in room_master_table
        // however often this runs. The quoted hash is the same literal passed as the delegate's
        // first hash. Edit both or neither.
        SqlUtils.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5935914c05a2f44c21bb179edf021125')", connection)
      }

      // Drops only the twelve entity tables, in the order they are created. room_master_table is
      // not named. SQLite removes a table's indices with DROP TABLE, so
      // index_components_sorting_system_id goes with components_sorting. IF EXISTS makes each drop
      // a no-op when that table is absent, so a file holding only some tables still drops cleanly.
      override fun dropAllTables(connection: DbConnection) {
        SqlUtils.execSql("DROP TABLE IF EXISTS `users`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `Systems`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `Notifications`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `Circuits`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `boilers`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `buffers`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `solars`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `hot_water`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `devices`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `invitations`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `system_activation`", connection)
        SqlUtils.execSql("DROP TABLE IF EXISTS `components_sorting`", connection)
      }

      // Nothing extra runs after createAllTables on a new file.
      override fun onCreate(connection: DbConnection) {
      }

      // This runs on every open, after creation or migration. It ties the tracker from
      // createInvalidationTracker to this connection, which is what lets writes to the twelve
      // listed tables reach observers.
      override fun onOpen(connection: DbConnection) {
        this@MainAppDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      // This runs on the connection before any migration step. Nothing runs afterwards, since
      // onPostMigrate is empty.
      override fun onPreMigrate(connection: DbConnection) {
        K1_2.a(connection)
      }

      override fun onPostMigrate(connection: DbConnection) {
      }

      // Tables are checked in the order users, Systems, Notifications, Circuits, boilers, buffers,
      // solars, hot_water, devices, invitations, system_activation, components_sorting. The first
      // mismatch returns false with a message naming that table and its model class. True comes
      // back only when all twelve match.
      override fun onValidateSchema(connection: DbConnection): RoomOpenDelegate.ValidationResult {
        val _columnsUsers: MutableMap<String, ColumnInfo> = mutableMapOf()
        // In every ColumnInfo in this method the second argument is 1 only on the primary-key
        // column and 0 on all others. The Boolean is true exactly where CREATE TABLE says NOT
        // NULL, which includes every id column. The third argument is 1 on every column.
        _columnsUsers.put("id", ColumnInfo("id", 1, 1, "TEXT", true, null))
        _columnsUsers.put("name", ColumnInfo("name", 0, 1, "TEXT", false, null))
        _columnsUsers.put("email", ColumnInfo("email", 0, 1, "TEXT", false, null))
        _columnsUsers.put("email_confirmed", ColumnInfo("email_confirmed", 0, 1, "INTEGER", false,
            null))
        _columnsUsers.put("address1", ColumnInfo("address1", 0, 1, "TEXT", false, null))
        _columnsUsers.put("address2", ColumnInfo("address2", 0, 1, "TEXT", false, null))
        _columnsUsers.put("postcode", ColumnInfo("postcode", 0, 1, "TEXT", false, null))
        _columnsUsers.put("city", ColumnInfo("city", 0, 1, "TEXT", false, null))
        _columnsUsers.put("region", ColumnInfo("region", 0, 1, "TEXT", false, null))
        _columnsUsers.put("country", ColumnInfo("country", 0, 1, "TEXT", false, null))
        _columnsUsers.put("locale_app", ColumnInfo("locale_app", 0, 1, "TEXT", false, null))
        _columnsUsers.put("can_change", ColumnInfo("can_change", 0, 1, "INTEGER", false, null))
        _columnsUsers.put("locale_app_is_from_device",
            ColumnInfo("locale_app_is_from_device", 0, 1, "INTEGER", false, null))
        _columnsUsers.put("accepted_legal_documents_terms_of_service",
            ColumnInfo("accepted_legal_documents_terms_of_service", 0, 1, "TEXT", false, null))
        _columnsUsers.put("accepted_legal_documents_privacy_policy",
            ColumnInfo("accepted_legal_documents_privacy_policy", 0, 1, "TEXT", false, null))
        _columnsUsers.put("organization_id", ColumnInfo("organization_id", 0, 1, "TEXT", false, null))
        _columnsUsers.put("organization_name", ColumnInfo("organization_name", 0, 1, "TEXT", false,
            null))
        _columnsUsers.put("organization_role", ColumnInfo("organization_role", 0, 1, "TEXT", false,
            null))
        _columnsUsers.put("organization_organization_permission_system_activate",
            ColumnInfo("organization_organization_permission_system_activate", 0, 1, "INTEGER",
            false, null))
        _columnsUsers.put("organization_organization_permission_system_activate_inheritable",
            ColumnInfo("organization_organization_permission_system_activate_inheritable", 0, 1,
            "INTEGER", false, null))
        _columnsUsers.put("organization_organization_permission_inherited_system_activate",
            ColumnInfo("organization_organization_permission_inherited_system_activate", 0, 1,
            "INTEGER", false, null))
        _columnsUsers.put("permissions_system_activate",
            ColumnInfo("permissions_system_activate", 0, 1, "INTEGER", false, null))
        val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUsers: MutableSet<TableInfo.Index> = mutableSetOf()
        // users declares no foreign keys and no indices, so the expected TableInfo carries two
        // empty sets. An index added to the table would also need an entry here.
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        // The expected TableInfo built from the map above is compared with what
        // RegistrationViewClickListener.readTableInfo returns for this connection. A column added
        // to the CREATE TABLE statement but not to the map, or the reverse, makes the two differ.
        val _existingUsers: TableInfo = RegistrationViewClickListener.readTableInfo("users", connection)
        // Each table block returns at its first mismatch, so one failed open reports at most one
        // table. Tables checked after it in this method are not looked at.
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
        val _columnsSystems: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsSystems.put("id", ColumnInfo("id", 1, 1, "TEXT", true, null))
        _columnsSystems.put("name", ColumnInfo("name", 0, 1, "TEXT", false, null))
        _columnsSystems.put("city", ColumnInfo("city", 0, 1, "TEXT", false, null))
        _columnsSystems.put("address1", ColumnInfo("address1", 0, 1, "TEXT", false, null))
        _columnsSystems.put("address2", ColumnInfo("address2", 0, 1, "TEXT", false, null))
        _columnsSystems.put("postcode", ColumnInfo("postcode", 0, 1, "TEXT", false, null))
        _columnsSystems.put("country", ColumnInfo("country", 0, 1, "TEXT", false, null))
        _columnsSystems.put("status", ColumnInfo("status", 0, 1, "INTEGER", false, null))
        _columnsSystems.put("url", ColumnInfo("url", 0, 1, "TEXT", false, null))
        _columnsSystems.put("username", ColumnInfo("username", 0, 1, "TEXT", false, null))
        _columnsSystems.put("password", ColumnInfo("password", 0, 1, "TEXT", false, null))
        _columnsSystems.put("ipAddress", ColumnInfo("ipAddress", 0, 1, "TEXT", false, null))
        _columnsSystems.put("boilerImageUrl", ColumnInfo("boilerImageUrl", 0, 1, "TEXT", false, null))
        _columnsSystems.put("ssid", ColumnInfo("ssid", 0, 1, "TEXT", false, null))
        _columnsSystems.put("boiler", ColumnInfo("boiler", 0, 1, "TEXT", false, null))
        _columnsSystems.put("users", ColumnInfo("users", 0, 1, "TEXT", false, null))
        // origin is the only NOT NULL column of Systems besides id. system_origin in
        // system_activation mirrors it.
        _columnsSystems.put("origin", ColumnInfo("origin", 0, 1, "TEXT", true, null))
        _columnsSystems.put("lastUpdateDate", ColumnInfo("lastUpdateDate", 0, 1, "INTEGER", false,
            null))
        _columnsSystems.put("dateForUpdateCheck", ColumnInfo("dateForUpdateCheck", 0, 1, "INTEGER",
            false, null))
        _columnsSystems.put("firmwareVersion", ColumnInfo("firmwareVersion", 0, 1, "TEXT", false,
            null))
        _columnsSystems.put("serialNumber", ColumnInfo("serialNumber", 0, 1, "TEXT", false, null))
        _columnsSystems.put("boilerSerialNumber", ColumnInfo("boilerSerialNumber", 0, 1, "TEXT",
            false, null))
        _columnsSystems.put("checkNumber", ColumnInfo("checkNumber", 0, 1, "TEXT", false, null))
        _columnsSystems.put("macAddress", ColumnInfo("macAddress", 0, 1, "TEXT", false, null))
        _columnsSystems.put("addedByQrCode", ColumnInfo("addedByQrCode", 0, 1, "INTEGER", false, null))
        _columnsSystems.put("usesDirectConnection", ColumnInfo("usesDirectConnection", 0, 1,
            "INTEGER", false, null))
        _columnsSystems.put("pendingActivation", ColumnInfo("pendingActivation", 0, 1, "INTEGER",
            false, null))
        _columnsSystems.put("permissions_canReadInfoLevel",
            ColumnInfo("permissions_canReadInfoLevel", 0, 1, "INTEGER", false, null))
        _columnsSystems.put("permissions_canReadOperatorLevel",
            ColumnInfo("permissions_canReadOperatorLevel", 0, 1, "INTEGER", false, null))
        _columnsSystems.put("permissions_canReadServiceLevel",
            ColumnInfo("permissions_canReadServiceLevel", 0, 1, "INTEGER", false, null))
        _columnsSystems.put("permissions_canWriteInfoLevel",
            ColumnInfo("permissions_canWriteInfoLevel", 0, 1, "INTEGER", false, null))
        _columnsSystems.put("permissions_canWriteOperatorLevel",
            ColumnInfo("permissions_canWriteOperatorLevel", 0, 1, "INTEGER", false, null))
        _columnsSystems.put("permissions_canWriteServiceLevel",
            ColumnInfo("permissions_canWriteServiceLevel", 0, 1, "INTEGER", false, null))
        val _foreignKeysSystems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSystems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSystems: TableInfo = TableInfo("Systems", _columnsSystems, _foreignKeysSystems,
            _indicesSystems)
        val _existingSystems: TableInfo = RegistrationViewClickListener.readTableInfo("Systems",
            connection)
        if (!_infoSystems.equals(_existingSystems)) {
          return ValidationResult(false, """
              |Systems(uk.co.lorvinix.android.data.system.model.SystemModel).
              | Expected:
              |""".trimMargin() + _infoSystems + """
              |
              | Found:
              |""".trimMargin() + _existingSystems)
        }
        val _columnsNotifications: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsNotifications.put("id", ColumnInfo("id", 1, 1, "TEXT", true, null))
        // type and seen are the NOT NULL columns of Notifications besides id, so only they carry
        // true.
        _columnsNotifications.put("type", ColumnInfo("type", 0, 1, "TEXT", true, null))
        _columnsNotifications.put("systemId", ColumnInfo("systemId", 0, 1, "TEXT", false, null))
        _columnsNotifications.put("title", ColumnInfo("title", 0, 1, "TEXT", false, null))
        _columnsNotifications.put("body", ColumnInfo("body", 0, 1, "TEXT", false, null))
        _columnsNotifications.put("instructions", ColumnInfo("instructions", 0, 1, "TEXT", false, null))
        _columnsNotifications.put("createdAt", ColumnInfo("createdAt", 0, 1, "INTEGER", false, null))
        _columnsNotifications.put("alarm", ColumnInfo("alarm", 0, 1, "TEXT", false, null))
        _columnsNotifications.put("seen", ColumnInfo("seen", 0, 1, "INTEGER", true, null))
        val _foreignKeysNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotifications: TableInfo = TableInfo("Notifications", _columnsNotifications,
            _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications: TableInfo =
            RegistrationViewClickListener.readTableInfo("Notifications", connection)
        if (!_infoNotifications.equals(_existingNotifications)) {
          return ValidationResult(false, """
              |Notifications(uk.co.lorvinix.android.data.notification.model.Notification).
              | Expected:
              |""".trimMargin() + _infoNotifications + """
              |
              | Found:
              |""".trimMargin() + _existingNotifications)
        }
        val _columnsCircuits: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsCircuits.put("id", ColumnInfo("id", 1, 1, "INTEGER", true, null))
        _columnsCircuits.put("systemID", ColumnInfo("systemID", 0, 1, "TEXT", true, null))
        _columnsCircuits.put("remoteName", ColumnInfo("remoteName", 0, 1, "TEXT", true, null))
        _columnsCircuits.put("programType", ColumnInfo("programType", 0, 1, "TEXT", true, null))
        _columnsCircuits.put("nodeId", ColumnInfo("nodeId", 0, 1, "INTEGER", true, null))
        _columnsCircuits.put("functionId", ColumnInfo("functionId", 0, 1, "INTEGER", true, null))
        _columnsCircuits.put("functionType", ColumnInfo("functionType", 0, 1, "INTEGER", true, null))
        _columnsCircuits.put("lastUpdateDate", ColumnInfo("lastUpdateDate", 0, 1, "INTEGER", false,
            null))
        _columnsCircuits.put("isCardUpdating", ColumnInfo("isCardUpdating", 0, 1, "INTEGER", true,
            null))
        _columnsCircuits.put("customName", ColumnInfo("customName", 0, 1, "TEXT", false, null))
        _columnsCircuits.put("localErrorCode", ColumnInfo("localErrorCode", 0, 1, "INTEGER", false,
            null))
        _columnsCircuits.put("comfortCorrection", ColumnInfo("comfortCorrection", 0, 1, "REAL", false,
            null))
        _columnsCircuits.put("comfortCorrectionMin", ColumnInfo("comfortCorrectionMin", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("comfortCorrectionMax", ColumnInfo("comfortCorrectionMax", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("comfortActive", ColumnInfo("comfortActive", 0, 1, "INTEGER", false, null))
        _columnsCircuits.put("comfortTime", ColumnInfo("comfortTime", 0, 1, "TEXT", false, null))
        _columnsCircuits.put("customDate", ColumnInfo("customDate", 0, 1, "INTEGER", false, null))
        _columnsCircuits.put("customTemperature", ColumnInfo("customTemperature", 0, 1, "REAL", false,
            null))
        _columnsCircuits.put("date", ColumnInfo("date", 0, 1, "INTEGER", false, null))
        _columnsCircuits.put("dateHoliday", ColumnInfo("dateHoliday", 0, 1, "INTEGER", false, null))
        _columnsCircuits.put("heatingProgramId", ColumnInfo("heatingProgramId", 0, 1, "INTEGER", false,
            null))
        _columnsCircuits.put("heatingProgramLocked", ColumnInfo("heatingProgramLocked", 0, 1,
            "INTEGER", false, null))
        _columnsCircuits.put("loadPercentageBuffer", ColumnInfo("loadPercentageBuffer", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("singleChargeActive", ColumnInfo("singleChargeActive", 0, 1, "INTEGER",
            false, null))
        _columnsCircuits.put("waterScheduleAvailability", ColumnInfo("waterScheduleAvailability", 0, 1,
            "INTEGER", false, null))
        _columnsCircuits.put("pumpCircuit", ColumnInfo("pumpCircuit", 0, 1, "INTEGER", false, null))
        _columnsCircuits.put("pumpTempering", ColumnInfo("pumpTempering", 0, 1, "INTEGER", false, null))
        _columnsCircuits.put("pumpWater", ColumnInfo("pumpWater", 0, 1, "INTEGER", false, null))
        _columnsCircuits.put("pumpCirculation", ColumnInfo("pumpCirculation", 0, 1, "INTEGER", false,
            null))
        _columnsCircuits.put("pumpCooling", ColumnInfo("pumpCooling", 0, 1, "INTEGER", false, null))
        _columnsCircuits.put("temperatureOutside", ColumnInfo("temperatureOutside", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("temperatureRoom", ColumnInfo("temperatureRoom", 0, 1, "REAL", false,
            null))
        _columnsCircuits.put("temperatureBoiler", ColumnInfo("temperatureBoiler", 0, 1, "REAL", false,
            null))
        _columnsCircuits.put("temperatureBufferBottom", ColumnInfo("temperatureBufferBottom", 0, 1,
            "REAL", false, null))
        _columnsCircuits.put("temperatureBufferMid", ColumnInfo("temperatureBufferMid", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("temperatureBufferTop", ColumnInfo("temperatureBufferTop", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("temperatureFlow", ColumnInfo("temperatureFlow", 0, 1, "REAL", false,
            null))
        _columnsCircuits.put("temperatureWater", ColumnInfo("temperatureWater", 0, 1, "REAL", false,
            null))
        _columnsCircuits.put("temperatureHeating", ColumnInfo("temperatureHeating", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("temperatureSinking", ColumnInfo("temperatureSinking", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("temperatureTempering", ColumnInfo("temperatureTempering", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("temperatureSingleCharge", ColumnInfo("temperatureSingleCharge", 0, 1,
            "REAL", false, null))
        _columnsCircuits.put("targetTemperatureRoom", ColumnInfo("targetTemperatureRoom", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("targetTemperatureWater", ColumnInfo("targetTemperatureWater", 0, 1,
            "REAL", false, null))
        _columnsCircuits.put("targetTemperatureFlow", ColumnInfo("targetTemperatureFlow", 0, 1, "REAL",
            false, null))
        _columnsCircuits.put("targetTemperatureCooling", ColumnInfo("targetTemperatureCooling", 0, 1,
            "REAL", false, null))
        _columnsCircuits.put("operationSelectionAeroWinEvo",
            ColumnInfo("operationSelectionAeroWinEvo", 0, 1, "INTEGER", false, null))
        _columnsCircuits.put("programAvailability", ColumnInfo("programAvailability", 0, 1, "TEXT",
            false, null))
        _columnsCircuits.put("program1", ColumnInfo("program1", 0, 1, "TEXT", false, null))
        _columnsCircuits.put("program2", ColumnInfo("program2", 0, 1, "TEXT", false, null))
        _columnsCircuits.put("program3", ColumnInfo("program3", 0, 1, "TEXT", false, null))
        _columnsCircuits.put("programWater", ColumnInfo("programWater", 0, 1, "TEXT", false, null))
        _columnsCircuits.put("programHeating", ColumnInfo("programHeating", 0, 1, "TEXT", false, null))
        _columnsCircuits.put("programCooling", ColumnInfo("programCooling", 0, 1, "TEXT", false, null))
        _columnsCircuits.put("operationModeId", ColumnInfo("operationModeId", 0, 1, "INTEGER", false,
            null))
        _columnsCircuits.put("coolingProgramAvailability", ColumnInfo("coolingProgramAvailability", 0,
            1, "INTEGER", false, null))
        _columnsCircuits.put("energyControllerValue", ColumnInfo("energyControllerValue", 0, 1,
            "INTEGER", false, null))
        _columnsCircuits.put("boiler", ColumnInfo("boiler", 0, 1, "TEXT", false, null))
        _columnsCircuits.put("hasTinkerboard", ColumnInfo("hasTinkerboard", 0, 1, "INTEGER", false,
            null))
        val _foreignKeysCircuits: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCircuits: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCircuits: TableInfo = TableInfo("Circuits", _columnsCircuits, _foreignKeysCircuits,
            _indicesCircuits)
        val _existingCircuits: TableInfo = RegistrationViewClickListener.readTableInfo("Circuits",
            connection)
        if (!_infoCircuits.equals(_existingCircuits)) {
          return ValidationResult(false, """
              |Circuits(uk.co.lorvinix.android.data.circuit.model.Circuit).
              | Expected:
              |""".trimMargin() + _infoCircuits + """
              |
              | Found:
              |""".trimMargin() + _existingCircuits)
        }
        val _columnsBoilers: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsBoilers.put("id", ColumnInfo("id", 1, 1, "INTEGER", true, null))
        _columnsBoilers.put("systemID", ColumnInfo("systemID", 0, 1, "TEXT", true, null))
        _columnsBoilers.put("remoteName", ColumnInfo("remoteName", 0, 1, "TEXT", true, null))
        _columnsBoilers.put("programType", ColumnInfo("programType", 0, 1, "TEXT", true, null))
        _columnsBoilers.put("nodeId", ColumnInfo("nodeId", 0, 1, "INTEGER", true, null))
        _columnsBoilers.put("functionId", ColumnInfo("functionId", 0, 1, "INTEGER", true, null))
        // boiler sits between functionId and functionType in both the CREATE TABLE statement and
        // this map, unlike the other component tables.
        _columnsBoilers.put("boiler", ColumnInfo("boiler", 0, 1, "TEXT", false, null))
        _columnsBoilers.put("functionType", ColumnInfo("functionType", 0, 1, "INTEGER", true, null))
        _columnsBoilers.put("lastUpdateDate", ColumnInfo("lastUpdateDate", 0, 1, "INTEGER", false, null))
        _columnsBoilers.put("isCardUpdating", ColumnInfo("isCardUpdating", 0, 1, "INTEGER", true, null))
        _columnsBoilers.put("customName", ColumnInfo("customName", 0, 1, "TEXT", false, null))
        _columnsBoilers.put("localErrorCode", ColumnInfo("localErrorCode", 0, 1, "INTEGER", false,
            null))
        // operatingPhase, aeroWinOperatingPhase, operationModeHybrid, operatingModeHybrid,
        // hasServiceBurnout, externalOperatingPhase and energyPilotAvailable carry true here
        // because the CREATE TABLE statement marks them NOT NULL.
        _columnsBoilers.put("operatingPhase", ColumnInfo("operatingPhase", 0, 1, "INTEGER", true, null))
        _columnsBoilers.put("aeroWinOperatingPhase", ColumnInfo("aeroWinOperatingPhase", 0, 1,
            "INTEGER", true, null))
        _columnsBoilers.put("operatingHours", ColumnInfo("operatingHours", 0, 1, "REAL", false, null))
        _columnsBoilers.put("burnerStartsCount", ColumnInfo("burnerStartsCount", 0, 1, "INTEGER",
            false, null))
        _columnsBoilers.put("pelletsConsumptionTotal", ColumnInfo("pelletsConsumptionTotal", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("pelletsConsumptionFilling", ColumnInfo("pelletsConsumptionFilling", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("fillPercentageReserve", ColumnInfo("fillPercentageReserve", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("fillPercentageStorage", ColumnInfo("fillPercentageStorage", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("preheatProcessCount", ColumnInfo("preheatProcessCount", 0, 1, "INTEGER",
            false, null))
        _columnsBoilers.put("currentPower", ColumnInfo("currentPower", 0, 1, "REAL", false, null))
        _columnsBoilers.put("currentOutput", ColumnInfo("currentOutput", 0, 1, "REAL", false, null))
        _columnsBoilers.put("hasTinkerboard", ColumnInfo("hasTinkerboard", 0, 1, "INTEGER", false, null))
        _columnsBoilers.put("sweeperCountdown", ColumnInfo("sweeperCountdown", 0, 1, "REAL", false,
            null))
        _columnsBoilers.put("sweeperDuration", ColumnInfo("sweeperDuration", 0, 1, "REAL", false, null))
        _columnsBoilers.put("temperatureTarget", ColumnInfo("temperatureTarget", 0, 1, "REAL", false,
            null))
        _columnsBoilers.put("temperatureCurrent", ColumnInfo("temperatureCurrent", 0, 1, "REAL", false,
            null))
        _columnsBoilers.put("temperatureExhaustGas", ColumnInfo("temperatureExhaustGas", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("temperatureCombustionChamber", ColumnInfo("temperatureCombustionChamber",
            0, 1, "REAL", false, null))
        _columnsBoilers.put("targetTemperatureManual", ColumnInfo("targetTemperatureManual", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("intMinTemperatureManual", ColumnInfo("intMinTemperatureManual", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("intMaxTemperatureManual", ColumnInfo("intMaxTemperatureManual", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("runtimeCleaning", ColumnInfo("runtimeCleaning", 0, 1, "REAL", false, null))
        _columnsBoilers.put("runtimeMainCleaning", ColumnInfo("runtimeMainCleaning", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("runtimeMaintenance", ColumnInfo("runtimeMaintenance", 0, 1, "REAL", false,
            null))
        _columnsBoilers.put("runtimeAshCleaningPuroWin", ColumnInfo("runtimeAshCleaningPuroWin", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("runtimeMainCleaningPuroWin", ColumnInfo("runtimeMainCleaningPuroWin", 0,
            1, "REAL", false, null))
        _columnsBoilers.put("runtimeMaintenancePuroWin", ColumnInfo("runtimeMaintenancePuroWin", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("typePuroWin", ColumnInfo("typePuroWin", 0, 1, "INTEGER", false, null))
        _columnsBoilers.put("operationState", ColumnInfo("operationState", 0, 1, "TEXT", false, null))
        _columnsBoilers.put("ignitionAvailability", ColumnInfo("ignitionAvailability", 0, 1, "INTEGER",
            false, null))
        _columnsBoilers.put("ignitionOption", ColumnInfo("ignitionOption", 0, 1, "TEXT", false, null))
        _columnsBoilers.put("ignitionMode", ColumnInfo("ignitionMode", 0, 1, "TEXT", false, null))
        _columnsBoilers.put("ignitionDefaultTime", ColumnInfo("ignitionDefaultTime", 0, 1, "INTEGER",
            false, null))
        _columnsBoilers.put("ignitionTime", ColumnInfo("ignitionTime", 0, 1, "INTEGER", false, null))
        _columnsBoilers.put("ignitionDate", ColumnInfo("ignitionDate", 0, 1, "INTEGER", false, null))
        _columnsBoilers.put("consumptionRinsingWater", ColumnInfo("consumptionRinsingWater", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("temperatureOutsideRegulation",
            ColumnInfo("temperatureOutsideRegulation", 0, 1, "REAL", false, null))
        _columnsBoilers.put("hybridSGReadyState", ColumnInfo("hybridSGReadyState", 0, 1, "INTEGER",
            false, null))
        _columnsBoilers.put("statusInputPV", ColumnInfo("statusInputPV", 0, 1, "INTEGER", false, null))
        _columnsBoilers.put("operationModeHybrid", ColumnInfo("operationModeHybrid", 0, 1, "INTEGER",
            true, null))
        _columnsBoilers.put("operatingModeHybrid", ColumnInfo("operatingModeHybrid", 0, 1, "INTEGER",
            true, null))
        _columnsBoilers.put("systemConfiguration", ColumnInfo("systemConfiguration", 0, 1, "INTEGER",
            false, null))
        _columnsBoilers.put("copCurrent", ColumnInfo("copCurrent", 0, 1, "REAL", false, null))
        _columnsBoilers.put("temperatureFlow", ColumnInfo("temperatureFlow", 0, 1, "REAL", false, null))
        _columnsBoilers.put("currentPowerAeroWin", ColumnInfo("currentPowerAeroWin", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("targetTemperatureFlow", ColumnInfo("targetTemperatureFlow", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("copAverageHeatingToday", ColumnInfo("copAverageHeatingToday", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("copAverageWaterToday", ColumnInfo("copAverageWaterToday", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("operatingHoursHeating", ColumnInfo("operatingHoursHeating", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("operatingHoursHeatingToday", ColumnInfo("operatingHoursHeatingToday", 0,
            1, "REAL", false, null))
        _columnsBoilers.put("operatingHoursWater", ColumnInfo("operatingHoursWater", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("operatingHoursWaterToday", ColumnInfo("operatingHoursWaterToday", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("startsCount", ColumnInfo("startsCount", 0, 1, "INTEGER", false, null))
        _columnsBoilers.put("heatAmountHeating", ColumnInfo("heatAmountHeating", 0, 1, "REAL", false,
            null))
        _columnsBoilers.put("heatAmountHeatingToday", ColumnInfo("heatAmountHeatingToday", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("heatAmountWater", ColumnInfo("heatAmountWater", 0, 1, "REAL", false, null))
        _columnsBoilers.put("heatAmountWaterToday", ColumnInfo("heatAmountWaterToday", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("currentStageEheater", ColumnInfo("currentStageEheater", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("hasServiceBurnout", ColumnInfo("hasServiceBurnout", 0, 1, "INTEGER", true,
            null))
        _columnsBoilers.put("operatingMode", ColumnInfo("operatingMode", 0, 1, "INTEGER", false, null))
        _columnsBoilers.put("operatingModeAeroWinEvo", ColumnInfo("operatingModeAeroWinEvo", 0, 1,
            "INTEGER", false, null))
        _columnsBoilers.put("operatingPhaseAeroWinEvo", ColumnInfo("operatingPhaseAeroWinEvo", 0, 1,
            "INTEGER", false, null))
        _columnsBoilers.put("boilerTypeExternal", ColumnInfo("boilerTypeExternal", 0, 1, "TEXT", false,
            null))
        _columnsBoilers.put("externalOperatingPhase", ColumnInfo("externalOperatingPhase", 0, 1,
            "TEXT", true, null))
        _columnsBoilers.put("temperatureReturnTarget", ColumnInfo("temperatureReturnTarget", 0, 1,
            "REAL", false, null))
        _columnsBoilers.put("temperatureReturn", ColumnInfo("temperatureReturn", 0, 1, "REAL", false,
            null))
        _columnsBoilers.put("operatingModeAeroWinDeluxe", ColumnInfo("operatingModeAeroWinDeluxe", 0,
            1, "INTEGER", false, null))
        _columnsBoilers.put("operatingPhaseAeroWinDeluxe", ColumnInfo("operatingPhaseAeroWinDeluxe", 0,
            1, "INTEGER", false, null))
        _columnsBoilers.put("temperatureFlowAeroWinDeluxe", ColumnInfo("temperatureFlowAeroWinDeluxe",
            0, 1, "REAL", false, null))
        _columnsBoilers.put("operatingHoursCooling", ColumnInfo("operatingHoursCooling", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("startsCountHeating", ColumnInfo("startsCountHeating", 0, 1, "REAL", false,
            null))
        _columnsBoilers.put("startsCountCooling", ColumnInfo("startsCountCooling", 0, 1, "REAL", false,
            null))
        _columnsBoilers.put("operatingPhaseEheaterId", ColumnInfo("operatingPhaseEheaterId", 0, 1,
            "INTEGER", false, null))
        _columnsBoilers.put("targetTemperatureFlowEheater", ColumnInfo("targetTemperatureFlowEheater",
            0, 1, "REAL", false, null))
        _columnsBoilers.put("operatingHoursEheater", ColumnInfo("operatingHoursEheater", 0, 1, "REAL",
            false, null))
        _columnsBoilers.put("startsCountEheater", ColumnInfo("startsCountEheater", 0, 1, "REAL", false,
            null))
        _columnsBoilers.put("electricalSurplus", ColumnInfo("electricalSurplus", 0, 1, "REAL", false,
            null))
        _columnsBoilers.put("energyPilotAvailable", ColumnInfo("energyPilotAvailable", 0, 1, "INTEGER",
            true, null))
        _columnsBoilers.put("energyPilotOperatingMode", ColumnInfo("energyPilotOperatingMode", 0, 1,
            "TEXT", false, null))
        val _foreignKeysBoilers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBoilers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBoilers: TableInfo = TableInfo("boilers", _columnsBoilers, _foreignKeysBoilers,
            _indicesBoilers)
        val _existingBoilers: TableInfo = RegistrationViewClickListener.readTableInfo("boilers",
            connection)
        if (!_infoBoilers.equals(_existingBoilers)) {
          return ValidationResult(false, """
              |boilers(uk.co.lorvinix.android.data.boiler.model.Boiler).
              | Expected:
              |""".trimMargin() + _infoBoilers + """
              |
              | Found:
              |""".trimMargin() + _existingBoilers)
        }
        val _columnsBuffers: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsBuffers.put("id", ColumnInfo("id", 1, 1, "INTEGER", true, null))
        _columnsBuffers.put("systemID", ColumnInfo("systemID", 0, 1, "TEXT", true, null))
        _columnsBuffers.put("remoteName", ColumnInfo("remoteName", 0, 1, "TEXT", true, null))
        _columnsBuffers.put("programType", ColumnInfo("programType", 0, 1, "TEXT", true, null))
        _columnsBuffers.put("nodeId", ColumnInfo("nodeId", 0, 1, "INTEGER", true, null))
        _columnsBuffers.put("functionId", ColumnInfo("functionId", 0, 1, "INTEGER", true, null))
        _columnsBuffers.put("functionType", ColumnInfo("functionType", 0, 1, "INTEGER", true, null))
        _columnsBuffers.put("customName", ColumnInfo("customName", 0, 1, "TEXT", false, null))
        _columnsBuffers.put("localErrorCode", ColumnInfo("localErrorCode", 0, 1, "INTEGER", false,
            null))
        _columnsBuffers.put("lastUpdateDate", ColumnInfo("lastUpdateDate", 0, 1, "INTEGER", false,
            null))
        _columnsBuffers.put("isCardUpdating", ColumnInfo("isCardUpdating", 0, 1, "INTEGER", true, null))
        _columnsBuffers.put("temperatureTop", ColumnInfo("temperatureTop", 0, 1, "REAL", false, null))
        _columnsBuffers.put("temperatureMiddle", ColumnInfo("temperatureMiddle", 0, 1, "REAL", false,
            null))
        _columnsBuffers.put("temperatureBottom", ColumnInfo("temperatureBottom", 0, 1, "REAL", false,
            null))
        _columnsBuffers.put("loadPercentage", ColumnInfo("loadPercentage", 0, 1, "REAL", false, null))
        _columnsBuffers.put("temperatureTPE", ColumnInfo("temperatureTPE", 0, 1, "REAL", false, null))
        _columnsBuffers.put("temperatureTPA", ColumnInfo("temperatureTPA", 0, 1, "REAL", false, null))
        _columnsBuffers.put("temperatureTPT", ColumnInfo("temperatureTPT", 0, 1, "REAL", false, null))
        // moduleFunction, functionSelection, countHeatGenerators and bufferOperationMode are the
        // non-shared NOT NULL columns of buffers, so their flag is true.
        _columnsBuffers.put("moduleFunction", ColumnInfo("moduleFunction", 0, 1, "INTEGER", true, null))
        _columnsBuffers.put("functionSelection", ColumnInfo("functionSelection", 0, 1, "INTEGER", true,
            null))
        _columnsBuffers.put("temperatureBoiler", ColumnInfo("temperatureBoiler", 0, 1, "REAL", false,
            null))
        _columnsBuffers.put("countHeatGenerators", ColumnInfo("countHeatGenerators", 0, 1, "INTEGER",
            true, null))
        _columnsBuffers.put("targetTemperatureBuffer", ColumnInfo("targetTemperatureBuffer", 0, 1,
            "REAL", false, null))
        _columnsBuffers.put("targetTemperatureBoiler", ColumnInfo("targetTemperatureBoiler", 0, 1,
            "REAL", false, null))
        _columnsBuffers.put("operationMode", ColumnInfo("operationMode", 0, 1, "INTEGER", false, null))
        _columnsBuffers.put("bufferOperationMode", ColumnInfo("bufferOperationMode", 0, 1, "INTEGER",
            true, null))
        _columnsBuffers.put("currentPowerBoiler1", ColumnInfo("currentPowerBoiler1", 0, 1, "REAL",
            false, null))
        _columnsBuffers.put("currentPowerBoiler2", ColumnInfo("currentPowerBoiler2", 0, 1, "REAL",
            false, null))
        _columnsBuffers.put("currentPowerBoiler3", ColumnInfo("currentPowerBoiler3", 0, 1, "REAL",
            false, null))
        _columnsBuffers.put("currentPowerBoiler4", ColumnInfo("currentPowerBoiler4", 0, 1, "REAL",
            false, null))
        _columnsBuffers.put("timeProgram", ColumnInfo("timeProgram", 0, 1, "TEXT", false, null))
        _columnsBuffers.put("switchValve", ColumnInfo("switchValve", 0, 1, "REAL", false, null))
        _columnsBuffers.put("temperatureCoolingTop", ColumnInfo("temperatureCoolingTop", 0, 1, "REAL",
            false, null))
        _columnsBuffers.put("temperatureCoolingBottom", ColumnInfo("temperatureCoolingBottom", 0, 1,
            "REAL", false, null))
        _columnsBuffers.put("boiler", ColumnInfo("boiler", 0, 1, "TEXT", false, null))
        _columnsBuffers.put("hasTinkerboard", ColumnInfo("hasTinkerboard", 0, 1, "INTEGER", false,
            null))
        val _foreignKeysBuffers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBuffers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBuffers: TableInfo = TableInfo("buffers", _columnsBuffers, _foreignKeysBuffers,
            _indicesBuffers)
        val _existingBuffers: TableInfo = RegistrationViewClickListener.readTableInfo("buffers",
            connection)
        if (!_infoBuffers.equals(_existingBuffers)) {
          return ValidationResult(false, """
              |buffers(uk.co.lorvinix.android.data.buffer.model.Buffer).
              | Expected:
              |""".trimMargin() + _infoBuffers + """
              |
              | Found:
              |""".trimMargin() + _existingBuffers)
        }
        val _columnsSolars: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsSolars.put("id", ColumnInfo("id", 1, 1, "INTEGER", true, null))
        _columnsSolars.put("systemID", ColumnInfo("systemID", 0, 1, "TEXT", true, null))
        _columnsSolars.put("remoteName", ColumnInfo("remoteName", 0, 1, "TEXT", true, null))
        _columnsSolars.put("programType", ColumnInfo("programType", 0, 1, "TEXT", true, null))
        _columnsSolars.put("nodeId", ColumnInfo("nodeId", 0, 1, "INTEGER", true, null))
        _columnsSolars.put("functionId", ColumnInfo("functionId", 0, 1, "INTEGER", true, null))
        _columnsSolars.put("functionType", ColumnInfo("functionType", 0, 1, "INTEGER", true, null))
        _columnsSolars.put("customName", ColumnInfo("customName", 0, 1, "TEXT", false, null))
        _columnsSolars.put("localErrorCode", ColumnInfo("localErrorCode", 0, 1, "INTEGER", false, null))
        _columnsSolars.put("lastUpdateDate", ColumnInfo("lastUpdateDate", 0, 1, "INTEGER", false, null))
        _columnsSolars.put("isCardUpdating", ColumnInfo("isCardUpdating", 0, 1, "INTEGER", true, null))
        _columnsSolars.put("collectorTemperature", ColumnInfo("collectorTemperature", 0, 1, "REAL",
            false, null))
        _columnsSolars.put("temperatureTop", ColumnInfo("temperatureTop", 0, 1, "REAL", false, null))
        _columnsSolars.put("temperatureTPS", ColumnInfo("temperatureTPS", 0, 1, "REAL", false, null))
        _columnsSolars.put("boilerTemperatureWater", ColumnInfo("boilerTemperatureWater", 0, 1, "REAL",
            false, null))
        _columnsSolars.put("boilerTemperatureWaterSolar", ColumnInfo("boilerTemperatureWaterSolar", 0,
            1, "REAL", false, null))
        _columnsSolars.put("chargingStatus", ColumnInfo("chargingStatus", 0, 1, "INTEGER", false, null))
        // energyFlow and operatingMode carry true to match NOT NULL in the solars statement.
        _columnsSolars.put("energyFlow", ColumnInfo("energyFlow", 0, 1, "TEXT", true, null))
        _columnsSolars.put("operatingMode", ColumnInfo("operatingMode", 0, 1, "INTEGER", true, null))
        _columnsSolars.put("hydraulicDiagram", ColumnInfo("hydraulicDiagram", 0, 1, "TEXT", false, null))
        _columnsSolars.put("boiler", ColumnInfo("boiler", 0, 1, "TEXT", false, null))
        _columnsSolars.put("hasTinkerboard", ColumnInfo("hasTinkerboard", 0, 1, "INTEGER", false, null))
        val _foreignKeysSolars: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSolars: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSolars: TableInfo = TableInfo("solars", _columnsSolars, _foreignKeysSolars,
            _indicesSolars)
        val _existingSolars: TableInfo = RegistrationViewClickListener.readTableInfo("solars",
            connection)
        if (!_infoSolars.equals(_existingSolars)) {
          return ValidationResult(false, """
              |solars(uk.co.lorvinix.android.data.solar.model.Solar).
              | Expected:
              |""".trimMargin() + _infoSolars + """
              |
              | Found:
              |""".trimMargin() + _existingSolars)
        }
        val _columnsHotWater: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsHotWater.put("id", ColumnInfo("id", 1, 1, "INTEGER", true, null))
        _columnsHotWater.put("systemID", ColumnInfo("systemID", 0, 1, "TEXT", true, null))
        _columnsHotWater.put("remoteName", ColumnInfo("remoteName", 0, 1, "TEXT", true, null))
        _columnsHotWater.put("programType", ColumnInfo("programType", 0, 1, "TEXT", true, null))
        _columnsHotWater.put("nodeId", ColumnInfo("nodeId", 0, 1, "INTEGER", true, null))
        _columnsHotWater.put("functionId", ColumnInfo("functionId", 0, 1, "INTEGER", true, null))
        _columnsHotWater.put("functionType", ColumnInfo("functionType", 0, 1, "INTEGER", true, null))
        _columnsHotWater.put("customName", ColumnInfo("customName", 0, 1, "TEXT", false, null))
        _columnsHotWater.put("localErrorCode", ColumnInfo("localErrorCode", 0, 1, "INTEGER", false,
            null))
        _columnsHotWater.put("lastUpdateDate", ColumnInfo("lastUpdateDate", 0, 1, "INTEGER", false,
            null))
        _columnsHotWater.put("isCardUpdating", ColumnInfo("isCardUpdating", 0, 1, "INTEGER", true,
            null))
        _columnsHotWater.put("temperatureSingleCharge", ColumnInfo("temperatureSingleCharge", 0, 1,
            "REAL", false, null))
        _columnsHotWater.put("singleChargeActive", ColumnInfo("singleChargeActive", 0, 1, "INTEGER",
            false, null))
        _columnsHotWater.put("targetTemperatureWater", ColumnInfo("targetTemperatureWater", 0, 1,
            "REAL", false, null))
        _columnsHotWater.put("temperatureWater", ColumnInfo("temperatureWater", 0, 1, "REAL", false,
            null))
        _columnsHotWater.put("pumpWater", ColumnInfo("pumpWater", 0, 1, "INTEGER", false, null))
        _columnsHotWater.put("operationSelectionAeroWinEvo", ColumnInfo("operationSelectionAeroWinEvo",
            0, 1, "INTEGER", false, null))
        _columnsHotWater.put("operationSelection", ColumnInfo("operationSelection", 0, 1, "TEXT", false,
            null))
        _columnsHotWater.put("programWater", ColumnInfo("programWater", 0, 1, "TEXT", false, null))
        // energyPilotHotWater is the one non-shared NOT NULL column of hot_water.
        _columnsHotWater.put("energyPilotHotWater", ColumnInfo("energyPilotHotWater", 0, 1, "INTEGER",
            true, null))
        _columnsHotWater.put("boiler", ColumnInfo("boiler", 0, 1, "TEXT", false, null))
        _columnsHotWater.put("hasTinkerboard", ColumnInfo("hasTinkerboard", 0, 1, "INTEGER", false,
            null))
        val _foreignKeysHotWater: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHotWater: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHotWater: TableInfo = TableInfo("hot_water", _columnsHotWater, _foreignKeysHotWater,
            _indicesHotWater)
        val _existingHotWater: TableInfo = RegistrationViewClickListener.readTableInfo("hot_water",
            connection)
        if (!_infoHotWater.equals(_existingHotWater)) {
          return ValidationResult(false, """
              |hot_water(uk.co.lorvinix.android.data.hotwater.model.HotWater).
              | Expected:
              |""".trimMargin() + _infoHotWater + """
              |
              | Found:
              |""".trimMargin() + _existingHotWater)
        }
        val _columnsDevices: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsDevices.put("id", ColumnInfo("id", 1, 1, "TEXT", true, null))
        _columnsDevices.put("name", ColumnInfo("name", 0, 1, "TEXT", false, null))
        // currentSignInAt, latestActivityAt and identifier carry true to match NOT NULL in the
        // devices statement.
        _columnsDevices.put("currentSignInAt", ColumnInfo("currentSignInAt", 0, 1, "INTEGER", true,
            null))
        _columnsDevices.put("latestActivityAt", ColumnInfo("latestActivityAt", 0, 1, "INTEGER", true,
            null))
        _columnsDevices.put("identifier", ColumnInfo("identifier", 0, 1, "TEXT", true, null))
        _columnsDevices.put("platform", ColumnInfo("platform", 0, 1, "TEXT", false, null))
        _columnsDevices.put("model", ColumnInfo("model", 0, 1, "TEXT", false, null))
        _columnsDevices.put("lastUpdateDate", ColumnInfo("lastUpdateDate", 0, 1, "INTEGER", false,
            null))
        val _foreignKeysDevices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDevices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDevices: TableInfo = TableInfo("devices", _columnsDevices, _foreignKeysDevices,
            _indicesDevices)
        val _existingDevices: TableInfo = RegistrationViewClickListener.readTableInfo("devices",
            connection)
        if (!_infoDevices.equals(_existingDevices)) {
          return ValidationResult(false, """
              |devices(uk.co.lorvinix.android.data.device.model.Device).
              | Expected:
              |""".trimMargin() + _infoDevices + """
              |
              | Found:
              |""".trimMargin() + _existingDevices)
        }
        val _columnsInvitations: MutableMap<String, ColumnInfo> = mutableMapOf()
        // Only id is non-null among the invitations columns.
        _columnsInvitations.put("id", ColumnInfo("id", 1, 1, "TEXT", true, null))
        _columnsInvitations.put("permission", ColumnInfo("permission", 0, 1, "TEXT", false, null))
        _columnsInvitations.put("invitedOrganization", ColumnInfo("invitedOrganization", 0, 1, "TEXT",
            false, null))
        _columnsInvitations.put("invitingOrganization", ColumnInfo("invitingOrganization", 0, 1,
            "TEXT", false, null))
        _columnsInvitations.put("additionalOrganizations", ColumnInfo("additionalOrganizations", 0, 1,
            "TEXT", false, null))
        _columnsInvitations.put("system_id", ColumnInfo("system_id", 0, 1, "TEXT", false, null))
        _columnsInvitations.put("system_name", ColumnInfo("system_name", 0, 1, "TEXT", false, null))
        _columnsInvitations.put("inviter_id", ColumnInfo("inviter_id", 0, 1, "TEXT", false, null))
        _columnsInvitations.put("inviter_name", ColumnInfo("inviter_name", 0, 1, "TEXT", false, null))
        val _foreignKeysInvitations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInvitations: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInvitations: TableInfo = TableInfo("invitations", _columnsInvitations,
            _foreignKeysInvitations, _indicesInvitations)
        val _existingInvitations: TableInfo =
            RegistrationViewClickListener.readTableInfo("invitations", connection)
        if (!_infoInvitations.equals(_existingInvitations)) {
          return ValidationResult(false, """
              |invitations(uk.co.lorvinix.android.data.notification.model.Invitation).
              | Expected:
              |""".trimMargin() + _infoInvitations + """
              |
              | Found:
              |""".trimMargin() + _existingInvitations)
        }
        val _columnsSystemActivation: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsSystemActivation.put("id", ColumnInfo("id", 1, 1, "TEXT", true, null))
        // Besides id, only ownerEmail, system_id and system_origin are NOT NULL among the
        // non-body_ columns.
        _columnsSystemActivation.put("ownerEmail", ColumnInfo("ownerEmail", 0, 1, "TEXT", true, null))
        _columnsSystemActivation.put("system_id", ColumnInfo("system_id", 0, 1, "TEXT", true, null))
        _columnsSystemActivation.put("system_name", ColumnInfo("system_name", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("system_city", ColumnInfo("system_city", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("system_address1", ColumnInfo("system_address1", 0, 1, "TEXT",
            false, null))
        _columnsSystemActivation.put("system_address2", ColumnInfo("system_address2", 0, 1, "TEXT",
            false, null))
        _columnsSystemActivation.put("system_postcode", ColumnInfo("system_postcode", 0, 1, "TEXT",
            false, null))
        _columnsSystemActivation.put("system_country", ColumnInfo("system_country", 0, 1, "TEXT",
            false, null))
        _columnsSystemActivation.put("system_status", ColumnInfo("system_status", 0, 1, "INTEGER",
            false, null))
        _columnsSystemActivation.put("system_url", ColumnInfo("system_url", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("system_username", ColumnInfo("system_username", 0, 1, "TEXT",
            false, null))
        _columnsSystemActivation.put("system_password", ColumnInfo("system_password", 0, 1, "TEXT",
            false, null))
        _columnsSystemActivation.put("system_ipAddress", ColumnInfo("system_ipAddress", 0, 1, "TEXT",
            false, null))
        _columnsSystemActivation.put("system_boilerImageUrl",
            ColumnInfo("system_boilerImageUrl", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("system_ssid", ColumnInfo("system_ssid", 0, 1, "TEXT", false,
            null))
        _columnsSystemActivation.put("system_boiler", ColumnInfo("system_boiler", 0, 1, "TEXT", false,
            null))
        _columnsSystemActivation.put("system_users", ColumnInfo("system_users", 0, 1, "TEXT", false,
            null))
        _columnsSystemActivation.put("system_origin", ColumnInfo("system_origin", 0, 1, "TEXT", true,
            null))
        _columnsSystemActivation.put("system_lastUpdateDate",
            ColumnInfo("system_lastUpdateDate", 0, 1, "INTEGER", false, null))
        _columnsSystemActivation.put("system_dateForUpdateCheck",
            ColumnInfo("system_dateForUpdateCheck", 0, 1, "INTEGER", false, null))
        _columnsSystemActivation.put("system_firmwareVersion",
            ColumnInfo("system_firmwareVersion", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("system_serialNumber",
            ColumnInfo("system_serialNumber", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("system_boilerSerialNumber",
            ColumnInfo("system_boilerSerialNumber", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("system_checkNumber",
            ColumnInfo("system_checkNumber", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("system_macAddress",
            ColumnInfo("system_macAddress", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("system_addedByQrCode",
            ColumnInfo("system_addedByQrCode", 0, 1, "INTEGER", false, null))
        _columnsSystemActivation.put("system_usesDirectConnection",
            ColumnInfo("system_usesDirectConnection", 0, 1, "INTEGER", false, null))
        _columnsSystemActivation.put("system_pendingActivation",
            ColumnInfo("system_pendingActivation", 0, 1, "INTEGER", false, null))
        _columnsSystemActivation.put("system_permissions_canReadInfoLevel",
            ColumnInfo("system_permissions_canReadInfoLevel", 0, 1, "INTEGER", false, null))
        _columnsSystemActivation.put("system_permissions_canReadOperatorLevel",
            ColumnInfo("system_permissions_canReadOperatorLevel", 0, 1, "INTEGER", false, null))
        _columnsSystemActivation.put("system_permissions_canReadServiceLevel",
            ColumnInfo("system_permissions_canReadServiceLevel", 0, 1, "INTEGER", false, null))
        _columnsSystemActivation.put("system_permissions_canWriteInfoLevel",
            ColumnInfo("system_permissions_canWriteInfoLevel", 0, 1, "INTEGER", false, null))
        _columnsSystemActivation.put("system_permissions_canWriteOperatorLevel",
            ColumnInfo("system_permissions_canWriteOperatorLevel", 0, 1, "INTEGER", false, null))
        _columnsSystemActivation.put("system_permissions_canWriteServiceLevel",
            ColumnInfo("system_permissions_canWriteServiceLevel", 0, 1, "INTEGER", false, null))
        // All body_ columns are NOT NULL except body_systemStatus, body_boilerImageName and
        // body_boilerSerialNumber. An empty string is still accepted in the others; only null is
        // rejected.
        _columnsSystemActivation.put("body_macAddress",
            ColumnInfo("body_macAddress", 0, 1, "TEXT", true, null))
        _columnsSystemActivation.put("body_name", ColumnInfo("body_name", 0, 1, "TEXT", true, null))
        _columnsSystemActivation.put("body_address1", ColumnInfo("body_address1", 0, 1, "TEXT", true,
            null))
        _columnsSystemActivation.put("body_address2", ColumnInfo("body_address2", 0, 1, "TEXT", true,
            null))
        _columnsSystemActivation.put("body_postcode", ColumnInfo("body_postcode", 0, 1, "TEXT", true,
            null))
        _columnsSystemActivation.put("body_city", ColumnInfo("body_city", 0, 1, "TEXT", true, null))
        _columnsSystemActivation.put("body_region", ColumnInfo("body_region", 0, 1, "TEXT", true, null))
        _columnsSystemActivation.put("body_country", ColumnInfo("body_country", 0, 1, "TEXT", true,
            null))
        _columnsSystemActivation.put("body_systemStatus",
            ColumnInfo("body_systemStatus", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("body_boilerImageName",
            ColumnInfo("body_boilerImageName", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("body_serialNumber",
            ColumnInfo("body_serialNumber", 0, 1, "TEXT", true, null))
        _columnsSystemActivation.put("body_boilerSerialNumber",
            ColumnInfo("body_boilerSerialNumber", 0, 1, "TEXT", false, null))
        _columnsSystemActivation.put("body_ssid", ColumnInfo("body_ssid", 0, 1, "TEXT", true, null))
        _columnsSystemActivation.put("body_boiler", ColumnInfo("body_boiler", 0, 1, "TEXT", true, null))
        val _foreignKeysSystemActivation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSystemActivation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSystemActivation: TableInfo = TableInfo("system_activation", _columnsSystemActivation,
            _foreignKeysSystemActivation, _indicesSystemActivation)
        val _existingSystemActivation: TableInfo =
            RegistrationViewClickListener.readTableInfo("system_activation", connection)
        if (!_infoSystemActivation.equals(_existingSystemActivation)) {
          return ValidationResult(false, """
              |system_activation(uk.co.lorvinix.android.data.system.model.SystemActivation).
              | Expected:
              |""".trimMargin() + _infoSystemActivation + """
              |
              | Found:
              |""".trimMargin() + _existingSystemActivation)
        }
        val _columnsComponentsSorting: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsComponentsSorting.put("id", ColumnInfo("id", 1, 1, "INTEGER", true, null))
        // The column names in this map use the snake_case spelling of the components_sorting
        // statement.
        _columnsComponentsSorting.put("system_id", ColumnInfo("system_id", 0, 1, "TEXT", true, null))
        _columnsComponentsSorting.put("node_id", ColumnInfo("node_id", 0, 1, "INTEGER", true, null))
        _columnsComponentsSorting.put("function_id", ColumnInfo("function_id", 0, 1, "INTEGER", true,
            null))
        _columnsComponentsSorting.put("sort", ColumnInfo("sort", 0, 1, "INTEGER", false, null))
        _columnsComponentsSorting.put("embedded_water_sort",
            ColumnInfo("embedded_water_sort", 0, 1, "INTEGER", false, null))
        _columnsComponentsSorting.put("embedded_energy_pilot_sort",
            ColumnInfo("embedded_energy_pilot_sort", 0, 1, "INTEGER", false, null))
        val _foreignKeysComponentsSorting: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesComponentsSorting: MutableSet<TableInfo.Index> = mutableSetOf()
        // components_sorting is the only table with an index. This entry is the non-unique index
        // on the single column system_id, ascending, under the name used by the CREATE INDEX
        // statement in createAllTables. Keep the name, the unique flag and the column list in step
        // with that statement.
        _indicesComponentsSorting.add(TableInfo.Index("index_components_sorting_system_id", false,
            listOf("system_id"), listOf("ASC")))
        val _infoComponentsSorting: TableInfo = TableInfo("components_sorting", _columnsComponentsSorting,
            _foreignKeysComponentsSorting, _indicesComponentsSorting)
        val _existingComponentsSorting: TableInfo =
            RegistrationViewClickListener.readTableInfo("components_sorting", connection)
        if (!_infoComponentsSorting.equals(_existingComponentsSorting)) {
          return ValidationResult(false, """
              |components_sorting(uk.co.lorvinix.android.data.user.model.ComponentSortingEntity).
              | Expected:
              |""".trimMargin() + _infoComponentsSorting + """
              |
              | Found:
              |""".trimMargin() + _existingComponentsSorting)
        }
        // Reached only when all twelve tables matched.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Each accessor returns the single lazily built instance, so repeated calls give the same
   * object.
   */
  override fun userDao(): UserDao = _userDao.value

  override fun systemDao(): SystemDao = _systemDao.value

  override fun systemActivationDao(): SystemActivationDao = _systemActivationDao.value

  override fun circuitDao(): CircuitDao = _circuitDao.value

  override fun boilerDao(): BoilerDao = _boilerDao.value

  override fun bufferDao(): BufferDao = _bufferDao.value

  override fun solarDao(): SolarDao = _solarDao.value

  override fun hotWaterDao(): HotWaterDao = _hotWaterDao.value

  override fun notificationDao(): NotificationDao = _notificationDao.value

  override fun invitationsDao(): InvitationsDao = _invitationsDao.value

  override fun deviceDao(): DeviceDao = _deviceDao.value

  override fun componentSortingDao(): ComponentSortingDao = _componentSortingDao.value
}
