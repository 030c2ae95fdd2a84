/*
 * Declares the app's Room database. The entity list fixes the tables, Room's generated code
 * implements the abstract DAO getters, and create opens the file on disk. Column types that Room
 * cannot store directly go through the three registered converters. The schema is tied to VERSION,
 * and since no migrations are registered, a version change wipes and rebuilds the tables.
 */
package uk.co.lorvinix.android.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.device.model.Device
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.notification.model.Invitation
import uk.co.lorvinix.android.data.notification.model.Notification
import uk.co.lorvinix.android.data.solar.model.Solar
import uk.co.lorvinix.android.data.system.model.SystemActivation
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.user.model.ComponentSortingEntity
import uk.co.lorvinix.android.data.user.model.User
import uk.co.lorvinix.android.data.boiler.repo.BoilerDao
import uk.co.lorvinix.android.data.buffer.repo.BufferDao
import uk.co.lorvinix.android.data.circuit.repo.CircuitDao
import uk.co.lorvinix.android.data.device.repo.DeviceDao
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterDao
import uk.co.lorvinix.android.data.notification.repo.InvitationsDao
import uk.co.lorvinix.android.data.notification.repo.NotificationDao
import uk.co.lorvinix.android.data.solar.repo.SolarDao
import uk.co.lorvinix.android.data.system.repo.SystemActivationDao
import uk.co.lorvinix.android.data.system.repo.SystemDao
import uk.co.lorvinix.android.data.user.repo.ComponentSortingDao
import uk.co.lorvinix.android.data.user.repo.UserDao

/**
 * Each entity class here becomes a table, so adding, removing or changing one alters the schema
 * and needs VERSION raised.
 */
@Database(
    entities = [
        User::class,
        SystemModel::class,
        Notification::class,
        Circuit::class,
        Boiler::class,
        Buffer::class,
        Solar::class,
        HotWater::class,
        Device::class,
        Invitation::class,
        SystemActivation::class,
        ComponentSortingEntity::class,
    ],
    version = MainAppDatabase.VERSION
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(
    ZonedDateTimeTypeConverter::class,
    NotificationTypeConverters::class,
    ListOfStringsConverters::class
)
abstract class MainAppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun componentSortingDao(): ComponentSortingDao

    abstract fun deviceDao(): DeviceDao

    abstract fun invitationsDao(): InvitationsDao

    abstract fun notificationDao(): NotificationDao

    abstract fun systemDao(): SystemDao

    abstract fun systemActivationDao(): SystemActivationDao

    abstract fun bufferDao(): BufferDao

    abstract fun boilerDao(): BoilerDao

    abstract fun solarDao(): SolarDao

    abstract fun hotWaterDao(): HotWaterDao

    abstract fun circuitDao(): CircuitDao

    companion object {

        /**
         * This is the database file name on the device; renaming it opens a new empty database
         * instead of the existing one.
         */
        const val DB_NAME = "lorvinix_mycomfort_db"

        const val VERSION = 92

        fun create(context: Context): MainAppDatabase {
            // No Migration objects are added, so on a version change with no migration path Room
            // drops and recreates all tables, and all stored rows are lost.
            return Room.databaseBuilder(
                context,
                MainAppDatabase::class.java, DB_NAME
            )
                .fallbackToDestructiveMigration().build()
        }
    }
}
