/*
 * Lists app error causes, each carrying the title, description and button texts shown for it. All
 * three entries currently use the GENERIC texts. toInternalException wraps a cause in an
 * InternalException, passing null and generateViewData.
 */
package uk.co.lorvinix.android.utils.error

import internalexception.ExceptionCause
import internalexception.InternalException
import text.holder.LocalizedText
import app.ui.util.ResourceText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.utils.extensions.generateViewData

enum class AppExceptionCause(
    val titleText: LocalizedText,
    val descriptionText: LocalizedText,
    val buttonText: LocalizedText,
) : ExceptionCause {
    GENERIC(
        titleText = ResourceText(R.string.internalapperror_title),
        descriptionText = ResourceText(R.string.internalapperror_description),
        buttonText = ResourceText(R.string.internalapperror_button_back)
    ),
    /**
     * Reading GENERIC here works because it is declared, and so built, before this entry.
     */
    HTTP_CONFLICT(
        titleText = GENERIC.titleText,
        descriptionText = GENERIC.descriptionText,
        buttonText = GENERIC.buttonText
    ),
    INVALID_OID(
        titleText = GENERIC.titleText,
        descriptionText = GENERIC.descriptionText,
        buttonText = GENERIC.buttonText
    )
    ;

    override fun getName() = name


    fun toInternalException()= InternalException(this, null, ::generateViewData)
}
