/*
 * Shows a full-screen Compose info screen for starting a direct pairing connection, picking the
 * description text and image by whether the boiler string contains "biowin". Navigation arguments
 * are read lazily and may be absent, in which case the boiler text falls back to a localized title
 * string. The main button posts a fragment result under the key "direct_connection" to the parent
 * fragment manager, carrying the systemId or an empty string, and then navigates up. The secondary
 * action opens a log bottom sheet tagged "pairing", and back navigation only navigates up.
 */
package uk.co.lorvinix.android.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.app_logger.BottomSheetLog
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.shared.SystemInfoScreen

class DirectConnectionInfoFragment : BaseFragment() {
    override fun hideBottomView(): Boolean {
        return true
    }

    /**
     * Null when the fragment has no arguments bundle; a bundle that lacks systemId or boiler makes
     * fromBundle throw on first access instead.
     */
    val args: DirectConnectionInfoFragmentArgs? by lazy {
        this.arguments?.let {
            DirectConnectionInfoFragmentArgs.fromBundle(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without args the "biowin" check below runs against the localized title text, so the
        // variant shown then depends on that string's wording.
        val boiler =
            args?.boiler ?: getString(R.string.info_direct_connection_title)
        // contains is case-sensitive, so boiler "biowin2" selects the biowin description while
        // "BioWin2" falls through to the default one; the image choice below uses the same test.
        val descRes: Int = if (boiler.contains("biowin")) R.string.connect_pairing_start_description_biowin
        else R.string.connect_pairing_start_description
        val imageRes: Int = if (boiler.contains("biowin")) R.drawable.biowin2_boiler_only
        else R.drawable.gpfirewin2_boiler_only

        return ComposeView(inflater.context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the UI
            // follows the fragment's view rather than the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyComfortTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = Color.White,
                        content = {
                            SystemInfoScreen(
                                title = stringResource(R.string.connect_pairing_start_title),
                                info = stringResource(descRes),
                                imageRes = imageRes,
                                buttonText = stringResource(R.string.dialog_open_settings),
                                onActionClick = { BottomSheetLog.show(childFragmentManager, "pairing") },
                                onNavigateBack = { navController?.navigateUp() },
                                buttonAction = {

                                    val result = bundleOf("direct_connection" to (args?.systemId ?: ""))
                                    parentFragmentManager.setFragmentResult("direct_connection", result)

                                    // go back to dashboard
                                    navController?.navigateUp()
                                }
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
