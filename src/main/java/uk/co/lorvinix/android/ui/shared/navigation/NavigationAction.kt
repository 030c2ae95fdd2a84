/*
 * Models a navigation request: go back, or open a destination id with optional arguments and
 * navigation options.
 */
package uk.co.lorvinix.android.ui.shared.navigation

import android.os.Bundle
import androidx.navigation.NavOptions

sealed interface NavigationAction {
    data object Back : NavigationAction
    data class NavigateTo(
        val resId: Int,
        val args: Bundle?,
        val navOptions: NavOptions? = null
    ) : NavigationAction
}
