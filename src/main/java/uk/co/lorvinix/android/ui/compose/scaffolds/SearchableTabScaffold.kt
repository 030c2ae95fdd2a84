package uk.co.lorvinix.android.ui.compose.scaffolds

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.utils.extensions.contentDescription

// ---------------------------
// TabScaffold Component
// ---------------------------

/**
 * A reusable composable scaffold that includes a paged layout with tab navigation.
 * Each page represents a different tab and can display custom content via a lambda.
 *
 * @param title - The title displayed in the top bar.
 * @param tabs - A list of [TabConfig] objects representing the tabs to display.
 * @param pagerState - Controls the pager state and tracks the currently selected tab.
 * @param searchText - The current search query, displayed in the top bar.
 * @param onSearchChange - A callback triggered when the search input changes.
 * @param onRequestClose - A callback invoked when the user clicks the close button on the top bar.
 * @param tabItems - A composable used to render each tab item. If not provided uses [GenericTab]
 * @param content - A composable providing content for each page, called with the page's [TabConfig] (null if there is none).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchableTabScaffold(
    title: String,
    tabs: List<TabConfig>,
    pagerState: PagerState = rememberPagerState(pageCount = { tabs.size }),
    searchText: String,
    onSearchChange: (String) -> Unit,
    onRequestClose: () -> Unit,
    tabItems: (@Composable (index: Int, tab: TabConfig, pagerState: PagerState) -> Unit)? = null,
    content: @Composable BoxScope.(tab: TabConfig?) -> Unit
) {
    // Each page is padded with the Scaffold's paddingValues, so page content starts below the top
    // bar, including the tab row when it is shown.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SearchableTopBar(
                title = title,
                searchText = searchText,
                onSearchChange = onSearchChange,
                onRequestClose = onRequestClose
            ) {
                // The tab row is only shown when there is more than one tab
                if (tabs.size > 1) {
                    // The indicator and the selected tab both follow pagerState.currentPage, so a
                    // swipe in the pager moves the highlight without any extra state.
                    TabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier.contentDescription("TabsContainerRow"),
                        indicator = { tabPositions ->
                            TabRowDefaults.Indicator(
                                Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                                color = AppColors.theme_brand_primary
                            )
                        }
                    ) {
                        // The lambda returns Unit, which is never null, so the elvis branch runs
                        // only when tabItems is null. A supplied tabItems fully replaces
                        // GenericTab for every tab.
                        tabs.forEachIndexed { index, tabConfig ->
                            tabItems?.invoke(index, tabConfig, pagerState) ?: GenericTab(
                                index = index,
                                text = stringResource(tabConfig.titleRes),
                                count = tabConfig.count,
                                iconRes = tabConfig.iconRes,
                                pagerState = pagerState
                            )
                        }
                    }
                }
            }
        }
    ) { paddingValues ->

        HorizontalPager(
            modifier = Modifier.contentDescription("ContentHorizontalPagerContainer"),
            state = pagerState
        ) { page ->
            Box(
                Modifier
                    .contentDescription("ContentHorizontalPage$page")
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The pager reports page indices on its own, so getOrNull hands the content null
                // instead of throwing if a page index falls outside the current tabs list.
                content(tabs.getOrNull(page))
            }
        }
    }
}

/**
 * A generic tab compose function displaying an icon and optional count.
 *
 * @param modifier - A [Modifier] to apply styling or layout options.
 * @param index - The position index of the tab.
 * @param text - A unique identifier used for testing or semantics.
 * @param title - The displayed title of the tab. Defaults to [text].
 * @param count - An optional number to show in the tab.
 * @param iconRes - A resource ID for the tab's icon.
 * @param pagerState - The [PagerState] controlling the pager.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GenericTab(
    modifier: Modifier = Modifier,
    index: Int,
    text: String,
    title: String = text,
    count: Int? = null,
    iconRes: Int,
    pagerState: PagerState
) {
    // The scope is tied to this tab's composition, so a running page animation is cancelled if the
    // tab leaves the composition.
    val scope = rememberCoroutineScope()
    // Every semantics tag is built from text. For example, text "Devices" gives
    // "DevicesTabContainer", "DevicesTabTitleLabel", "DevicesTabIcon" and "DevicesTabCountLabel",
    // so text should be unique per tab.
    Tab(
        modifier = modifier
            .contentDescription(text + "TabContainer")
            .background(AppColors.theme_surface_primary),
        selected = index == pagerState.currentPage,
        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
        selectedContentColor = AppColors.theme_brand_primary,
        unselectedContentColor = AppColors.theme_text_hint,
        text = {
            Text(
                text = title,
                modifier = Modifier.contentDescription(text + "TabTitleLabel"),
                textAlign = TextAlign.Center,
                style = MyComfortTheme.typography.caption
            )
        },
        icon = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = text + "TabIcon",
                )
                // When count becomes null, the badge keeps drawing during the exit animation. The
                // " " fallback gives the Text something to show until it is gone.
                AnimatedVisibility(visible = count != null) {
                    Text(
                        modifier = Modifier
                            .contentDescription(text + "TabCountLabel")
                            .padding(start = 8.dp)
                            .background(
                                color = AppColors.theme_text_hint.copy(alpha = 0.1f),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        text = count?.toString() ?: " ",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    )
}

// ----------------------------
// Custom TopAppBar and Composables
// ----------------------------

@Composable
fun SearchableTopBar(
    modifier: Modifier = Modifier,
    title: String,
    searchText: String,
    onSearchChange: (String) -> Unit,
    onRequestClose: () -> Unit,
    actions: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.theme_surface_primary)
    ) {
        // The title and the close button overlap in one Box. This keeps the title centred across
        // the full width no matter how wide the button is.
        Box(Modifier.fillMaxWidth()) {
            Text(
                text = title,
                modifier = Modifier
                    .contentDescription("topBarTitleLabel")
                    .align(Alignment.Center),
                style = MyComfortTheme.typography.h6
            )
            IconButton(
                onClick = onRequestClose,
                modifier = Modifier
                    .contentDescription("closeButtonIcon")
                    .align(Alignment.CenterEnd)
                    .padding(dimensionResource(id = R.dimen.margin_padding_size_xlarge))
            ) {
                // The icon has no content description of its own. The surrounding IconButton
                // carries the close action and its tag.
                Icon(painter = painterResource(id = R.drawable.icon_x), contentDescription = null)
            }
        }

        SearchField(
            value = searchText,
            onValueChange = onSearchChange,
            modifier = Modifier
                .contentDescription("searchTextField")
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.margin_padding_size_small))
                .padding(bottom = dimensionResource(id = R.dimen.margin_padding_size_xlarge))
        )

        // Optional content goes below the search field. SearchableTabScaffold uses this slot for
        // its tab row.
        actions?.invoke()
    }
}

/**
 * A stateless search input: it shows value and reports edits only through onValueChange. The
 * caller must feed the new text back in, or the field will not change.
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit
) {
    // The placeholder text and the leading search icon share this 20% alpha colour, so they fade
    // together against the search background.
    val searchBackgroundContent = MyComfortTheme.colors.onSurface.copy(alpha = 0.2f)
    val shape = MyComfortTheme.shapes.large

    // singleLine keeps the query on one line, so Enter does not insert a newline into searchText.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = { Text(text = stringResource(R.string.label_search), color = searchBackgroundContent) },
        leadingIcon = { Icon(painter = painterResource(R.drawable.icon_search), null, tint = searchBackgroundContent) },
        singleLine = true,
        shape = shape,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = AppColors.theme_search_background_2,
            cursorColor = AppColors.theme_brand_secondary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        ),
    )
}
