/*
 * A bottom sheet that edits one value, as text, password or number, described by the
 * LevelsValueInputDialogData held in its arguments, and reports the outcome through fragment
 * results keyed by data.toString(). show() builds and shows the sheet and registers a listener on
 * that key. onViewCreated sets up the input for the type, and each text change reruns
 * validateButtons to enable or dim the buttons. The positive button posts a positive result with
 * the entered text. Any dismissal posts a negative result, so a listener can receive a positive
 * result followed by a negative one.
 */
package uk.co.lorvinix.android.ui.levels

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout

import ui.binding.LevelsValueEditBinding

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.utils.extensions.numericDouble

class LevelsValueEditDialog : BottomSheetDialogFragment() {
    companion object {
        fun show(
                fragmentManager: FragmentManager,
                lifecycleOwner: LifecycleOwner,
                data: LevelsValueInputDialogData,
                listener: ((String?, String?) -> Unit)?
        ): LevelsValueEditDialog {
            val dialog = LevelsValueEditDialog()
            dialog.arguments = bundleOf("data" to data)
            // The fragment tag comes from hashCode(), while the result key comes from toString()
            // of the same data.
            dialog.show(fragmentManager, data.hashCode().toString())
            if (listener != null) {
                // Negative results posted from onDismiss carry no "valueKey", so the listener gets
                // a null value for them.
                fragmentManager.setFragmentResultListener(data.toString(), lifecycleOwner) { _, bundle ->
                    val value = bundle.getString("valueKey", null)
                    listener(bundle.getString(DialogButtonData.keyButtonKey), value)
                }
            }
            return dialog
        }
    }

    /**
     * Read once from the arguments on first access, so any access before the arguments are set
     * throws.
     */
    val data: LevelsValueInputDialogData by lazy { readInputData() }

    /**
     * Valid only between onCreateView and onDestroyView, and the !! throws outside that window.
     */
    private val vb get() = binding!!
    private var binding: LevelsValueEditBinding? = null

    override fun getTheme(): Int = R.style.AppTheme_Dialog

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
            BottomSheetDialog(
                    requireContext(), theme).apply {
                // Opens fully expanded, so the sheet is not first shown at its peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LevelsValueEditBinding.inflate(layoutInflater, container, false)
        return vb.root
    }

    override fun onDestroy() {
        // Removes the cancel listener set in setupDialog, so the dialog keeps no callbacks into
        // this fragment after it is destroyed.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, so any later use of vb throws.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Report the dismissal as a negative result, then drop any result still pending for this key
        parentFragmentManager.setFragmentResult(
                data.toString(),
                bundleOf(DialogButtonData.keyButtonKey to DialogButtonData.keyButtonNegative)
        )
        // A result is stored only when no started listener took it at once, so an owner that is
        // not started loses the negative result here.
        parentFragmentManager.clearFragmentResult(data.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.titleItem.mData = BottomSheetTitleData(data.title)
        // Any type not handled below closes the sheet right away.
        when (data.type) {
            ValueInputType.TEXT     -> {
                vb.numericInputGroup.isVisible = false
                vb.incrementLayout.isVisible = false
                vb.eTextLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                vb.etInput.inputType = InputType.TYPE_CLASS_TEXT
                vb.etInput.transformationMethod = SingleLineTransformationMethod.getInstance()
                // The starting value doubles as the hint, so clearing the field still shows it.
                vb.etInput.hint = data.value
                vb.etInput.setText(data.value)
            }
            ValueInputType.PASSWORD -> {
                vb.numericInputGroup.isVisible = false
                vb.incrementLayout.isVisible = false
                vb.eTextLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                vb.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                vb.etInput.transformationMethod = PasswordTransformationMethod.getInstance()
                vb.etInput.hint = null
                vb.etInput.setText(data.value)
            }
            ValueInputType.NUMBER   -> {
                vb.numericInputGroup.isVisible = data.showMinMax
                vb.incrementLayout.isVisible = true
                vb.eTextLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                vb.etInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                vb.max.text = data.maxValue.stringFromValue(2, data.unit).toString()
                vb.min.text = data.minValue.stringFromValue(2, data.unit).toString()
                vb.etInput.hint = data.numberValue.stringFromValue(2, data.unit).toString()
                // The field text omits the unit, unlike the hint and labels, so the field holds a
                // bare number for getNumericInputValue to parse.
                vb.etInput.setText(data.numberValue.stringFromValue(2).toString())
            }
            else                    -> dismissAllowingStateLoss()
        }

        // The setText calls above run before this listener exists, so the starting value is not
        // checked until the first edit.
        vb.etInput.doAfterTextChanged { validateButtons() }

        vb.positive.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                    data.toString(),
                    bundleOf(
                            DialogButtonData.keyButtonKey to DialogButtonData.keyButtonPositive,
                            "valueKey" to (vb.etInput?.text?.toString() ?: "")
                    )
            )
        }
        // If the text does not parse, the chain yields null and orEmpty clears the field, which
        // then disables all three buttons. With increment 0.5 and text "2", the field becomes 1.5
        // formatted by stringFromValue(2).
        vb.decrement.setOnClickListener {
            vb.etInput.setText(
                    getNumericInputValue()?.minus(data.increment)?.stringFromValue(2).orEmpty())
        }
        vb.rawIncrement.setOnClickListener {
            vb.etInput.setText(
                    getNumericInputValue()?.plus(data.increment)?.stringFromValue(2).orEmpty())
        }
        // Closing through the title runs onDismiss, which reports a negative result.
        vb.titleItem.onClose = { dismissAllowingStateLoss() }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // onCreate sets isCancelable to true, so cancelling always goes through
        // dismissAllowingStateLoss.
        if (isCancelable) {
            dialog.setOnCancelListener { dismissAllowingStateLoss() }
        }
        dialog.setOnKeyListener { _, keyCode: Int, _: KeyEvent? ->
            when (keyCode) {
                // The back key is consumed here, so the default cancel handling is never reached.
                KeyEvent.KEYCODE_BACK -> {
                    dismissAllowingStateLoss()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    private fun getNumericInputValue() = vb.etInput?.text?.toString()?.numericDouble()

    private fun validateButtons() {
        when (data.type) {
            ValueInputType.NUMBER -> {
                val numericInputValue = getNumericInputValue()
                // The step limits use strict comparisons but inRange is inclusive. With min 0 and
                // max 10, a value of 0 disables decrement yet still allows the positive button. A
                // value of 10.5 disables increment and positive but leaves decrement on. A step
                // can go past a limit: 0.3 minus 0.5 gives -0.2, which then fails inRange.
                val minLimit = numericInputValue != null && numericInputValue > data.minValue
                val maxLimit = numericInputValue != null && numericInputValue < data.maxValue
                val inRange =
                        numericInputValue != null && numericInputValue >= data.minValue && numericInputValue <= data.maxValue

                vb.decrement?.isEnabled = minLimit
                vb.rawIncrement.isEnabled = maxLimit
                vb.positive.isEnabled = inRange

                vb.decrement?.alpha = if (minLimit) 1f else 0.3f
                vb.rawIncrement?.alpha = if (maxLimit) 1f else 0.3f
                vb.positive?.alpha = if (inRange) 1f else 0.3f
            }

            else                  -> {
                // The != false test counts a null text as empty, and blank text such as spaces
                // also disables the positive button.
                val isEmpty = vb.etInput?.text?.toString()?.isNullOrBlank() != false
                vb.positive.isEnabled = !isEmpty
                vb.positive?.alpha = if (isEmpty) 0.3f else 1f
            }
        }
    }

    /**
     * A member extension, so it is callable only inside this class; the !! throws when "data" is
     * missing from the arguments.
     */
    fun Fragment.readInputData(): LevelsValueInputDialogData =
            requireArguments().getParcelable<LevelsValueInputDialogData>("data")!!
}
