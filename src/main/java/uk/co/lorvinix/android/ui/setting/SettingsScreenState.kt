/*
 * Flattens an optional user and system into flags and labels for the settings screen. The
 * secondary constructor derives every stored field, reading a missing user or system as false or
 * null, and the computed properties mix these fields with global Config switches.
 */
package uk.co.lorvinix.android.ui.setting

import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.UserPermission
import uk.co.lorvinix.android.data.user.model.User

data class SettingsScreenState(
    val hasBaseSettings: Boolean,
    val systemUserPermission: UserPermission?,
    private val canUserActivateSystem: Boolean,
    private val canAccessActuatorTest: Boolean,
    private val systemHasActuatorTest: Boolean,
    val hasUltegraDemoModeSetting: Boolean,

    val userName: String?,
    val userOrganizationName: String?,
    private val userOrganizationRole: String?,

    val systemName: String?,

    val hasSystem: Boolean,
) {
    constructor(
        user: User? = null,
        system: SystemModel? = null
    ) : this(
        hasBaseSettings = system?.hasBaseSettings == true,
        systemUserPermission = system?.currentUserPermission,
        canUserActivateSystem = user?.getCanActivateSystem() == true,
        canAccessActuatorTest = system?.hasInfinityPlusIntegratedCircuit == true && user?.organization != null,
        systemHasActuatorTest = system?.hasActuatorTests == true,
        // The demo mode flag is still read, but the setting is always off
        hasUltegraDemoModeSetting = Config.isDemoMode && false,
        userName = user?.name,
        userOrganizationName = user?.organization?.name,
        userOrganizationRole = user?.organization?.role,
        systemName = system?.name,
        hasSystem = system != null,
    )

    /**
     * Requires the system to have actuator tests, plus either dev mode or the integrated circuit
     * with a user organization.
     */
    val hasActuatorTest: Boolean
        get() = (Config.devMode == true && systemHasActuatorTest) || (canAccessActuatorTest && systemHasActuatorTest)
    
    /**
     * Needs a system and an organization role other than "person"; a null role hides documents.
     */
    val hasDocuments: Boolean
        get() = hasSystem && userOrganizationRole != null && userOrganizationRole != "person"

    /**
     * The global demo switch grants activation even when the user lacks the permission.
     */
    val hasSystemActivation: Boolean
        get() = Config.ultegraDemoMode || canUserActivateSystem

    /**
     * Shows the system section if any of the system, actuator, base-settings or activation entries
     * apply.
     */
    val hasSystemSection: Boolean
        get() = hasSystem || hasActuatorTest || hasBaseSettings || hasSystemActivation
}
