/*
 * Wraps the NavHostController so Compose treats the app's navigation state as stable.
 */
package uk.co.lorvinix.android.ui.compose.navigation

import androidx.compose.runtime.Stable
import androidx.navigation.NavHostController

@Stable
class MainAppState(
	val navController: NavHostController
)
