package uk.co.lorvinix.android.ui.levels

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.scaffolds.TabConfig

/**
 * Each page's default tabConfig refers to one of these single instances, so tabs returns these
 * same objects.
 */
object LevelsScreenTabs {
    val info = TabConfig(
        title = "INFO",
        menuTitleResource = R.string.str_menu_info,
        menuIconResource = R.drawable.ic_chip_info
    )
    val operator = TabConfig(
        title = "OPERATOR",
        menuTitleResource = R.string.str_menu_operator,
        menuIconResource = R.drawable.ic_menu_user
    )
    val service = TabConfig(
        title = "SERVICE",
        menuTitleResource = R.string.str_menu_service,
        menuIconResource = R.drawable.ic_menu_service
    )
}
