package uk.co.lorvinix.android.ui.actuator_tests.overview

import V.z_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

// Progress indicator centred in the available space
internal val placeholderContent: @Composable z_2.() -> Unit = {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // No progress value is passed, so the indicator spins indeterminately rather than showing
        // a fraction complete.
        CircularProgressIndicator()
    }
}

// Message text centred in the available space
internal val messageContent: @Composable z_2.() -> Unit = {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Text and colour both come from resources, not literals.
        Text(stringResource(2131953713), color = colorResource(2131034157))
    }
}

/**
 * Draws nothing, leaving the slot blank while matching the receiver type of the other content
 * lambdas.
 */
internal val emptyContent: @Composable z_2.() -> Unit = {
}

// Tab row indicator that draws nothing
internal val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = {
}

// Tab row divider that draws nothing
internal val emptyTabDivider: @Composable () -> Unit = {
}
