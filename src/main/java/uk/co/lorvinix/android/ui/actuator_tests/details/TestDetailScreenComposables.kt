/*
 * Holds reusable composable lambdas. The first three match the per-state slot type of
 * NetworkStateComponent: a spinner, a red error message and an empty success slot. The last two
 * are empty tab-indicator and bottom-bar lambdas. As object-level vals, each lambda is created
 * once and the same instance is shared by every caller.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import uk.co.lorvinix.android.R

object TestDetailScreenComposables {
    val networkStateContentsLoading: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
    val networkStateContentsError: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = "Something went wrong", color = colorResource(R.color.brand_fireEngineRed))
        }
    }
    val networkStateContentsSuccess: @Composable() (AnimatedVisibilityScope.() -> Unit) = {}

    val tabIndicator: @Composable (List<TabPosition>) -> Unit = {}
    val bottomBar: @Composable () -> Unit = {}
}
