/*
 * Shows electricity tariffs in a Compose bottom sheet that is redrawn from the view model's state,
 * while UI events collected from onCreate close the sheet or raise a generic error dialog. The
 * settings action opens a nested supplier sheet and passes the chosen supplier back to the view
 * model as ChangeSupplier. The companion show stores the system id under ARG_SYSTEM_ID before
 * showing the sheet.
 */
package uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.components.ElectricityTariffsContent
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.ui.shared.bottomsheet.ComposableBottomSheetDialog
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.utils.extensions.collectWithLifecycle

class ElectricityTariffsBottomSheetDialog : ComposableBottomSheetDialog() {
    private val viewModel: ElectricityTariffsBottomSheetViewModel by viewModel()

    @Composable
    override fun BottomSheetContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()

        // The settings callback is null unless state.showSettings is true, and items fall back to
        // an empty list whenever state.tariffs holds no value.
        ElectricityTariffsContent(
            subtitle = state.subtitle,
            onCloseClicked = { dismissAllowingStateLoss() },
            onSettingsClicked = { openSettingsBottomSheet() }.takeIf { state.showSettings },
            items = state.tariffs.getOrNull() ?: emptyList(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            viewModel.uiEvents.collectWithLifecycle(lifecycle) { event ->
                when (event) {
                    ElectricityTariffsBottomSheetUiEvent.Close -> dismissAllowingStateLoss()
                    ElectricityTariffsBottomSheetUiEvent.ShowGenericError -> showGenericError()
                }
            }
        }
    }

    private fun openSettingsBottomSheet() {
        // Does nothing if supplier details are absent or hold no value, so tapping settings before
        // they load opens no sheet.
        val supplierDetails = viewModel.state.value.supplierDetails?.getOrNull() ?: return

        // The title row comes first, then one action per supplier whose id and text are both the
        // supplier string, and only the entry equal to the current supplier is selected; for
        // example, suppliers [A, B] with supplier B give title, A, then B selected.
        val actions = listOf(
            BottomSheetTitleData(getString(R.string.bottom_sheet_title_electricity_tariffs))
        ) + supplierDetails.supplierList.map { supplier ->
            BottomSheetActionData(
                id = supplier,
                text = supplier,
                selected = supplier == supplierDetails.supplier,
            )
        }

        // Only actions with a non-null id send ChangeSupplier, and the sheet is shown on
        // childFragmentManager so it is attached to this dialog.
        BottomSheetDialog.show(childFragmentManager, actions.toMutableList()) { action ->
            action.id?.let { viewModel.onEvent(ElectricityTariffsEvent.ChangeSupplier(it)) }
        }
    }

    private fun showGenericError() {
        val data = DialogData.genericError(requireContext())
        DialogFragment.show(this, data) { }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, systemId: String) {
            val dialog = ElectricityTariffsBottomSheetDialog()
            dialog.arguments = bundleOf("ARG_SYSTEM_ID" to systemId)
            dialog.show(fragmentManager, "ElectricityTariffsBottomSheetDialog")
        }
    }
}
