package uk.co.lorvinix.android.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme

// Shimmering placeholder; while visible the modifier is also sized by the given fraction.
fun Modifier.defaultPlaceholder(
    visible: Boolean,
    fraction: Float,
): Modifier =
    composed {
        (if (visible) then(Modifier.fillMaxWidth(fraction)) else this).then(
            Modifier.placeholder(
                visible = visible,
                color = AppColors.brand_pinkishGrey36,
                shape = MyComfortTheme.shapes.small,
                highlight = PlaceholderHighlight.shimmer(),
            ),
        )
    }
