/*
 * Provides a base dialog fragment whose content is drawn with Compose. onCreateView builds a
 * ComposeView wrapped in the app theme and a full-size loading indicator. Subclasses supply the
 * navigation graph through setupNavHost, which receives the controller held by the state from
 * rememberAppState.
 */
package uk.co.lorvinix.android.ui.shared.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.contentColorFor
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.rememberAppState
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import app.ui.util.LoadingIndicator

abstract class ComposeDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = inflater.context
        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // content lives as long as the fragment's view rather than only its window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                MyComfortTheme {
                    val appState = rememberAppState()

                    LoadingIndicator.show(
                        modifier = Modifier.fillMaxSize(),
                        color = MyComfortTheme.colors.background,
                        containerColor = contentColorFor(MyComfortTheme.colors.background),
                    ) {
                        // The navigation host is drawn as the indicator's content, using
                        // background-based colours from the theme.
                        setupNavHost(appState.navController)
                    }
                }
            }
        }
    }

    /**
     * Implementations declare their destinations on the given controller, and the call runs inside
     * the theme and loading indicator on each recomposition.
     */
    @Composable
    abstract fun setupNavHost(navController: NavHostController)

    /**
     * Supplies the style resource that DialogFragment uses when it creates the dialog window.
     */
    override fun getTheme(): Int {
        return R.style.AppTheme_ComposeDialog
    }
}
