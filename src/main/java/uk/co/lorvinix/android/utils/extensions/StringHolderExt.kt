package uk.co.lorvinix.android.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import text.holder.LocalizedText
import text.holder.ReferenceByNameStringHolder
import app.ui.util.ResourceText

/**
 * Resolves this [LocalizedText] with the context of the current composition.
 */
val LocalizedText.text: String
    /**
     * Can only be read during composition, since the context comes from LocalContext.
     */
    @Composable get() = resolve(LocalContext.current)

/**
 * Creates a [ReferenceByNameStringHolder] named `<prefix>_<oid>`, where every `/` of the oid
 * is replaced by `_`.
 */
fun String.referenceStringHolderFromOid(prefix: String): LocalizedText {
    // Example: oid "1/15/0" with prefix "p" gives name "p_1_15_0", and the fallback text is
    // "1_15_0".
    val sanitizedOid = this.replace("/", "_")
    return ReferenceByNameStringHolder(
        stringResName = "${prefix}_$sanitizedOid",
        fallbackString = ResourceText.of(sanitizedOid)
    )
}
