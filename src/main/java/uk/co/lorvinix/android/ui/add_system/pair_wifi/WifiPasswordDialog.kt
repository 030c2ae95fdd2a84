/*
 * Shows a non-cancelable dialog that collects a Wi-Fi password and, when the data asks for it, an
 * SSID, then hands them back through the fragment result API. show() puts the data into the
 * arguments, shows the dialog, and registers a result listener under the data's toString() key. A
 * button click posts a bundle with the button key and both texts under that same key, then
 * dismisses. dispatchResult calls the listener only for the positive button. onDismiss clears any
 * result still stored under the key.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import binding.WifiPasswordDialogBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData

class WifiPasswordDialog: DialogFragment()  {

    /**
     * Set in onCreateView and nulled in onDestroyView, so clicks that arrive without a view post
     * nothing.
     */
    private var vb: WifiPasswordDialogBinding? = null

    /**
     * Read lazily from the arguments; it is null when show() was not used to build the dialog.
     */
    val data: PasswordInputDialogData? by lazy(::readDataArgument)

    override fun getTheme(): Int {
        return R.style.PopupDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without data there is nothing to show and no result key, so the dialog closes itself at
        // once.
        if (data == null) {
            dismissAllowingStateLoss()
        }
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each view is looked up by ID, and a missing one throws an exception naming that
        // resource; spacer and passwordLayout are only checked for presence.
        val view = inflater.inflate(R.layout.wifi_password_dialog, container, false)
        val negativeView = view.findViewById<AppCompatButton>(R.id.negativeButton)
            ?: throw missingViewException(view, R.id.negativeButton)
        val positiveView = view.findViewById<AppCompatButton>(R.id.positiveButton)
            ?: throw missingViewException(view, R.id.positiveButton)
        view.findViewById<LinearLayout>(R.id.spacer)
            ?: throw missingViewException(view, R.id.spacer)
        val passwordEditView = view.findViewById<TextInputEditText>(R.id.passwordEdit)
            ?: throw missingViewException(view, R.id.passwordEdit)
        val ssidEditView = view.findViewById<TextInputEditText>(R.id.ssidEdit)
            ?: throw missingViewException(view, R.id.ssidEdit)
        view.findViewById<TextInputLayout>(R.id.passwordLayout)
            ?: throw missingViewException(view, R.id.passwordLayout)
        val ssidLayout = view.findViewById<TextInputLayout>(R.id.ssidLayout)
            ?: throw missingViewException(view, R.id.ssidLayout)
        val messageTextView = view.findViewById<AppCompatTextView>(R.id.messageText)
            ?: throw missingViewException(view, R.id.messageText)
        val titleTextView = view.findViewById<AppCompatTextView>(R.id.titleText)
            ?: throw missingViewException(view, R.id.titleText)

        // The cast requires the layout's root to be a ConstraintLayout.
        vb = WifiPasswordDialogBinding(
            view as ConstraintLayout,
            negativeView,
            positiveView,
            passwordEditView,
            ssidEditView,
            ssidLayout,
            messageTextView,
            titleTextView
        )

        return view
    }

    private fun missingViewException(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb?.let { vb ->
            vb.titleText.text = data?.title ?: ""
            // needSSID both shows the SSID field and chooses which message string is displayed.
            vb.ssidLayout.visibility = if (data?.needSSID == true) View.VISIBLE else View.GONE
            val messageText = if (data?.needSSID == true) R.string.wp_pair_wifi_ssid_message else R.string.wp_pair_wifi_password_message
            vb.messageText.setText(messageText)
            vb.positiveButton.setOnClickListener { onPositiveClick() }
            vb.negativeButton.setOnClickListener { onNegativeClick() }
        }
    }

    fun onPositiveClick() {
        // The label is empty because only the button key and dismissOnClick are used here.
        actOnButtonClick(DialogButtonData.positive("").copy(dismissOnClick = true))
    }

    fun onNegativeClick() {
        actOnButtonClick(DialogButtonData.negative("").copy(dismissOnClick = true))
    }

    private fun actOnButtonClick(buttonData: DialogButtonData) {
        // If the binding, either text or the data is null, the method returns without posting a
        // result or dismissing.
        val vb = vb ?: return
        val ssidValue = vb.ssidEdit.text?.toString() ?: return
        val passwordValue = vb.passwordEdit.text?.toString() ?: return
        val dismissData = data ?: return
        // This must equal the key show() registered the listener under, or the result never
        // reaches it.
        val listenerKey = dismissData.toString()

        val bundle = bundleOf(
            DialogButtonData.keyButtonKey to buttonData.key,
            saveKeySSIDValue to ssidValue,
            saveKeyPasswordValue to passwordValue
        )
        // The result is posted before dismissing, because onDismiss clears whatever is still
        // stored under this key.
        parentFragmentManager.setFragmentResult(listenerKey, bundle)
        if (buttonData.dismissOnClick) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the key stops a result nobody consumed from reaching a later listener
        // registered with equal data.
        val listenerKey = data.toString()
        parentFragmentManager.clearFragmentResult(listenerKey)
    }

    private fun readDataArgument(): PasswordInputDialogData? {
        return arguments?.getParcelable(saveKey)
    }

    companion object {

        private const val saveKey = "data"
        private const val saveKeySSIDValue = "ssidValueKey"
        private const val saveKeyPasswordValue = "passwordValueKey"

        private fun dispatchResult(
            action: (String, String) -> Unit,
            listenerKey: String,
            bundle: Bundle) {
            // A missing SSID or password arrives at the listener as an empty string.
            val ssid = bundle.getString(saveKeySSIDValue) ?: ""
            val password = bundle.getString(saveKeyPasswordValue) ?: ""
            val buttonKey = bundle.getString(DialogButtonData.keyButtonKey)
            // Results from the negative button are dropped, so the listener only ever sees
            // confirmed input.
            if (buttonKey == DialogButtonData.keyButtonPositive) {
                action.invoke(ssid, password)
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            data: PasswordInputDialogData,
            listener: ((String, String) -> Unit)?): WifiPasswordDialog {
            val dialog = WifiPasswordDialog()
            dialog.arguments = bundleOf(saveKey to data)
            // The tag is built from the data's hash code, while the result key is built from its
            // toString().
            dialog.show(fragmentManager, data.hashCode().toString())
            // With a null listener no result listener is registered; the dialog still posts
            // results, and they are cleared on dismiss.
            listener?.let {
                val listenerKey = data.toString()
                // The listener is tied to lifecycleOwner, so it only receives results while that
                // owner is started.
                fragmentManager.setFragmentResultListener(
                    listenerKey,
                    lifecycleOwner
                ) { key, bundle ->
                    dispatchResult(listener, key, bundle)
                }
            }

            return dialog
        }
    }
}
