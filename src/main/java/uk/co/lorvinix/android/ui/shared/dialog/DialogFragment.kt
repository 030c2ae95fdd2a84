/*
 * Shows a generic dialog built from a parcelled DialogData, with a title, a message and a column
 * of styled buttons, and reports the pressed button through the Fragment Result API. The
 * companion's show overloads put the data into the arguments and show the dialog on a fragment's
 * child manager or an activity's support manager. They can also register a one-shot listener under
 * data.key. A button tap posts the button key and the dialog key to the dialog's parent manager,
 * which is the manager it was shown on. setFragmentResultListener offers a longer-lived listener
 * that filters by dialog key.
 */
package uk.co.lorvinix.android.ui.shared.dialog

import ui.binding.DialogFragmentBinding
import app.ui.util.BundleBuilder
import androidx.core.os.bundleOf
import uk.co.lorvinix.android.ui.base.BaseActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.appcompat.view.ContextThemeWrapper
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config

class DialogFragment : androidx.fragment.app.DialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView; other code reads it with ?. so calls
     * outside that window do nothing.
     */
    private var binding: DialogFragmentBinding? = null
    /**
     * Read lazily from the "data" argument that show sets; it is null when the fragment was
     * created without it.
     */
    val data: DialogData? by lazy { arguments?.getParcelable<DialogData>("data") }

    override fun getTheme(): Int = R.style.AppTheme_Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without data there is nothing to render, so the dialog closes itself; allowing state
        // loss avoids failing when state was already saved.
        if (data == null) dismissAllowingStateLoss()
        // In dev mode dialogs can never be cancelled
        isCancelable = if (Config.devMode == true) false else data?.cancelable ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        parentFragmentManager.clearFragmentResultListener(data.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.title?.text = data?.title ?: ""
        binding?.message?.text = data?.message ?: ""

        binding?.buttonBox?.removeAllViews()
        // Hidden both when the list is null and when it is empty.
        binding?.buttonBox?.isVisible = !data?.buttons.isNullOrEmpty()

        data?.buttons?.forEachIndexed { position, data ->
            val button = AppCompatButton(ContextThemeWrapper(context, data.buttonStyleRes), null, 0)
            val marginTop = requireContext().resources.getDimensionPixelSize(R.dimen.margin)
            // Each button spans the box width, with R.dimen.margin spacing above it.
            button.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { params ->
                params.topMargin = marginTop
            }
            // Below, a non-blank contentDescription gets the 1-based position appended, e.g.
            // "confirm" on the first button becomes "confirmPosition1"; a blank or missing one on
            // the second button gives "dialogButtonPosition2".
            button.text = data.text
            // Positions in the content description are 1-based
            button.contentDescription =
                data.contentDescription?.takeUnless { it.isBlank() }?.let { "${it}Position${position + 1}" }
                    ?: "dialogButtonPosition${position + 1}"
            button.setOnClickListener {
                actOnButtonClick(data)
            }
            binding?.buttonBox?.addView(button)
        }
    }

    private fun actOnButtonClick(buttonData: DialogButtonData) {
        val result = DialogButtonData.keyButtonKey to buttonData.key
        // If there is no data or key, the click posts nothing and the dialog is not dismissed.
        val key = dialogKey to (data?.key ?: return)
        // The result is keyed by data.key on the manager the dialog was shown on, which is where
        // both listener variants listen.
        parentFragmentManager.setFragmentResult(key.second, BundleBuilder.bundleOf(result, key))
        // Buttons with dismissOnClick false leave the dialog open, so one dialog may post several
        // results.
        if (buttonData.dismissOnClick) dismissAllowingStateLoss()
    }

    companion object {

        val dialogKey = "dialogKey"

        fun show(parent: Fragment, data: DialogData, listener: ((String?) -> Unit)? = null): DialogFragment =
            show(parent.childFragmentManager, parent, data, listener)

        fun show(parent: BaseActivity, data: DialogData, listener: ((String?) -> Unit)? = null): DialogFragment =
            show(parent.supportFragmentManager, parent, data, listener)

        /**
         * Unlike the listener from show, this one is never removed here, so it keeps reacting for
         * the fragment's lifecycle and clears each matching stored result after handling it.
         */
        fun setFragmentResultListener(fragment: Fragment, dialogKey: String, listener: (String?) -> Unit) {
            fragment.childFragmentManager
                .setFragmentResultListener(dialogKey, fragment) { _, bundle ->
                    // Only react to results of the dialog with the requested key
                    if (bundle.getString(DialogFragment.dialogKey) == dialogKey) {
                        fragment.childFragmentManager.clearFragmentResult(dialogKey)
                        listener(bundle.getString(DialogButtonData.keyButtonKey))
                    }
                }
        }

        private fun show(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            data: DialogData,
            listener: ((String?) -> Unit)?
        ): DialogFragment =
            DialogFragment().also { fragment ->
                fragment.arguments = bundleOf("data" to data)
                // The tag is the data's hash, so equal DialogData values shown twice get the same
                // tag.
                fragment.show(fragmentManager, data.hashCode().toString())
                listener?.let {
                    // A stored result left under this key by an earlier dialog could otherwise be
                    // delivered to the new listener as soon as it is registered.
                    fragmentManager.clearFragmentResult(data.key)
                    // The listener removes itself on the first result, so it fires at most once,
                    // and it is bound to lifecycleOwner.
                    fragmentManager.setFragmentResultListener(data.key, lifecycleOwner) { _, bundle ->
                        fragmentManager.clearFragmentResultListener(data.key)
                        it(bundle.getString(DialogButtonData.keyButtonKey))
                    }
                }
            }

    }
}
