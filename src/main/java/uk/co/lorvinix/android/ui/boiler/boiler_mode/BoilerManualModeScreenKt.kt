/*
 * Renders the manual boiler mode screen as a vertically scrollable ConstraintLayout that hosts two
 * classic Android views inside Compose: a toolbar and a dual temperature wheel. Their factories
 * build each view once, and every recomposition with a new state reruns the update blocks, which
 * push the title and the wheel's range, current reading and selection into those views. User input
 * leaves the screen only through onTemperatureChange, called when a drag on the wheel ends. Any
 * state the caller then supplies reaches the wheel again through update. The operating phase text
 * sits over the lower part of the wheel, and a fixed-height spacer below the wheel closes the
 * layout.
 */
package uk.co.lorvinix.android.ui.boiler.boiler_mode

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ui.binding.DualWheelBinding
import app.ui.util.ResourceText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.tempwheel.WheelInterface

/**
 * All displayed values come from state, and onTemperatureChange receives the wheel's selected
 * value as a Float once per finished drag.
 */
@Composable
fun BoilerManualModeScreen(
    appState: MainAppState,
    state: BoilerModeState.BoilerManualModeState,
    onTemperatureChange: (Float) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The scroll lets the square wheel and the 80.dp spacer stay reachable when the screen is
        // shorter than their combined height.
        ConstraintLayout(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // Constraint blocks may link to references placed later, which is how the wheel's
            // bottom can link to emptySpace before the spacer is declared.
            val (toolbar, titleRef, wheel, phaseRef, emptySpace, targetRef) = createRefs()
            // The subtitle is set only in factory; the update block pushes a later state.name
            // into the title.
            AndroidView(
                modifier =
                    Modifier
                        .constrainAs(toolbar) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .fillMaxWidth(),
                factory = { ctx ->
                    val toolBar = MainToolbar(ctx)
                    toolBar.title = state.name
                    toolBar.setSubtitle(R.string.boiler_manual_latest)
                    toolBar.setNavigationIcon(null)
                    toolBar
                },
                update = { toolBar ->
                    toolBar.title = state.name
                },
            )

            // Linking both start and end to the parent centres the 24.dp icon horizontally just
            // below the toolbar.
            Icon(
                modifier =
                    Modifier
                        .constrainAs(titleRef) {
                            top.linkTo(toolbar.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .size(24.dp),
                painter = painterResource(id = R.drawable.ic_mode_q25),
                tint = AppColors.brand_dark_60,
                contentDescription = null,
            )

            val sideMargin = dimensionResource(R.dimen.margin_padding_size_medium_small)
            // The listener object is created once in factory, so reading state there directly
            // would keep the first state forever. latestState.value instead yields the state from
            // the most recent composition at the moment the drag ends.
            val latestState = rememberUpdatedState(state)
            // The update block sets the default, selected and centre values all to
            // state.selectedTemperature. After each recomposition the wheel therefore shows the
            // stored selection and overrides any drag that has not yet come back through state.
            AndroidView(
                modifier =
                    Modifier
                        .constrainAs(wheel) {
                            // The top is linked to the toolbar's top rather than its bottom, so
                            // the wheel starts 12.dp below the toolbar's upper edge and can
                            // overlap it.
                            top.linkTo(toolbar.top, 12.dp)
                            start.linkTo(parent.start, sideMargin)
                            end.linkTo(parent.end, sideMargin)
                            bottom.linkTo(emptySpace.top)
                            width = Dimension.fillToConstraints
                            // Width fills the space between the two side margins, and the 1:1
                            // ratio makes the height equal that width, so the wheel stays square.
                            height = Dimension.ratio("1:1")
                        },
                factory = { context ->
                    val dualBinding = DualWheelBinding.inflate(LayoutInflater.from(context))
                    dualBinding.root.setOnSeekBarChangeListener(
                        object : WheelInterface.OnCustomSeekChangeListener {
                            // Progress and touch-start callbacks do nothing, so
                            // onTemperatureChange is never called while the user is still
                            // dragging.
                            override fun onProgressChanged(
                                seekBar: WheelInterface,
                                progress: Int,
                            ) {
                                /* no-op */
                            }

                            override fun onStartTrackingTouch(seekBar: WheelInterface) {
                                /* no-op */
                            }

                            override fun onStopTrackingTouch(seekBar: WheelInterface?) {
                                // Runs once per drag, on release. The right wheel's center is
                                // reset to the selected temperature from the latest state, before
                                // the new selection is reported.
                                dualBinding.rightWheel.setCenterValue(latestState.value.selectedTemperature)
                                // If the callback receives a null seekBar, no change is reported.
                                seekBar?.selectedValue?.let { selected ->
                                    onTemperatureChange(selected)
                                }
                            }
                        },
                    )
                    dualBinding.root
                },
                update = { wheel ->
                    wheel.setMinValue(state.minTemperature)
                    wheel.setMaxValue(state.maxTemperature)
                    wheel.setCurrentValueText(ResourceText.of(state.currentTemperature))
                    wheel.setDefaultValue(state.selectedTemperature)
                    wheel.selectedValue = state.selectedTemperature
                    wheel.setCenterValue(state.selectedTemperature)
                },
            )

            // Linking the text's bottom to the wheel's bottom with a 28.dp margin places it inside
            // the wheel's lower area, centred between the wheel's edges.
            Text(
                text = state.operatingPhase,
                style = MyComfortTheme.typography.caption.copy(fontSize = 12.sp),
                modifier = Modifier.constrainAs(phaseRef) {
                    start.linkTo(wheel.start)
                    end.linkTo(wheel.end)
                    bottom.linkTo(wheel.bottom, 28.dp)
                },
            )

            // Spacer
            val bottomSpacing = dimensionResource(R.dimen.margin_padding_size_tiny)
            // The spacer runs from the wheel's bottom to the parent's bottom minus bottomSpacing.
            // Together with the wheel's link to the spacer's top, this chains the two vertically.
            Spacer(
                modifier =
                    Modifier
                        .constrainAs(emptySpace) {
                            top.linkTo(wheel.bottom)
                            bottom.linkTo(parent.bottom, bottomSpacing)
                            width = Dimension.matchParent
                            height = Dimension.value(80.dp)
                        },
            )
        }
    }
}
