/*
 * Shows an editable postal address section with five text inputs and a country row, and mirrors
 * whatever the user types into the currentData state flow. Binding data through onDataReady stores
 * it in currentData first, then switches editing on or off, fills the inputs and the country row,
 * and moves each cursor to the end. Every text change goes through a TextWatcher that copies the
 * text into the field's label, gives the input the label's size, and rebuilds currentData from all
 * five inputs. Taps on the country row are passed to onCountryClicked.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import app.binding.BindableConstraintLayout
import ui.binding.AccountSectionAddressBinding
import ui.binding.TextInputDialogBinding
import kotlinx.coroutines.flow.MutableStateFlow
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.AppCountry

class AccountSectionAddress(
    context: Context,
    attrs: AttributeSet? = null
) : BindableConstraintLayout<AccountSectionAddressData>(context, attrs) {

    /**
     * Inflates the layout and attaches it to this view during construction, so vb is ready for use
     * in init.
     */
    private val vb: AccountSectionAddressBinding = AccountSectionAddressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs when the country row is tapped; while it is null, taps do nothing.
     */
    var onCountryClicked: (() -> Unit)? = null
    /**
     * Holds the latest address as entered. It starts empty with editing allowed and is replaced on
     * every bind and every keystroke.
     */
    val currentData: MutableStateFlow<AccountSectionAddressData> = MutableStateFlow(AccountSectionAddressData(canEdit = true))

    /**
     * Rebuilds the whole data object from the five inputs and reads a missing EditText as empty
     * text. canEdit is carried over from the current value, and country comes from mData, or from
     * AppCountry.current when mData is null, so typing never changes either of them.
     */
    private val contentChange: (Editable?) -> Unit = {
        currentData.value = AccountSectionAddressData(
            address1 = vb.inputAddress1.inputLayout.editText?.text?.toString() ?: "",
            address2 = vb.inputAddress2.inputLayout.editText?.text?.toString() ?: "",
            postalCode = vb.inputZIP.inputLayout.editText?.text?.toString() ?: "",
            city = vb.inputCity.inputLayout.editText?.text?.toString() ?: "",
            region = vb.inputRegion.inputLayout.editText?.text?.toString() ?: "",
            canEdit = currentData.value.canEdit,
            country = mData?.country ?: AppCountry.current
        )
    }

    init {

        // Initialize default texts and hints
        initFields()

        // Gives each field's views content descriptions built from its key, so the ZIP field gets
        // postalCodeLabel, postalCodeTextFieldLayout and postalCodeEditText.
        arrayOf(
            vb.inputAddress1 to "address1",
            vb.inputAddress2 to "address2",
            vb.inputZIP to "postalCode",
            vb.inputCity to "city",
            vb.inputRegion to "region"
        ).forEach { (b, n) ->
            b.hint.contentDescription = "${n}Label"
            b.inputLayout.contentDescription = "${n}TextFieldLayout"
            b.input.contentDescription = "${n}EditText"
        }

        vb.country.second.contentDescription = "countryLabel"
        vb.country.first.contentDescription = "countryTextField"
        vb.country.divider.isVisible = false

        // All five inputs accept free text that can span several lines, capitalise each word and
        // are flagged as a postal address.
        listOf(vb.inputAddress1.inputLayout, vb.inputAddress2.inputLayout, vb.inputCity.inputLayout, vb.inputRegion.inputLayout, vb.inputZIP.inputLayout).forEach {
            it.editText?.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                    InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        }

        listOf(vb.inputAddress1, vb.inputAddress2, vb.inputCity, vb.inputRegion, vb.inputZIP).forEach {
            // Seeds the label with one character before its size is read, then applies the label's
            // current pixel size again as sp, which leaves the visible size unchanged.
            it.label.setText("a", TextView.BufferType.EDITABLE)
            it.label.setTextSize(it.label.textSize.textSizeFromAutoSizeTextView())
            it.inputLayout.editText?.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    it.label.setText(s?.toString() ?: "", TextView.BufferType.EDITABLE)

                    // The input takes the label's size after the label has received the same text,
                    // converted from pixels by density and font scale, so 42 px at density 3 and
                    // font scale 1 becomes 14 sp.
                    it.inputLayout.editText?.textSize = it.label.textSize.textSizeFromAutoSizeTextView()
                    // This also runs when onDataReady fills the inputs, so each setText call there
                    // rewrites currentData.
                    contentChange(s)
                }
            })
        }

        vb.country.root.setOnClickListener { onCountryClicked?.invoke() }
    }

    /**
     * Puts the cursor after the last character. Any exception is swallowed and the cursor stays
     * where it was.
     */
    private fun adjustCursor(input: TextInputDialogBinding) {
        try {
            input.inputLayout.editText?.apply {
                setSelection((input.inputLayout.editText?.text?.toString()?.length ?: 0))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Enables or disables the EditText and uses the primary text colour when it is enabled or
     * brand_dark_40 when it is disabled.
     */
    private fun enableInput(input: TextInputDialogBinding, enabled: Boolean) {
        val l = input.inputLayout
        val l1 = input.inputLayout

        l.editText?.isEnabled = enabled
        if (enabled) {
            l1.editText?.setTextColor(context.getColor(R.color.theme_text_primary))
        } else {
            l1.editText?.setTextColor(context.getColor(R.color.brand_dark_40))
        }
    }

    // Converts a size in pixels to density-independent units
    private fun Float.textSizeFromAutoSizeTextView(): Float = (this / (resources.displayMetrics.density * resources.configuration.fontScale))

    /**
     * Sets the title, the five field labels, the country label and the hints for empty fields from
     * string resources; init calls it once before the fields are wired up.
     */
    fun initFields() {
        vb.title.setText(R.string.account_address_title)
        vb.inputAddress1.hint.setText(R.string.account_address_line1_label)
        vb.inputAddress2.hint.setText(R.string.account_address_line2_label)
        vb.inputZIP.hint.setText(R.string.account_address_zip_label)
        vb.inputCity.hint.setText(R.string.account_address_city_label)
        vb.inputRegion.hint.setText(R.string.account_address_region_label)
        vb.country.second.setText(R.string.account_address_country_label)

        vb.inputAddress1.inputLayout.editText?.setHint(R.string.account_address_line1_hint)
        vb.inputAddress2.inputLayout.editText?.setHint(R.string.account_address_line2_hint)
        vb.inputZIP.inputLayout.editText?.setHint(R.string.account_address_zip_hint)
        vb.inputCity.inputLayout.editText?.setHint(R.string.account_address_city_hint)
        vb.inputRegion.inputLayout.editText?.setHint(R.string.account_address_region_hint)
    }

    /**
     * Storing data first matters: each setText call below fires the watcher, and contentChange
     * copies canEdit from currentData, so the new flag survives the rebuild.
     */
    override fun onDataReady(data: AccountSectionAddressData) {
        currentData.value = data
        enableInput(vb.inputAddress1, data.canEdit)
        enableInput(vb.inputAddress2, data.canEdit)
        enableInput(vb.inputZIP, data.canEdit)
        enableInput(vb.inputCity, data.canEdit)
        enableInput(vb.inputRegion, data.canEdit)

        // A disabled country row no longer reacts to taps, and its text is dimmed to 60 percent
        // opacity.
        vb.country.root.isEnabled = data.canEdit
        vb.country.first.alpha = if (data.canEdit) 1.0f else 0.6f

        vb.inputAddress1.inputLayout.editText?.setText(data.address1)
        vb.inputAddress2.inputLayout.editText?.setText(data.address2)
        vb.inputZIP.inputLayout.editText?.setText(data.postalCode)
        vb.inputCity.inputLayout.editText?.setText(data.city)
        vb.inputRegion.inputLayout.editText?.setText(data.region)

        vb.country.first.setText(data.country.name)
        // Shows the country's flag at the start of the row and a down arrow at the end.
        vb.country.first.setCompoundDrawablesRelativeWithIntrinsicBounds(data.country.flag, 0, R.drawable.baseline_keyboard_arrow_down_24, 0)

        // Adjust cursors
        adjustCursor(vb.inputAddress1)
        adjustCursor(vb.inputAddress2)
        adjustCursor(vb.inputZIP)
        adjustCursor(vb.inputCity)
        adjustCursor(vb.inputRegion)
    }
}
