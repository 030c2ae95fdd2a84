package uk.co.lorvinix.android.ui.boiler.boiler_mode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors

/**
 * The chimney-sweeper icon is decorative, so its contentDescription is null and screen readers
 * skip it.
 */
@Composable
fun BoilerSweeperModeScreen() {
    LazyColumn {
        item {
            // fillMaxWidth lets Center align the icon horizontally; a wrapping Box would sit at
            // the start.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Icon(painter = painterResource(R.drawable.ic_chimney_sweeper), contentDescription = null, modifier = Modifier.size(24.dp), tint = AppColors.theme_fill_secondary)
            }
            Spacer(modifier=Modifier.size(20.dp))
        }
    }
}
