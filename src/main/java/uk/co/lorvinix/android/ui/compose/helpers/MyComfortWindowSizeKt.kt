/*
 * Maps the current window's width size class and configured orientation to a MyComfortWindowSize:
 * a medium width splits on orientation, an expanded width always gives tablet landscape, and
 * anything else, compact included, gives phone portrait.
 */
@file:JvmName("MyComfortWindowSizeKt")

package uk.co.lorvinix.android.ui.compose.helpers

import android.content.res.Configuration
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.window.core.layout.WindowWidthSizeClass

@Composable
@JvmName("getMyComfortWindowSize")
fun getMyComfortWindowSize(): MyComfortWindowSize {

    // Width size class computed from the dp width of the current window
    val widthClass = currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass

    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    return when {
        // Must come before the plain MEDIUM branch, or a medium-width landscape window would be
        // labelled tablet portrait.
        widthClass == WindowWidthSizeClass.MEDIUM && isLandscape -> MyComfortWindowSize.PHONE_LANDSCAPE
        widthClass == WindowWidthSizeClass.MEDIUM -> MyComfortWindowSize.TABLET_PORTRAIT
        widthClass == WindowWidthSizeClass.EXPANDED -> MyComfortWindowSize.TABLET_LANDSCAPE
        else -> MyComfortWindowSize.PHONE_PORTRAIT
    }
}
