/*
 * Builds statistics tiles that pair a title with a Rive progress animation and a value label
 * centred over it. ProgressLevelTile and WaterLevelTile both pass their item's title, percent and
 * value straight to RiveProgressTile and differ only in the artboard they pick. RiveProgressTile
 * reads both Loadable inputs on each composition, so the spinner, progress and label follow them
 * as they change. In landscape an extra circle fills the animation's bounds behind it.
 */
@file:JvmName("ProgressTileKt")

package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import android.content.res.Configuration
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tariff.Loadable
import text.holder.LocalizedText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.statistics.screen.SingleValueStatisticsTile
import uk.co.lorvinix.android.utils.extensions.text

@Composable
fun ProgressLevelTile(item: SingleValueStatisticsTile.ProgressLevel) {
	// Uses the circular artboard; the percent and value go through unchanged.
	RiveProgressTile(
		title = item.title,
		artboard = ProgressArtboardType.CIRCULAR,
		percentage = item.percent,
		value = item.value
	)
}

@Composable
fun RiveProgressTile(
	title: LocalizedText,
	artboard: ProgressArtboardType,
	percentage: Loadable<Int>,
	value: Loadable<LocalizedText>
) {
	val context = LocalContext.current
	// Context.getColor returns the resolved ARGB int, which is the form written into the Rive
	// colour property below.
	val color = LocalContext.current.getColor(R.color.text_secondary)

	Column(modifier = Modifier.padding(16.dp)) {
		Row(
			horizontalArrangement = Arrangement.spacedBy(4.dp),
			content = {
				Text(
					text = title.resolve(context),
					style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(fontSize = 13.sp),
				)
				// Non-scoped overload, so the row scope's expand/shrink defaults are not used
				androidx.compose.animation.AnimatedVisibility(
					visible = percentage is Loadable.Loading,
					enter = fadeIn(),
					exit = fadeOut()
				) {
					// Shown only while the percentage is loading, fading in and out as
					// that changes.
					TariffOverrideIcon()
				}
			}
		)
		// All four children are centred on the Rive reference, and later children draw on top. The
		// stacking order is the landscape circle, then the animation, then the 60dp disc, then the
		// value text.
		ConstraintLayout(
			modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
			content = {
				val (helper, rive, valueText, background) = createRefs()
				if (isLandscape()) {
					// Present only in landscape; it gets a circular background sized to the
					// animation's box.
					Spacer(
						modifier = Modifier
							.constrainAs(helper) {
								start.linkTo(rive.start)
								end.linkTo(rive.end)
								top.linkTo(rive.top)
								bottom.linkTo(rive.bottom)
								// fillToConstraints lets the spacer take the full width and height
								// between the Rive bounds it is linked to.
								width = Dimension.fillToConstraints
								height = Dimension.fillToConstraints
							}
							.background(
								color = colorResource(id = R.color.background_secondary),
								shape = CircleShape
							)
					)
				}
				RiveComposable(
					Modifier
						.background(Color.Transparent, RectangleShape)
						.constrainAs(rive) {
							// Linking all four sides to the parent centres the animation
							// horizontally and vertically in the full-width layout.
							start.linkTo(parent.start)
							end.linkTo(parent.end)
							top.linkTo(parent.top)
							bottom.linkTo(parent.bottom)
						}
						.padding(8.dp),
					R.raw.tiles_rive,
					artboard.artboardName
				) { viewModel ->
					viewModel.getColorProperty("backgroundColor").value = color
					// A percentage of 42 becomes 42f. When getOrNull yields null, the progress is
					// 0f, and the value label below shows an empty string.
					viewModel.getNumberProperty("progress").value = percentage.getOrNull()?.toFloat() ?: 0f
				}
				Spacer(
					modifier = Modifier
						.size(60.dp)
						.background(
							color = colorResource(id = R.color.background_secondary),
							shape = CircleShape
						)
						.constrainAs(background) {
							// The fixed 60dp disc sits at the animation's centre and forms a
							// backdrop for the value text.
							start.linkTo(rive.start)
							end.linkTo(rive.end)
							top.linkTo(rive.top)
							bottom.linkTo(rive.bottom)
						},
				)
				Text(
					text = value.getOrNull()?.text.orEmpty(),
					modifier = Modifier
						.background(Color.Transparent, RectangleShape)
						.constrainAs(valueText) {
							// Centred on the same point as the disc, so the label appears inside
							// it.
							start.linkTo(rive.start)
							end.linkTo(rive.end)
							top.linkTo(rive.top)
							bottom.linkTo(rive.bottom)
						},
					style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(fontSize = 17.sp),
				)
			}
		)
	}
}

@Composable
fun WaterLevelTile(item: SingleValueStatisticsTile.WaterLevel) {
	// Same tile as the progress level, but with the waves artboard.
	RiveProgressTile(
		title = item.title,
		artboard = ProgressArtboardType.WAVES,
		percentage = item.percent,
		value = item.value
	)
}

/**
 * Small spinner beside the tile title while the percentage is still loading.
 */
@Composable
internal fun TariffOverrideIcon() {
	// No progress value is given, so the indicator spins indefinitely at 12dp with a 2dp stroke.
	CircularProgressIndicator(
		modifier = Modifier.size(12.dp),
		strokeWidth = 2.dp
	)
}

/**
 * True while the device is in landscape orientation.
 */
@Composable
internal fun isLandscape(): Boolean =
	LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
