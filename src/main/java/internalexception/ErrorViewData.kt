package internalexception

import text.holder.LocalizedText

/**
 * The texts an error screen shows for an [InternalException].
 */
data class ErrorViewData(
    val title: LocalizedText,
    val description: LocalizedText,
    val buttonLabel: LocalizedText,
)
