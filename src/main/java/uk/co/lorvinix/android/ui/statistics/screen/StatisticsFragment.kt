/*
 * Hosts the statistics screen as Compose content inside a view-binding layout, passing it the view
 * model's state and sending its events back to the view model. In onCreate the fragment listens
 * for results from the custom packages screen and turns them into a CustomChartPackagePicked
 * event. It opens that screen with the current chart's components as arguments. The binding exists
 * only between onCreateView and onDestroyView.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.binding.StatisticsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackagesFragmentArgs
import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid

class StatisticsFragment : BaseFragment(R.layout.statistics) {

    /**
     * Non-null only while the view exists, so the fragment does not keep a destroyed view
     * hierarchy.
     */
    private var _vb: StatisticsBinding? = null

    private val viewModel: StatisticsViewModel by viewModel()

    //region Result listeners.
    private fun onCreateResultListener(requestKey: String, bundle: Bundle) {
        // If the bundle has no list under this key, no event is sent.
        bundle.getParcelableArrayList<QualifiedStatisticsOid>("SELECTED_OIDS_KEY")?.let {
            viewModel.onEvent(StatisticEvent.CustomChartPackagePicked(it.toList()))
        }
    }
    //endregion

    //region Lifecycle.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so results arrive only while it is at least started,
        // and the listener is removed when it is destroyed.
        parentFragmentManager.setFragmentResultListener("CUSTOM_PACKAGES_REQUEST_KEY", this, ::onCreateResultListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return StatisticsBinding.inflate(inflater, container).also { _vb = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _vb = null
    }
    //endregion

    //region Views.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _vb?.composeView?.setContent {
            MyComfortTheme {
                // Collection pauses while the lifecycle is below started.
                val state by viewModel.uiState.collectAsStateWithLifecycle()

                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White,
                    contentColor = MaterialTheme.colorScheme.onBackground
                ) {
                    // remember keeps the same function references across recompositions, so the
                    // screen is not handed new lambdas each time.
                    StatisticsScreen(
                        remember(this) { ::onOpenCustomPackagesScreen },
                        state,
                        viewModel.timeSlots,
                        remember(viewModel) { viewModel::onEvent }
                    )
                }
            }
        }
    }
    //endregion

    //region Navigation.
    private fun onOpenCustomPackagesScreen() {
        // The tap does nothing until the chart has loaded and has components.
        val state = viewModel.uiState.value.chart.getOrNull() ?: return
        val components = state.components ?: return

        navigateDefault(
            R.id.statistics_to_custom_packages,
            CustomPackagesFragmentArgs(components.toTypedArray()).toBundle()
        )
    }
    //endregion
}
