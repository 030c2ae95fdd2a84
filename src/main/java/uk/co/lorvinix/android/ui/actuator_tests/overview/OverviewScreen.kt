/*
 * Shows one tab and one pager page for each component in the view model's state, and each page is
 * a grid of square actuator test cards. Data flows from OverviewViewModel.state into the tab row
 * and HorizontalPager. Taps flow back to vm.onEvent as OverviewScreenUiEvent values, and the
 * navigation callbacks go only to OverviewScreenSideEffects, together with the event stream. A tab
 * tap calls activatePage, which animates the pager and scrollState together. The pager writes its
 * fractional position into offset, and the LaunchedEffect turns that into a proportional scroll.
 * NetworkStateComponent chooses what the area shows for each network state.
 */
package uk.co.lorvinix.android.ui.actuator_tests.overview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.model.ActuatorTest
import uk.co.lorvinix.android.ui.actuator_tests.components.NetworkStateComponent
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.utils.NetworkState
import uk.co.lorvinix.android.utils.extensions.contentDescription

@OptIn(ExperimentalPagerApi::class)
@Composable
fun OverviewScreen(
    appState: MainAppState,
    onExit: () -> Unit,
    onOpenDetail: (OverviewScreenEvent.OpenActuatorTest) -> Unit,
    vm: OverviewViewModel = koinViewModel()
) {
    // Fractional pager position, for example 1.3 when page 1 is 30% of the way towards page 2. It
    // is written from inside the pager's page content and is the key that restarts the
    // LaunchedEffect below.
    var offset by remember { mutableStateOf(0f) }
    val scrollState = rememberScrollState()
    val pagerState = rememberPagerState()
    val state by vm.state.collectAsState()
    val events = vm.events
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // The close button only sends TryExit to the view model. onExit itself is handed to
    // OverviewScreenSideEffects and is never called directly here.
    fun onExitRequest() = vm.onEvent(OverviewScreenUiEvent.TryExit)

    // Keeps the scroll position in step with the pager position
    LaunchedEffect(offset) {
        // Skips syncing while scrollState is already being scrolled, and when there are fewer than
        // two components, because size - 1 would then be zero. Example: 5 components at offset 2.5
        // give a ratio of 2.5 / 4 = 0.625, so the scroll goes to 62.5% of maxValue, rounded to
        // whole pixels.
        if (!scrollState.isScrollInProgress && state.componentsWithActuatorTests.size > 1) {
            val ratio =
                offset / (state.componentsWithActuatorTests.size - 1)
            scrollState.scrollTo((ratio * scrollState.maxValue).roundToInt())
        }
    }

    // Passes on the view model's event stream and both navigation callbacks. The screen never
    // invokes onExit or onOpenDetail itself.
    OverviewScreenSideEffects(
        events = events,
        onEvent = vm::onEvent,
        onExitRequest = ::onExitRequest,
        onOpenDetail = onOpenDetail,
        onExit = onExit
    )

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Half the available width in pixels. For example, 400dp at density 2 gives 400px.
        val halfScreenWidth = with(density) { (maxWidth * 0.5f).roundToPx() }

        // Starts two independent coroutines, so the pager animation and the scroll animation run
        // at the same time. Page 3 with halfScreenWidth 400 scrolls scrollState to 1200px.
        fun activatePage(page: Int) {
            coroutineScope.launch { pagerState.animateScrollToPage(page) }
            coroutineScope.launch { scrollState.animateScrollTo(halfScreenWidth * page) }
        }

        // Loading shows placeholderContent, and Failure and NotLoaded both show emptyContent. The
        // trailing lambda holds the tab row and the pager.
        NetworkStateComponent(
            state.networkState,
            mapOf(
                NetworkState.Loading to placeholderContent,
                NetworkState.Failure to emptyContent,
                NetworkState.NotLoaded to emptyContent,
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The selected tab always follows pagerState.currentPage, so swiping the pager
                    // also moves the selection. The edge padding is 40% of the row width, for
                    // example 160dp at each end of a 400dp row. The indicator and divider lambdas
                    // are empty, so only the Tab selected state marks the current tab.
                    ScrollableTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        backgroundColor = Color.Transparent,
                        contentColor = MyComfortTheme.colors.primary,
                        edgePadding = maxWidth * 0.4f,
                        indicator = {},
                        divider = {}
                    ) {
                        // Tabs and pager pages both come from the same list, so a tab index is the
                        // page index that activatePage scrolls to.
                        state.componentsWithActuatorTests.forEachIndexed { index, component ->
                            Tab(
                                selected = pagerState.currentPage == index,
                                onClick = { activatePage(index) },
                                text = {
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // this@BoxWithConstraints refers to the inner full-width
                                        // box, so each name is between 30% and 80% of its width
                                        // wide. For example, a 400dp row gives 120dp to 320dp.
                                        // Names are kept to a single line.
                                        Text(
                                            text = component.componentName,
                                            modifier = Modifier
                                                .padding(horizontal = 12.dp)
                                                .widthIn(min = this@BoxWithConstraints.maxWidth * 0.3f, max = this@BoxWithConstraints.maxWidth * 0.8f),
                                            textAlign = TextAlign.Center,
                                            maxLines = 1,
                                            style = MyComfortTheme.typography.h6,
                                        )

                                        // The status line appears only when it has visible text.
                                        // It is shifted up by 6dp so it sits closer to the name.
                                        if (component.componentStatus.isNotBlank()) {
                                            Text(
                                                text = component.componentStatus,
                                                modifier = Modifier
                                                    .offset(y = (-6).dp)
                                                    .widthIn(min = this@BoxWithConstraints.maxWidth * 0.3f, max = this@BoxWithConstraints.maxWidth * 0.8f),
                                                color = AppColors.theme_fill_secondary,
                                                textAlign = TextAlign.Center,
                                                maxLines = 1,
                                                style = MyComfortTheme.typography.subtitle2,
                                            )
                                        }
                                    }
                                }
                            )
                        }
                    }

                    // Goes through onExitRequest, so closing follows the same TryExit path as any
                    // other exit request.
                    IconButton(
                        onClick = { onExitRequest() },
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(48.dp)
                            .aspectRatio(1f)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_system_remove),
                            contentDescription = "Close",
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(12.dp)
                                .align(Alignment.Center)
                        )
                    }
                }

                // The page count follows the list size. The page lambda sets offset to currentPage
                // + currentPageOffset each time it composes, which keeps the LaunchedEffect fed
                // with the live swipe position.
                HorizontalPager(
                    count = state.componentsWithActuatorTests.size,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .contentDescription("ContentHorizontalPagerContainer"),
                    state = pagerState
                ) { page ->
                    offset = currentPage + currentPageOffset

                    // Tags each page with its index, for example ContentHorizontalPage2, so pages
                    // can be found by content description.
                    Box(
                        modifier = Modifier
                            .contentDescription("ContentHorizontalPage$page")
                            .fillMaxSize()
                    ) {
                        // getOrNull leaves the Box empty instead of throwing if the page index is
                        // outside the current list. A card tap sends OpenActuatorTest with both
                        // the owning SystemComponent and the tapped test.
                        state.componentsWithActuatorTests.getOrNull(page)?.let { component ->
                            ActuatorTestGrid(
                                actuatorTests = component.actuatorTests,
                                onClick = {
                                    vm.onEvent(OverviewScreenUiEvent.OpenActuatorTest(component.component, it))
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out one component's actuator tests as a fixed-column grid of square cards and reports the
 * tapped test through onClick.
 */
@Composable
fun ActuatorTestGrid(
    actuatorTests: List<ActuatorTest>,
    onClick: (ActuatorTest) -> Unit
) {
    // The column count comes from the grid_cells integer resource, so it can vary with Android
    // resource qualifiers such as screen size.
    val gridCellsCount = LocalResources.current.getInteger(R.integer.grid_cells)

    // The 120dp bottom padding, against 24dp on the other sides, lets the last row scroll further
    // up than the others.
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridCellsCount),
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(
            start = 24.dp,
            top = 24.dp,
            end = 24.dp,
            bottom = 120.dp
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each card is square and takes the width of one column. With 8dp gaps, the card size
        // depends on both the column count and the available width.
        items(actuatorTests) { actuatorTest ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                elevation = 16.dp
            ) {
                // The whole card surface is the tap target, and it passes the test it was built
                // for.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onClick(actuatorTest) },
                    contentAlignment = Alignment.Center
                ) {
                    // The 40dp bottom padding lifts the picture so it does not overlap the title,
                    // which is pinned to the bottom centre.
                    Image(
                        painter = painterResource(id = actuatorTest.drawableRes),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = 40.dp)
                    )

                    // The title is read from the test's string resource and shown bold at 15sp,
                    // overriding body1's size and weight.
                    Text(
                        modifier = Modifier
                            .padding(12.dp)
                            .align(Alignment.BottomCenter),
                        text = stringResource(id = actuatorTest.titleRes),
                        textAlign = TextAlign.Center,
                        style = MyComfortTheme.typography.body1.copy(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}

// Progress indicator centred in the available space
internal val placeholderContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

// Message text centred in the available space
internal val messageContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.generic_error_something_went_wrong), color = colorResource(R.color.brand_fireEngineRed))
    }
}

/**
 * Draws nothing. Failure and NotLoaded are mapped to this, so in those states the area stays
 * blank.
 */
internal val emptyContent: @Composable AnimatedVisibilityScope.() -> Unit = {
}

// Tab row indicator that draws nothing
internal val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = {
}

// Tab row divider that draws nothing
internal val emptyTabDivider: @Composable () -> Unit = {
}
