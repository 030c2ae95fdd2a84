/*
 * Starting array for the per-system combine: one null slot per flow, built anew each call.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.Flow

class PartialRefreshSystemInitialArray(private val flowArray: Array<Flow<Boolean>>) :
    (() -> Array<Boolean?>) {
    override fun invoke(): Array<Boolean?> = Array<Boolean?>(flowArray.size) { _ -> null }
}
