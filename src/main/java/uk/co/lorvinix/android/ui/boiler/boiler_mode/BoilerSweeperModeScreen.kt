/*
 * Builds the screen shown while a boiler runs its sweeper mode. It has a toolbar view pinned at
 * the top and a scrolling list below it with an illustration, the current phase, a timer card and
 * one row per info item. Classic Android views are hosted through AndroidView: each is built once
 * in its factory and refreshed in its update block when the screen recomposes. Every value shown
 * comes from the BoilerSweeperModeState passed in, and appState is not read here. A second
 * overload with no parameters renders only a centred chimney icon.
 */
package uk.co.lorvinix.android.ui.boiler.boiler_mode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItem
import uk.co.lorvinix.android.ui.shared.LorvinixLoading
import uk.co.lorvinix.android.ui.shared.wrap

@Composable
fun BoilerSweeperModeScreen(
    appState: MainAppState,
    state: BoilerModeState.BoilerSweeperModeState
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // Use createRefs() to get references to composables inside ConstraintLayout.
        val (toolbar, content) = createRefs()
        // The factory runs only once, so the subtitle is fixed at creation. The update block
        // pushes a later change to state.name into this toolbar.
        AndroidView(
            factory = { context ->
                MainToolbar(context).apply {
                    title = state.name
                    setSubtitle(R.string.Boiler_IsOperating)
                    navigationIcon = null
                }
            },
            update = { view ->
                view.title = state.name
            },
            modifier = Modifier
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the toolbar span the full width from the parent's
                    // start to its end, rather than sizing to its content.
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth()
        )

        // The list is linked between the toolbar's bottom and the parent's bottom with
        // fillToConstraints, so its height is the space left below the toolbar. The 100dp bottom
        // padding keeps the last rows that far above the screen's bottom edge.
        LazyColumn(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(toolbar.bottom)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                }
                .padding(bottom = 100.dp)
                .fillMaxWidth()
        ) {
            // Fixed string keys keep each static row's identity stable across recompositions.
            item(key = "icon") {
                Image(
                    painter = painterResource(R.drawable.ic_boiler_sweeper),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The update block rebinds state.phase on each recomposition, so the row follows phase
            // changes without the view being recreated.
            item(key = "phase") {
                AndroidView(
                    factory = { context ->
                        SimpleInfoListItem(context).wrap()
                    },
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding)),
                    update = { view ->
                        view.setMData(state.phase)
                    }
                )
                // The spacer sits inside the phase item, so it scrolls with that row and adds 20dp
                // before the timer card.
                Spacer(modifier = Modifier.size(20.dp))
            }
            item(key = "timer") {
                // Modifier order matters here. The outer padding insets the card from the screen
                // sides and leaves 20dp below it. The rounded surface background is then drawn,
                // and the inner 20dp padding spaces the content from the card's edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding))
                        .padding(bottom = 20.dp)
                        .background(MyComfortTheme.colors.surface, RoundedCornerShape(10.dp))
                        .padding(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text column all the width left after the 40dp loader,
                    // which pushes the loader to the row's end.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = state.timerTitle,
                            style = MyComfortTheme.typography.body1
                        )

                        // When timerValue is null, only the title line is shown.
                        state.timerValue?.let {
                            Text(
                                text = it,
                                color = AppColors.theme_text_hint,
                                style = MyComfortTheme.typography.caption.copy(fontSize = 14.sp)
                            )
                        }
                    }

                    // animating is true only while timerValue is non-null, so the loader follows
                    // the same condition as the caption above.
                    LorvinixLoading(
                        modifier = Modifier.size(40.dp),
                        color = AppColors.brand_fireEngineRed,
                        animating = state.timerValue != null
                    )
                }
            }
            // Compose requires keys to be unique within one lazy list. The getIdentifier() values
            // must therefore differ from each other and from the keys "icon", "phase" and "timer".
            items(
                state.infoItems,
                key = { it.getIdentifier() }
            ) { data ->
                AndroidView(
                    factory = { context ->
                        SimpleInfoListItem(context).wrap()
                    },
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding)),
                    update = { view ->
                        view.setMData(data)
                    }
                )
            }

        }
    }
}

/**
 * This overload takes no state. It shows a single unkeyed list item: a 24dp chimney icon centred
 * across the width and tinted with the secondary fill colour, followed by a 20dp spacer.
 */
@Composable
fun BoilerSweeperModeScreen() {
    LazyColumn {
        item {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Icon(painter = painterResource(R.drawable.ic_chimney_sweeper), contentDescription = null, modifier = Modifier.size(24.dp), tint = AppColors.theme_fill_secondary)
            }
            Spacer(modifier=Modifier.size(20.dp))
        }
    }
}
