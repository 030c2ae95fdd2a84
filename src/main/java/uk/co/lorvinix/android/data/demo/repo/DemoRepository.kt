/*
 * Seeds local storage with a demo account. It sets Config.email, stores the demo user and loads
 * demo system models from DemoSystemsRepository. It then writes the systems, followed by each
 * system's circuits, boilers, buffers, solars and hot water entries through their DAOs. Finally it
 * adds a notification for the first system.
 */
package uk.co.lorvinix.android.data.demo.repo

import uk.co.lorvinix.android.data.boiler.repo.BoilerDao
import uk.co.lorvinix.android.data.buffer.repo.BufferDao
import uk.co.lorvinix.android.data.circuit.repo.CircuitDao
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoDataUtil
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
    private val invitationsDao: InvitationsDao,
    private val demoSystemsRepository: DemoSystemsRepository
) {
    suspend fun setupDemo() {
        // If the demo user has no email, an empty string is stored, so Config.email never receives
        // null from this line.
        Config.email = DemoDataUtil.getUser().email ?: ""

        userDao.create(DemoDataUtil.getUser())

        // If this list is empty, no demo notification is created below.
        val demoSystemModels = demoSystemsRepository.getDemoSystemModels()

        // All systems are written in one call before any of their components.
        systemDao.createAllSystemModels(demoSystemModels)

        // A null component list is skipped by its safe call, so a system without, say, buffers
        // adds nothing for that type.
        demoSystemModels.forEach { systemModel ->
            systemModel.circuits?.forEach { circuitDao.createOrUpdate(it) }
            systemModel.boilers?.forEach { boilerDao.createOrUpdate(it) }
            systemModel.buffers?.forEach { bufferDao.createOrUpdate(it) }
            systemModel.solars?.forEach { solarDao.createOrUpdate(it) }
            systemModel.hotWater?.forEach { hotWaterDao.createOrUpdate(it) }
        }

        // With two demo systems, only the first system's id goes into a notification, and the
        // second gets none.
        val firstDemoSystem = demoSystemModels.firstOrNull() ?: return
        notificationDao.create(DemoDataUtil.createNotification(firstDemoSystem.id))
    }
}
