/*
 * Adds an accessibility content description to a Compose modifier chain.
 */
package uk.co.lorvinix.android.utils.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

fun Modifier.contentDescription(value: String): Modifier = this.then(
    Modifier.semantics(mergeDescendants = false) {
        contentDescription = value
    }
)
