/*
 * Creates the MainAppState once and reuses it across recompositions, building a new one only when
 * a different navController is passed as the remember key.
 */
@file:JvmName("MainAppStateKt")

package uk.co.lorvinix.android.ui.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

@Composable
fun rememberAppState(
	navController: NavHostController = rememberNavController(),
): MainAppState {

	return remember(navController) {
		MainAppState(navController)
	}
}
