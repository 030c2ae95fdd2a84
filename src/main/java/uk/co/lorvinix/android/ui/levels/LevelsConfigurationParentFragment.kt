/*
 * Shows the levels configuration screen as Compose content inside a fragment. The system component
 * to display comes from this fragment's navigation arguments. When the asEnergyPilot flag is set,
 * the component's function type is switched to energy pilot. LevelsScreen receives that component
 * together with two callbacks: one opens the program edit graph with a payload, the other
 * navigates up.
 */
package uk.co.lorvinix.android.ui.levels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import uk.co.lorvinix.android.NavGraphProgramEditArgs
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.compose.navigation.rememberAppState
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload

class LevelsConfigurationParentFragment : BaseFragment() {

    val args: LevelsConfigurationParentFragmentArgs?
        by lazy { arguments?.let { LevelsConfigurationParentFragmentArgs.fromBundle(it) } }

    /**
     * Evaluated once, on first read during composition. Both args!! calls throw if the fragment
     * was created without an arguments bundle. With asEnergyPilot true the result carries
     * FunctionType.energyPilot; otherwise it is the model as passed in.
     */
    private val component: SystemComponent by lazy {
        val model = this.args!!.model.copy()

        if (this.args!!.asEnergyPilot) {
            model.copy(functionType = FunctionType.energyPilot)
        } else {
            model
        }
    }

    override fun hideBottomView(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(inflater.context).apply {
            // Ties disposal of the composition to the view leaving its window or being released
            // from a pool, rather than to the fragment's own lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                MyComfortTheme {
                    val state = rememberAppState()

                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = Color.Transparent,
                        contentColor = contentColorFor(MyComfortTheme.colors.background),
                    ) {
                        // The edit callback wraps the payload in NavGraphProgramEditArgs so the
                        // program edit graph can read it from its arguments bundle.
                        LevelsScreen(
                            state,
                            component,
                            onEditProgram = { payload: ProgramScreenPayload ->
                                navigateDefault(R.id.nav_graph_program_edit, NavGraphProgramEditArgs(payload).toBundle())
                            },
                            onNavigateBack = { findNavController().navigateUp() },
                        )
                    }
                }
            }
        }

        return view
    }

}
