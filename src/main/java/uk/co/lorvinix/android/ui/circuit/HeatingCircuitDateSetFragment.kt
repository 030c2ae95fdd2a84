/*
 * Shows a bottom sheet listing heating circuits as toggleable rows, each selected at first, and
 * reports the chosen circuit ids to a callback. The companion's show turns circuits into rows and
 * stores them as the "items" argument. The items getter reads them back between a title and an OK
 * button. Tapping a row swaps in a copy with its selection flipped, and OK sends the ids of the
 * still-selected rows, parsed to Int, to onPicked and then dismisses.
 */
package uk.co.lorvinix.android.ui.circuit

import androidx.fragment.app.FragmentManager
import app.binding.ConstraintViewHolder
import app.binding.MultiTypeAdapter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionButton
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionItem
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetButtonData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleItem
import androidx.core.os.bundleOf
import app.ui.util.ClickListenerBinder

class HeatingCircuitDateSetFragment : BottomSheetDialog() {

    private val listAdapter = MultiTypeAdapter()
    private var onPicked: ((List<Int>) -> Unit)? = null

    /**
     * Reads the adapter's current list rather than items, so it reflects toggles made since the
     * sheet appeared; rows whose selected is null or false are left out.
     */
    private val selectedCircuits: List<BottomSheetActionData>
        get() = adapter.differ.currentList
            .filterIsInstance<BottomSheetActionData>()
            .filter { it.selected == true }

    // the base's init adds its delegates before listAdapter is set: those go to the base's own adapter
    override val adapter: MultiTypeAdapter get() = (listAdapter as MultiTypeAdapter?) ?: super.adapter

    override val items: List<BottomSheetItemData>
        // Each read builds a new list: the title is inserted at index 0 and the OK button is
        // appended last, with the circuit rows between them.
        get() = arguments?.getParcelableArrayList<BottomSheetItemData>("items")
            .orEmpty()
            .toMutableList()
            .apply {
                add(0, BottomSheetTitleData(requireContext().getString(R.string.settings_change_grouping)))
                add(BottomSheetButtonData(requireContext().getString(R.string.ok)))
            }

    init {
        listAdapter.addViewHolderFactory<BottomSheetTitleData> { parent -> ConstraintViewHolder(parent.context.let { context ->
            BottomSheetTitleItem(context).apply {
                // Closing from the title dismisses without calling onPicked.
                onClose = { dismissAllowingStateLoss() }
            }
        }) }

        listAdapter.addViewHolderFactory<BottomSheetActionData> { parent -> ConstraintViewHolder(parent.context.let { context ->
            BottomSheetActionItem(context).apply {
                // The bound data is cast as nullable, so a click on a row with no data does
                // nothing.
                ClickListenerBinder.bind(this) { view ->
                    (view.mData as BottomSheetActionData?)?.let { toggleCircuit(it) }
                }
            }
        }) }

        listAdapter.addViewHolderFactory<BottomSheetButtonData> { parent -> ConstraintViewHolder(parent.context.let { context ->
            BottomSheetActionButton(context).apply {
                ClickListenerBinder.bind(this) { onCircuitsPicked() }
            }
        }) }
    }

    /**
     * Ids that do not parse as Int are dropped, e.g. selected ids "3", "x", "7" give [3, 7]. The
     * callback runs before dismissal; with none set, the sheet just closes.
     */
    private fun onCircuitsPicked() {
        onPicked?.invoke(
            selectedCircuits
                .mapNotNull { it.id?.toIntOrNull() }
        )
        dismissAllowingStateLoss()
    }

    private fun toggleCircuit(item: BottomSheetActionData) {
        // Builds a new list with a new object for the matched row instead of changing the shown
        // one, so the differ sees a change. Rows match by id, so all rows sharing that id flip
        // together, and a null selected stays null.
        adapter.submitList(adapter.differ.currentList.map { listItem ->
            if (listItem is BottomSheetActionData && listItem.id == item.id) {
                BottomSheetActionData(
                    id = listItem.id,
                    text = listItem.text,
                    iconRes = listItem.iconRes,
                    iconCount = listItem.iconCount,
                    selected = listItem.selected?.not(),
                    clickable = listItem.clickable,
                )
            } else {
                listItem
            }
        })
    }

    fun setOnPicked(onPicked: ((List<Int>) -> Unit)?) {
        // Replaces any earlier callback; passing null clears it.
        this.onPicked = onPicked
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            circuits: List<Circuit>,
            action: ((List<Int>) -> Unit)?
        ): HeatingCircuitDateSetFragment {
            // Each circuit becomes a selected, clickable row keyed by its id as a string, with no
            // icon count. An empty circuit list leaves only the title and OK button.
            val itemsList = mutableListOf<BottomSheetItemData>().apply {
                for (circuit in circuits) {
                    add(
                        BottomSheetActionData(
                            id = circuit.id.toString(),
                            text = circuit.name,
                            iconRes = circuit.iconRes,
                            iconCount = null,
                            selected = true,
                            clickable = true,
                        )
                    )
                }
            }

            return HeatingCircuitDateSetFragment().apply {
                // The rows go under the "items" key that the items getter reads.
                arguments = bundleOf("items" to ArrayList(itemsList))
                setOnPicked(action)
                // The callback is set before showing and is held only on this instance, not in the
                // arguments bundle.
                show(fragmentManager, "bottomSheet")
            }
        }
    }
}
