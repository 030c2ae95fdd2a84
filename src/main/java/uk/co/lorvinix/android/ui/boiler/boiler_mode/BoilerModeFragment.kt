/*
 * Hosts the Compose boiler-mode screen for a component pager page, with its view model built from
 * the navigation argument model. Page selection is stored until the fragment is added, and the
 * unavailable callback posts false as a fragment result.
 */
package uk.co.lorvinix.android.ui.boiler.boiler_mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import uk.co.lorvinix.android.ui.boiler.BoilerDetailFragmentArgs
import uk.co.lorvinix.android.ui.compose.navigation.rememberAppState
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.system.SystemComponentFragment
import uk.co.lorvinix.android.ui.system.SystemComponentPagerID
import uk.co.lorvinix.android.ui.system.SystemComponentPagerItemType
import androidx.compose.ui.platform.ViewCompositionStrategy

class BoilerModeFragment : SystemComponentFragment() {

    /**
     * This is null when no arguments bundle was set, but the view model asserts it non-null, so
     * the fragment must be created with arguments.
     */
    val args by lazy { arguments?.let { BoilerDetailFragmentArgs.fromBundle(it) } }

    private val vm by viewModel<BoilerModeViewModel> { parametersOf(args!!.model) }

    /**
     * Kept here because setPageSelected can run before the fragment is added, and onCreate then
     * copies it into the view model.
     */
    private var pageSelected = false

    override fun getComponentId(): SystemComponentPagerID {
        val boiler = vm.boiler
        return SystemComponentPagerID(
            boiler?.component?.identifier ?: args?.model?.component?.identifier ?: "-",
            SystemComponentPagerItemType.BOILER
        )
    }

    fun getPageSelected() = pageSelected
    override fun hideBottomView() = false

    override fun setPageSelected(value: Boolean) {
        this.pageSelected = value
        // Forwarded only while added, and otherwise onCreate pushes the stored value later.
        if (isAdded) vm.pageSelected = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.pageSelected = pageSelected
        // The selection flag is applied before loading starts.
        vm.loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            // Disposes the composition when the view tree lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyComfortTheme {
                    val state = rememberAppState()
                    BoilerModeScreen(
                        state,
                        vm,
                        { vm.reloadValues() },
                        {
                            Timber.tag("boiler_mode").d("Boiler mode unavailable, send result")
                            // The result bundle reuses the request key as its entry key, holding
                            // false.
                            parentFragmentManager.setFragmentResult(
                                boilerModeRequestKey,
                                bundleOf(boilerModeRequestKey to false)
                            )
                        }
                    )
                }
            }
        }
    }

    companion object {
        val boilerModeRequestKey = "boilerModeRequestKey"
    }
}
