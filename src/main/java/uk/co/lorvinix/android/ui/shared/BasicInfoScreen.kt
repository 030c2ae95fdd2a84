/*
 * Builds a full-screen info page from three layers: SystemInfoScreen fills BasicInfoScreen's
 * bottom bar with a progress button and its content slot with BasicInfoScreenContent.
 * BasicInfoScreen supplies the Scaffold and a view-based MainToolbar as the top bar. The
 * Scaffold's inner padding is passed to the content so the image and text sit between the toolbar
 * and the button.
 */
package uk.co.lorvinix.android.ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.MainProgressButtonComposable

/**
 * Screen shell that hosts the View-based MainToolbar inside Compose and leaves the bottom bar and
 * body to the caller.
 */
@Composable
fun BasicInfoScreen(
    title: String,
    onNavigateBack: () -> Unit,
    onActionClick: () -> Unit = {},
    navIcon: Int? = null,
    actionIcon: Int = R.drawable.ic_action_system_info,
    bottomBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The transparent background lets whatever is drawn behind this screen show through, while
    // contentColor keeps text readable on that background.
    Scaffold(
        topBar = {
            AndroidView(
                factory = { context ->
                    MainToolbar(context).apply {
                        // These setters run inside the AndroidView factory, which runs only when
                        // the view is created; a later recomposition with a new title or icon does
                        // not reach the toolbar.
                        setTitle(title)
                        setActionIcon(actionIcon)
                        setOptionalNavigationIcon(navIcon)
                        setOnNavButtonClickListener { onActionClick() }
                        setOnActionButtonClickListener { onNavigateBack() }
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
        },
        bottomBar = bottomBar,
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground
    ) { padding ->
        content(padding)
    }
}

/**
 * Lays out an optional image above centred text inside the standard horizontal screen padding.
 */
@Composable
fun BasicInfoScreenContent(
    modifier: Modifier = Modifier,
    info: String,
    imageRes: Int
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.standard_screen_padding))
    ) {
        // Both references are created even when no image is drawn, because the text's constraint
        // still refers to image.bottom.
        val (image, text) = createRefs()

        // This particular info text is shown without an image
        if (info != stringResource(R.string.info_text_without_image)) {
            val painter = painterResource(id = imageRes)
            // The intrinsic ratio keeps the image undistorted; for example, a 300 by 150 drawable
            // gives 2.0, so the width is set to twice whatever height the constraints allow.
            val ratio = painter.intrinsicSize.width / painter.intrinsicSize.height
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(image) {
                        linkTo(parent.start, parent.top, parent.end, text.top)
                        width = Dimension.wrapContent
                        // The height stretches to fill the space between the top of the parent and
                        // the top of the text, and the width then follows from the aspect ratio.
                        height = Dimension.fillToConstraints
                    }
                    .aspectRatio(ratio)
            )
        }

        Text(
            text = info,
            modifier = Modifier
                .constrainAs(text) {
                    linkTo(parent.start, image.bottom, parent.end, parent.bottom)
                    // The text takes the full width between the parent edges, so TextAlign.Center
                    // centres each line across the screen.
                    width = Dimension.fillToConstraints
                }
                .padding(10.dp),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Convenience screen that joins the shell, the image-and-text body and a bottom progress button,
 * which shows loading while isLoading is true.
 */
@Composable
fun SystemInfoScreen(
    title: String,
    info: String,
    imageRes: Int,
    buttonText: String,
    isLoading: Boolean = false,
    navIcon: Int? = null,
    actionIcon: Int = R.drawable.ic_action_system_info,
    onActionClick: () -> Unit = {},
    onNavigateBack: () -> Unit,
    buttonAction: () -> Unit
) {
    BasicInfoScreen(
        title = title,
        onNavigateBack = onNavigateBack,
        onActionClick = onActionClick,
        navIcon = navIcon,
        actionIcon = actionIcon,
        bottomBar = {
            MainProgressButtonComposable(
                text = buttonText,
                showLoading = isLoading,
                onClick = buttonAction,
                modifier = Modifier.fillMaxWidth()
            )
        },
        content = { padding ->
            BasicInfoScreenContent(
                modifier = Modifier.padding(padding),
                info = info,
                imageRes = imageRes
            )
        }
    )
}
