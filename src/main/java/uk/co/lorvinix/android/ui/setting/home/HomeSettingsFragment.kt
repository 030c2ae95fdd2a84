/*
 * Shows a settings screen that lists editable system and circuit names, section titles and spacers
 * in one RecyclerView, fed by the list the view model publishes. Tapping a circuit row either asks
 * whether to write the name to the system or updates it locally, while any other row updates the
 * system name locally. Save progress from the view model drives a loading dialog, which is shown
 * on Loading and dismissed on Success or Error. The view binding is built by hand in onCreateView
 * and cleared in onDestroyView, so every binding access is null-safe.
 */
package uk.co.lorvinix.android.ui.setting.home

import app.binding.ConstraintViewHolder
import app.binding.MultiTypeAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.HomeSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpace
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpaceData
import uk.co.lorvinix.android.ui.setting.home.items.EditableObjectType
import uk.co.lorvinix.android.ui.setting.home.items.EditableSystemItem
import uk.co.lorvinix.android.ui.setting.home.items.EditableSystemItemData
import uk.co.lorvinix.android.ui.setting.home.items.SimpleSectionTitle
import uk.co.lorvinix.android.ui.setting.home.items.SimpleSectionTitleItem
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.SpaceItemDecoration
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import androidx.viewbinding.ViewBindings

class HomeSettingsFragment : BaseFragment(R.layout.home_settings) {

    private val vm: HomeSettingsViewModel by viewModel()

    /**
     * Registers one view factory per item data class: EditableSystemItemData, SimpleSectionTitle
     * and ListItemEmptySpaceData each map to a row view built with the parent's context.
     */
    private val adapter = MultiTypeAdapter().apply {
        addViewHolderFactory<EditableSystemItemData> { ConstraintViewHolder(createSystemItem(it.context)) }
        addViewHolderFactory<SimpleSectionTitle> { ConstraintViewHolder(createSectionTitleItem(it.context)) }
        addViewHolderFactory<ListItemEmptySpaceData> { ConstraintViewHolder(createEmptySpaceItem(it.context)) }
    }

    private fun onNavigateUpClicked() {
        navController?.navigateUp()
    }

    fun createSystemItem(context: Context): EditableSystemItem {
        return EditableSystemItem(context) { onSystemItemClicked(it) }
    }

    /**
     * Three outcomes: a circuit with systemEditAllowed opens the write confirmation, a circuit
     * without it is renamed locally, and every other object type renames the system, ignoring the
     * item's id.
     */
    fun onSystemItemClicked(it: EditableSystemItemData) {
        if (it.editableObjectType == EditableObjectType.Circuit) {
            if (it.systemEditAllowed) {
                showSystemWriteConfirmation(it.id, it.name)
            } else {
                it.let { vm.localUpdateCircuitName(it.id, it.name) }
            }
        } else {
            it.let { vm.localUpdateSystemName(it.name) }
        }
    }

    private fun createSectionTitleItem(context: Context): SimpleSectionTitleItem {
        return SimpleSectionTitleItem(context)
    }

    private fun createEmptySpaceItem(context: Context): ListItemEmptySpace {
        return ListItemEmptySpace(context)
    }

    private var loadingDialogFragment: LoadingDialogFragment? = null

    /**
     * Only the positive button saves to the system. Any other key, including the negative button,
     * still applies the new name through a local update.
     */
    private fun showSystemWriteConfirmation(circuitId: String, name: String) {
        DialogFragment.show(
            this,
            DialogData(
                requireContext(),
                titleRes = R.string.wtc_dialog_write_title_text,
                messageRes = R.string.wtc_dialog_write_desc_text_single,
                buttons = listOf(
                    DialogButtonData.positive(requireContext().getString(R.string.button_yes)),
                    DialogButtonData.negative(requireContext().getString(R.string.button_no))
                ),
                cancelable = true
            )
        ) { key ->
            if (key == DialogButtonData.keyButtonPositive) {
                vm.saveCircuitNameToSystem(circuitId, name)
            } else {
                vm.localUpdateCircuitName(circuitId, name)
            }
        }
    }

    private var binding: HomeSettingsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.home_settings, container, false)
        // Tracks the first required view that could not be found
        var missingId = R.id.toolbar
        // Views are checked in order, toolbar then recyclerView. missingId moves on only after
        // each lookup succeeds, so the exception names the first view that is absent.
        val toolbar = ViewBindings.findChildViewById<MainToolbar>(v, R.id.toolbar)
        if (toolbar != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(v, R.id.recyclerView)
            if (recyclerView != null) {
                // The layout root must be a ConstraintLayout. Any other root type fails this cast.
                val root = v as ConstraintLayout
                binding = HomeSettingsBinding(root, toolbar, recyclerView)
                return root
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view, so it is detached from the old
        // RecyclerView before the binding is dropped. The next onViewCreated attaches it again.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setOnNavButtonClickListener { onNavigateUpClicked() }

        binding?.recyclerView?.adapter = adapter
        // A new RecyclerView is inflated for each view, so this decoration is added once per view
        // instance.
        binding?.recyclerView?.addItemDecoration(SpaceItemDecoration(
            resources.getDimensionPixelSize(R.dimen.spacing_small)
        ))

        observe(vm.getItemsLiveData(), this::onItemsChanged)
        observe(vm.saveResultLiveData, this::onSavePayloadChanged)
    }

    fun onItemsChanged(list: List<Any>) {
        adapter.submitList(list)
    }

    /**
     * Success and Error are handled the same way: the dialog is dismissed and no message is shown.
     */
    fun onSavePayloadChanged(payload: Payload<Boolean>) {
        when (payload) {
            is Payload.Success -> {
                loadingDialogFragment?.dismiss()
            }
            is Payload.Error -> {
                loadingDialogFragment?.dismiss()
            }
            is Payload.Loading -> {
                // The reference is kept so that a later Success or Error can dismiss this dialog.
                loadingDialogFragment = LoadingDialogFragment.show(
                    this,
                    getString(R.string.wtc_saving_text)
                )
            }
        }
    }
}
