/*
 * Shows a full-screen dialog that cannot be cancelled, where the user edits a system name and then
 * accepts or declines. show attaches the data as arguments and, if given a listener, registers it
 * on the caller's child fragment manager under data.toString(). A button press posts the name and
 * the button key as a fragment result under that same key, and dismissing the dialog clears the
 * listener. The listener is called only for the positive button.
 */
package uk.co.lorvinix.android.ui.notification

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import databinding.NotificationInvitationBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData

class NotificationInvitationDialog : DialogFragment() {

    companion object {

        fun show(fragment: Fragment, data: InvitationDialogData, listener: ((String) -> Unit)?): NotificationInvitationDialog {
            val frag = NotificationInvitationDialog()
            frag.arguments = bundleOf("data" to data)
            // The dialog's tag comes from the data's hash code, while the result key is its
            // toString. For a data class the key looks like "InvitationDialogData(systemId=a,
            // systemName=b)", so equal data share both the tag and the key.
            frag.show(fragment.childFragmentManager, data.hashCode().toString())
            listener?.let {
                fragment.childFragmentManager.setFragmentResultListener(data.toString(), fragment) { key, bundle -> handleResult(it, key, bundle) }
            }
            return frag
        }

        // Passes the entered system name on only when the positive button was pressed
        private fun handleResult(function: (String) -> Unit, key: String, bundle: Bundle) {
            // A result without a name gives an empty string, which still reaches the listener if
            // the positive button was pressed.
            val data = bundle.getString("systemNameKey") ?: ""
            val keyPositiveButton = bundle.getString(DialogButtonData.keyButtonKey) == DialogButtonData.keyButtonPositive
            if (keyPositiveButton) {
                function(data)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.Theme_App_FullScreenDialog
    }

    /**
     * This is null when the arguments are missing, in which case onCreate dismisses the dialog.
     */
    val data by lazy { arguments?.getParcelable("data") as InvitationDialogData? }

    private var binding: NotificationInvitationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (data == null) dismissAllowingStateLoss()
        // With cancelling turned off, back presses and outside taps do not close the dialog.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NotificationInvitationBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The dialog's parent manager is the child manager that show registered on, so this removes
     * that listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val data = data.toString()
        parentFragmentManager.clearFragmentResultListener(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.systemNameInput?.setText(data?.systemName ?: "")

        binding?.positiveButton?.setOnClickListener {
            actOnButtonClick(DialogButtonData.positive("").copy(dismissOnClick = true))
        }
        binding?.negativeButton?.setOnClickListener {
            actOnButtonClick(DialogButtonData.negative("").copy(dismissOnClick = true))
        }
    }

    private fun actOnButtonClick(buttonData: DialogButtonData) {
        // No result is posted if the view is gone or the data is missing.
        val systemName = binding?.systemNameInput?.text?.toString() ?: return
        val data = data?.toString() ?: return
        val bundle = bundleOf(
            DialogButtonData.keyButtonKey to buttonData.key,
            "systemNameKey" to systemName
        )
        parentFragmentManager.setFragmentResult(data, bundle)
        if (buttonData.dismissOnClick) dismissAllowingStateLoss()
    }
}
