/*
 * Shows a section with a single language row that displays the bound language's name and flag and
 * passes taps to onLanguageClicked. onDataReady stores the bound data in currentData and refreshes
 * the row. The flow starts with AppLanguage.current until the first bind.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.binding.BindableConstraintLayout
import ui.binding.AccountSectionOtherBinding
import kotlinx.coroutines.flow.MutableStateFlow
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.AppLanguage

class AccountSectionOther(
    context: Context,
    attrs: AttributeSet?
) : BindableConstraintLayout<AccountSectionOtherData>(context, attrs) {

    private val vb: AccountSectionOtherBinding = AccountSectionOtherBinding.inflate(LayoutInflater.from(context), this, true)

    var onLanguageClicked: (() -> Unit)? = null
    val currentData: MutableStateFlow<AccountSectionOtherData> = MutableStateFlow(AccountSectionOtherData(AppLanguage.current))
    init {
        initFields()

        // Gives the language row's views the content descriptions languageLabel and
        // languageTextField.
        arrayOf(
            vb.language to "language"
        ).forEach { (b, n) ->
            b.second.contentDescription = "${n}Label"
            b.first.contentDescription = "${n}TextField"
        }

        vb.language.divider.isVisible = false

        // While no handler is set, taps on the row do nothing.
        vb.language.root.setOnClickListener { onLanguageClicked?.invoke() }
    }

    fun initFields() {
        vb.title.setText(R.string.account_other_title)
        vb.language.second.setText(R.string.account_other_language_label)
    }

    override fun onDataReady(data: AccountSectionOtherData) {
        currentData.value = data
        vb.language.first.setText(data.language.name)
        // The flag goes at the start of the row and a down arrow at the end.
        vb.language.first.setCompoundDrawablesRelativeWithIntrinsicBounds(data.language.flag, 0, R.drawable.baseline_keyboard_arrow_down_24, 0)
    }
}
