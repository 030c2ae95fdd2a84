/*
 * Seeds local storage with demo content. It creates a demo user and records its email in Config,
 * then saves all demo systems, then each system's circuits, boilers, buffers, solars and hot-water
 * entries. It saves one demo notification last. Systems are always written before their child
 * records.
 */
package uk.co.lorvinix.android.data.demo

import uk.co.lorvinix.android.data.boiler.repo.BoilerDao
import uk.co.lorvinix.android.data.buffer.repo.BufferDao
import uk.co.lorvinix.android.data.circuit.repo.CircuitDao
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterDao
import uk.co.lorvinix.android.data.notification.repo.InvitationsDao
import uk.co.lorvinix.android.data.notification.repo.NotificationDao
import uk.co.lorvinix.android.data.solar.repo.SolarDao
import uk.co.lorvinix.android.data.system.repo.SystemDao
import uk.co.lorvinix.android.data.user.repo.UserDao

class DemoRepository(
    private val systemDao: SystemDao,
    private val circuitDao: CircuitDao,
    private val boilerDao: BoilerDao,
    private val bufferDao: BufferDao,
    private val solarDao: SolarDao,
    private val hotWaterDao: HotWaterDao,
    private val userDao: UserDao,
    private val notificationDao: NotificationDao,
    private val invitationsDao: InvitationsDao
) {
    suspend fun setupDemo() {
        // The new user is stored in DemoData.user before its email is read, so later reads of
        // DemoData.user see this same user.
        DemoData.user = DemoData.createDemoUser()
        // A null email is stored in Config as an empty string.
        Config.email = DemoData.user.email ?: ""
        userDao.create(DemoData.user)

        val demoSystemsModels = DemoData.systems
        systemDao.createAllSystemModels(demoSystemsModels)
        // If a system's component list is null, that component type is skipped for that system.
        demoSystemsModels.forEach { systemModel ->
            systemModel.circuits?.forEach { circuit ->
                circuitDao.createOrUpdate(circuit)
            }
            systemModel.boilers?.forEach { boiler ->
                boilerDao.createOrUpdate(boiler)
            }
            systemModel.buffers?.forEach { buffer ->
                bufferDao.createOrUpdate(buffer)
            }
            systemModel.solars?.forEach { solar ->
                solarDao.createOrUpdate(solar)
            }
            systemModel.hotWater?.forEach { hotWater ->
                hotWaterDao.createOrUpdate(hotWater)
            }
        }

        notificationDao.create(DemoData.notification)
    }

}
