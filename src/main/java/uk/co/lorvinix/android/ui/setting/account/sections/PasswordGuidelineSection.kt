/*
 * Spreads a list of rule results over five fixed rows of the inflated layout, one row per kind of
 * criterion. Each result is wrapped in PasswordGuidelineItemData and passed to the row for its
 * criterion type, and that row then draws itself.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.BindableConstraintLayout
import ui.binding.PasswordGuidelineSectionBinding

internal class PasswordGuidelineSection(
    context: Context, attrs: AttributeSet?
) : BindableConstraintLayout<PasswordGuidelineSectionData>(context, attrs) {
    private val vb =
        PasswordGuidelineSectionBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onDataReady(data: PasswordGuidelineSectionData) {
        data.validations
            .map(::PasswordGuidelineItemData)
            .forEach {
                // Rows are picked by criterion type, not by list position. If two results share a
                // type, the later one is set last, and a row with no matching result is not
                // touched here.
                when (it.validationResult.criteria) {
                    is PasswordValidationCriteria.MIN_CHARACTERS -> vb.minCharacters.setMData(it)
                    PasswordValidationCriteria.MIN_CHARACTER_CASE -> vb.characterCase.setMData(it)
                    PasswordValidationCriteria.MIN_NUMBER -> vb.minNumber.setMData(it)
                    PasswordValidationCriteria.MIN_SPECIAL_CHARACTER -> vb.specialCharacter.setMData(it)
                    PasswordValidationCriteria.PASSWORD_MATCH -> vb.passwordMatch.setMData(it)
                }
            }
    }
}
