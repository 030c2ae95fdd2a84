/*
 * Fixed tab configs for the levels screen, one per page type, each pairing a string id with title
 * and icon resources.
 */
package uk.co.lorvinix.android.ui.levels

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.scaffolds.TabConfig

/**
 * LevelsScreenState's page defaults use these single shared instances as their tab configs.
 */
object LevelsScreenTabs {
    val info = TabConfig(
        id = "INFO",
        titleRes = R.string.str_menu_info,
        iconRes = R.drawable.ic_chip_info
    )
    val operator = TabConfig(
        id = "OPERATOR",
        titleRes = R.string.str_menu_operator,
        iconRes = R.drawable.ic_menu_user
    )
    val service = TabConfig(
        id = "SERVICE",
        titleRes = R.string.str_menu_service,
        iconRes = R.drawable.ic_menu_service
    )
}
