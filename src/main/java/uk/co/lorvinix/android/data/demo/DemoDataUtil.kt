/*
 * Supplies the fixed content that demo mode shows: one user, four signed-in devices, a system
 * user, a notification and sample heating, switch, water and time programs. user and devices are
 * built once, when the object is first accessed, and then shared, so DemoApi's edits to the user
 * stick and every getDevices call returns the same list; the create functions build new objects on
 * each call. Names, email and notification text are read from string resources through
 * AppContextHolder.context, which has to be ready before the first access.
 */
package uk.co.lorvinix.android.data.demo

import app.restart.AppContextHolder
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.circuit.model.ProgramBlock
import uk.co.lorvinix.android.data.circuit.model.ProgramSetting
import uk.co.lorvinix.android.data.circuit.model.WeekDay
import uk.co.lorvinix.android.data.device.model.Device
import uk.co.lorvinix.android.data.device.model.DevicePlatform
import uk.co.lorvinix.android.data.notification.model.Notification
import uk.co.lorvinix.android.data.notification.model.NotificationType
import uk.co.lorvinix.android.data.system.model.SystemUser
import uk.co.lorvinix.android.data.system.model.UserPermission
import uk.co.lorvinix.android.data.user.model.User
import uk.co.lorvinix.android.utils.extensions.appDeviceId

object DemoDataUtil {
    /**
     * Built once at initialisation and returned by getUser; DemoApi.updateUser and
     * updateAcceptedLegalDocuments mutate this instance, so edits last until the process ends.
     */
    private val user: User = createDemoUser()
    /**
     * Built once, so the device timestamps are fixed at first access rather than moving with the
     * clock.
     */
    private val devices = createDevices()

    /**
     * Four devices across Android, web and iOS whose activity and sign-in times step back one day
     * each in UTC: now, then minus 1, 2 and 3 days, so id order is also newest to oldest.
     */
    private fun createDevices(): List<Device> {
        // Only the first device carries the running app's device identifier; the others use fixed
        // placeholders, so exactly one entry matches this install.
        val appDeviceId = AppContextHolder.context.appDeviceId

        return listOf(
            Device(
                id = "1",
                name = "My Galaxy",
                latestActivityAt =
                    LocalDateTime.now(ZoneId.of("Z")),
                currentSignInAt = LocalDateTime.now(ZoneId.of("Z")),
                identifier = appDeviceId,
                platform = DevicePlatform.ANDROID,
                model = "Samsung Galaxy s10e",
            ),
            Device(
                id = "2",
                name = "Tablet Home",
                latestActivityAt =
                    LocalDateTime.now(ZoneId.of("Z")).minusDays(1),
                currentSignInAt = LocalDateTime.now(ZoneId.of("Z")).minusDays(1),
                identifier = "identifier-1",
                platform = DevicePlatform.ANDROID,
                model = "Nexus Tab 5",
            ),
            Device(
                id = "3",
                name = "Google Chrome",
                latestActivityAt =
                    LocalDateTime.now(ZoneId.of("Z")).minusDays(2),
                currentSignInAt = LocalDateTime.now(ZoneId.of("Z")).minusDays(2),
                identifier = "identifier-2",
                platform = DevicePlatform.WEB,
                model = "Windows",
            ),
            Device(
                id = "4",
                name = "My iPhone",
                latestActivityAt =
                    LocalDateTime.now(ZoneId.of("Z")).minusDays(3),
                currentSignInAt = LocalDateTime.now(ZoneId.of("Z")).minusDays(3),
                identifier = "identifier-3",
                platform = DevicePlatform.IOS,
                model = "iPhone 13 Pro",
            ),
        )
    }

    /**
     * The display name joins the first and last name resources with one space, so values "A" and
     * "B" give "A B"; the user is always Owner of the given systemId.
     */
    fun createDemoSystemUser(systemId: String) =
        SystemUser(
            pid = "system_user",
            name = AppContextHolder.context.getString(R.string.demo_device_first_name) + " " +
                AppContextHolder.context.getString(R.string.demo_device_last_name),
            email = AppContextHolder.context.getString(R.string.demo_email),
            permission = UserPermission.Owner,
            systemId = systemId,
        )

    /**
     * Each call builds a new User with the same values, separate from the shared user field that
     * DemoApi edits.
     */
    fun createDemoUser() =
        User(
            id = "demo_user",
            name = AppContextHolder.context.getString(R.string.demo_device_first_name) + " " +
                AppContextHolder.context.getString(R.string.demo_device_last_name),
            email = AppContextHolder.context.getString(R.string.demo_email),
            email_confirmed = true,
        )

    /**
     * Same schedule as DemoProgram.createProgram, with every day in exactly one of the two blocks.
     */
    fun createProgram() =
        Program(
            blocks =
                listOf(
                    ProgramBlock(
                        programSettings =
                            listOf(
                                ProgramSetting(time = "06:00", temperature = 21.0f),
                                ProgramSetting(time = "09:00", temperature = 16.0f),
                                ProgramSetting(time = "16:00", temperature = 21.0f),
                                ProgramSetting(time = "22:00", temperature = 18.0f),
                            ),
                        weekdays =
                            listOf(
                                WeekDay.Monday,
                                WeekDay.Tuesday,
                                WeekDay.Wednesday,
                                WeekDay.Thursday,
                                WeekDay.Friday,
                            ),
                    ),
                    ProgramBlock(
                        programSettings =
                            listOf(
                                ProgramSetting(time = "08:00", temperature = 21.0f),
                                ProgramSetting(time = "12:00", temperature = 20.0f),
                                ProgramSetting(time = "20:00", temperature = 21.0f),
                                ProgramSetting(time = "23:00", temperature = 19.0f),
                            ),
                        weekdays =
                            listOf(WeekDay.Saturday, WeekDay.Sunday),
                    ),
                ),
        )

    /**
     * On/off setting: time 06:00 and timeEnd 22:00 with isToggle true, so temperature
     * is null.
     */
    fun createOnOffCircuitProgram() =
        Program(
            blocks =
                listOf(
                    ProgramBlock(
                        programSettings =
                            listOf(
                                ProgramSetting(
                                    time = "06:00",
                                    timeEnd = "22:00",
                                    temperature = null,
                                    isToggle = true,
                                ),
                            ),
                        weekdays = WeekDay.entries,
                    ),
                ),
        )

    /**
     * A single setting for every day, with time and timeEnd both 00:00 and a value of 55.0.
     */
    fun createWaterProgram() =
        Program(
            blocks =
                listOf(
                    ProgramBlock(
                        programSettings =
                            listOf(
                                ProgramSetting(time = "00:00", temperature = 55.0f, timeEnd = "00:00"),
                            ),
                        weekdays = WeekDay.entries,
                    ),
                ),
        )

    /**
     * Every day, 80 at 04:00 and 60 at 22:00, matching DemoProgram.createBufferTimeProgram.
     */
    fun createTimeProgram() =
        Program(
            blocks =
                listOf(
                    ProgramBlock(
                        programSettings =
                            listOf(
                                ProgramSetting(time = "04:00", temperature = 80.0f),
                                ProgramSetting(time = "22:00", temperature = 60.0f),
                            ),
                        weekdays = WeekDay.entries,
                    ),
                ),
        )

    /**
     * createdAt comes from ZonedDateTime.now() in the device zone, so each call gets a fresh
     * timestamp; the body resource is reused for instructions.
     */
    fun createNotification(systemId: String) =
        Notification(
            id = "demo_notification",
            body = AppContextHolder.context.getString(R.string.notification_body),
            title = AppContextHolder.context.getString(R.string.notification_ok_title),
            instructions = AppContextHolder.context.getString(R.string.notification_body),
            type = NotificationType.Ok,
            createdAt = ZonedDateTime.now(),
            systemId = systemId,
            seen = false,
        )

    /**
     * Returns the list built at initialisation, the same instance on every call.
     */
    fun getDevices() = devices

    fun getUser(): User = user
}
