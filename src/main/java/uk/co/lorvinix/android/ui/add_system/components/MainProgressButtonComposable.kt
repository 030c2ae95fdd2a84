/*
 * Hosts the view-based MainProgressButton inside Compose. The factory builds the view once, with
 * its initial data, elevation and optional click listener. The update block pushes tint, text,
 * icon, enabled state and loading state each time it runs, so those follow changing arguments.
 * Elevation and the click handler keep the values they had when the view was created.
 */
package uk.co.lorvinix.android.ui.add_system.components

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData


@Composable
fun MainProgressButtonComposable(
    modifier: Modifier = Modifier,
    withPadding: Boolean = true,
    text: String,
    @DrawableRes icon: Int? = null,
    showLoading: Boolean = false,
    enabled: Boolean = true,
    @ColorRes buttonTint: Int? = null,
    @ColorRes foregroundColor: Int = R.color.colorPrimaryDark,
    elevation: Float = 16f,
    onClick: (() -> Unit)? = null
) {
    AndroidView(
        factory = {
            MainProgressButton(it, null).apply {
                mData = MainProgressButtonData(
                    text = text,
                    icon = icon,
                    foregroundColor = foregroundColor,
                    buttonTint = buttonTint,
                    enabled = enabled,
                )
                this.elevation = elevation
                onClick?.let {
                    // With a null onClick no listener is attached. The listener captures the
                    // onClick from the first composition, so a later lambda is not picked up.
                    setOnClickListener { onClick.invoke() }
                }
            }
        },
        modifier = modifier.let {
            // The padding sits outside the view: horizontal padding comes from the screen
            // dimension resource and vertical padding is 20dp. With withPadding false, the
            // caller's modifier passes through unchanged.
            if (withPadding) {
                it.padding(horizontal = dimensionResource(id = R.dimen.screen_horizontal_padding), vertical = 20.dp)
            } else it
        },
        update = {
            it.setTint(buttonTint, foregroundColor)
            it.setContent(text, icon)
            it.setButtonState(enabled)
            it.setLoading(showLoading)
        }
    )
}
