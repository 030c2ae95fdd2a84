/*
 * Shows a modal bottom sheet that lists parcelled items taken from the fragment arguments: an
 * optional title, an optional search field and action rows. At construction the adapter gets a
 * delegate for each of the three item classes, and each delegate builds a custom row view and
 * hands it the bound data through mData. The title's close button, action clicks and search edits
 * all call back into the fragment. getFullContent rebuilds the list from the arguments on each
 * call, filters actions by the query and puts the search and title rows at the top, and
 * searchItems submits that list again. Callers set the click and dismiss callbacks, and the
 * companion show stores the data under "items" and shows the sheet.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindableConstraintLayout
import app.binding.BindableViewHolder
import app.binding.ItemDelegate
import app.binding.MultiTypeAdapter
import app.ui.bottomsheet.BottomSheetDialog2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uk.co.lorvinix.android.R
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import app.ui.util.ClickListenerBinder
import viewbinding.BottomSheetDialogBinding

open class BottomSheetDialog : BottomSheetDialogFragment() {

    private var binding: BottomSheetDialogBinding? = null

    private var actionDismiss: (() -> Unit)? = null
    open val adapter: MultiTypeAdapter = MultiTypeAdapter()

    private var actionClick: ((BottomSheetActionData) -> Unit)? = null
    /**
     * When true, performAction dismisses the sheet after the click callback has run.
     */
    private var canDismiss: Boolean = true

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogThemeDark
    }

    init {
        // Each delegate builds its own row view and, on bind, passes the data item to it through
        // mData; the safe cast leaves the row untouched if the view is not a
        // BindableConstraintLayout.
        adapter.delegates += object : ItemDelegate(BottomSheetTitleData::class.java) {
            override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {
                val view = createTitleItem(parent.context)
                return object : BindableViewHolder(view) {
                    override fun onDataReady(dataItem: Any) {
                        (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                    }
                }
            }
        }
        adapter.delegates += object : ItemDelegate(BottomSheetActionData::class.java) {
            override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {
                val view = createActionItem(parent.context)
                return object : BindableViewHolder(view) {
                    override fun onDataReady(dataItem: Any) {
                        (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                    }
                }
            }

        }
        adapter.delegates += object : ItemDelegate(BottomSheetSearchItemData::class.java) {
            override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {
                val view = createSearchItem(parent.context)
                return object : BindableViewHolder(view) {
                    override fun onDataReady(dataItem: Any) {
                        (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                    }
                }
            }

        }
    }

    private fun createTitleItem(context: Context): BottomSheetTitleItem {
        return BottomSheetTitleItem(context).also {
            // The title's close button dismisses with state loss allowed, so it still works after
            // the host has saved its state.
            it.onClose = { this.dismissSheet() }
        }
    }

    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    private fun createActionItem(context: Context): BottomSheetActionItem {
        return BottomSheetActionItem(context).also {
            // A click sends the tapped row to performAction, which reads that row's bound data.
            ClickListenerBinder.bind(it) { clickedItem -> onActionItemClicked(clickedItem) }
        }
    }

    private fun createSearchItem(context: Context): BottomSheetSearchItem {
        return BottomSheetSearchItem(context).also {
            // Every edit runs the filter again and resubmits the whole list.
            it.onTextChanged = { text -> onSearchTextChanged(text) }
        }
    }

    private fun onActionItemClicked(item: BottomSheetActionItem) {
        performAction(item)
    }

    private fun onSearchTextChanged(query: String) {
        searchItems(query)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog2(requireContext(), theme)
        // The sheet opens fully expanded instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_dialog, container, false) as FrameLayout
        // The RecyclerView is required, and a layout without R.id.recyclerView fails here with a
        // NullPointerException that names the id.
        binding = BottomSheetDialogBinding(
            view,
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
                ),
        )
        return view
    }

    override fun onDestroy() {
        // The cancel and dismiss listeners are detached so the dialog no longer calls into this
        // fragment once it is destroyed.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the destroyed view hierarchy is not held, and it stays null
        // until the next onCreateView.
        this.binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's dismiss callback runs after every way of closing: title close, action
        // click, cancel or back.
        actionDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The full list is submitted before the adapter is attached to the RecyclerView.
        adapter.submitList(getFullContent())
        binding?.recyclerView?.adapter = this.adapter
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // The cancel listener is set only when the sheet is cancelable, and cancelling then
        // dismisses the fragment.
        if (isCancelable) {
            dialog.setOnCancelListener { di -> onDialogCancelled(di) }
        }
        dialog.setOnKeyListener { di, keyCode, event -> onDialogKey(di, keyCode, event) }
    }

    private fun onDialogCancelled(di: DialogInterface) {
        dismiss()
    }

    private fun onDialogKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and dismisses the sheet even when isCancelable is false, because this
        // key listener is set either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            return true
        }
        return false
    }

    fun performAction(item: BottomSheetActionItem) {
        // Rows without bound data are ignored; otherwise the callback gets the row's
        // BottomSheetActionData.
        item.mData?.let {
            this.actionClick?.invoke(it)
            if (canDismiss) dismissAllowingStateLoss()
        }
    }

    fun searchItems(query: String) {
        adapter.submitList(getFullContent(query))
    }

    open fun filterItems(query: String, items: List<BottomSheetItemData>): List<BottomSheetItemData> {
        // Only action rows are tested, by a case-sensitive substring match on text; other item
        // types pass through, and an action with null text is kept. Example: query "Sh" keeps
        // "Share" but drops "share" and "Delete".
        return items.filter { (it as? BottomSheetActionData)?.text?.contains(query) ?: true }
    }

    fun setActionClick(actionClick: ((BottomSheetActionData) -> Unit)?) {
        this.actionClick = actionClick
    }

    fun setActionDismiss(actionDismiss: (() -> Unit)?) {
        this.actionDismiss = actionDismiss
    }

    open val items: List<BottomSheetItemData>
        get() = arguments?.getParcelableArrayList<BottomSheetItemData>("items")
            ?: listOf()

    val contentItems: List<BottomSheetItemData>
        get() = items.filter {
            it !is BottomSheetTitleData &&
                    it !is BottomSheetSearchItemData
        }

    open fun getFullContent(filterQuery: String = ""): List<BottomSheetItemData> {
        val items = items
        val contentItems = contentItems

        // A blank query, including the default empty one, shows every content row unfiltered.
        val contentList = if (filterQuery.isBlank()) {
            contentItems
        } else {
            filterItems(filterQuery, contentItems)
        }

        // Only the first title is used, and any further titles in the data are dropped.
        val title = items.filterIsInstance<BottomSheetTitleData>().firstOrNull()
        // The search field is shown when the data contains one or when the list is long
        val hasSearch = items.any { it is BottomSheetSearchItemData } ||
                contentItems.size >= 10
        // Search is inserted at index 0 first and the title second, so the order is title, search,
        // then content. The threshold counts unfiltered rows, so with ten actions the search field
        // stays visible while typing narrows the list.
        return contentList.toMutableList().also {
            if (hasSearch) {
                it.add(0, BottomSheetSearchItemData())
            }
            if (title != null) {
                it.add(0, title)
            }
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            data: List<BottomSheetItemData>,
            action: ((BottomSheetActionData) -> Unit)?,
        ): BottomSheetDialog {
            return BottomSheetDialog().apply {
                // The items go under the same "items" key the items getter reads. The click
                // callback is kept only in a field, so it is not restored when the fragment is
                // recreated.
                arguments = bundleOf("items" to ArrayList(data))
                setActionClick(action)
                show(fragmentManager, "bottomSheet")
            }
        }
    }
}
