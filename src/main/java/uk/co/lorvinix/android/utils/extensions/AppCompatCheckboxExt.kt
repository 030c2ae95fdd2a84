/*
 * Exposes a MaterialCheckBox's checked state as a cold Flow that first emits the current
 * isChecked, then a value on each state change until the collector cancels.
 */
package uk.co.lorvinix.android.utils.extensions

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.checkbox.MaterialCheckBox.OnCheckedStateChangedListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

val MaterialCheckBox.checkedStateAsFlow: Flow<Boolean?>
    get() = callbackFlow<Boolean?> {
        // Any state other than STATE_CHECKED, including indeterminate, is sent as false.
        val onCheckedChangeListener = OnCheckedStateChangedListener { _, state ->
            trySend(state == MaterialCheckBox.STATE_CHECKED)
        }
        addOnCheckedStateChangedListener(onCheckedChangeListener)
        // Removing the listener on cancellation stops the checkbox from holding a closed producer.
        awaitClose {
            removeOnCheckedStateChangedListener(onCheckedChangeListener)
        }
    }
        .onStart { emit(isChecked) }
