package uk.co.lorvinix.android.ui.shared.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import b3.P_2
import graphics.ColorPalette
import theming.ThemeLocals
import uk.co.lorvinix.android.ui.compose.navigation.rememberAppState
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import v1.V0_2
import app.ui.util.LoadingIndicator

/**
 * Base for dialogs whose content is built in Compose. Subclasses supply only the navigation host.
 */
abstract class ComposeDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater's context carries the dialog theme returned by getTheme.
        val context = inflater.context
        return ComposeView(context).apply {
            setViewCompositionStrategy(V0_2.a)

            setContent {
                // setupNavHost runs inside this theme, so it can read MyComfortTheme colors.
                MyComfortTheme {
                    // Remembered across recompositions. Its navController is handed to the
                    // subclass.
                    val appState = rememberAppState()

                    LoadingIndicator.show(
                        modifier = d_2.c,
                        color = ColorPalette.defaultColor,
                        containerColor = ThemeLocals.colorFor(MyComfortTheme.colors.background),
                    ) {
                        setupNavHost(appState.navController)
                    }
                }
            }
        }
    }

    @Composable
    abstract fun setupNavHost(navController: P_2)

    /**
     * All subclasses share this style resource unless they override it.
     */
    override fun getTheme(): Int {
        return 2132017449
    }
}
