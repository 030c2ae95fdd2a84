/*
 * Creates a fresh all-null Boolean array with one slot per flow, for ReloadCombinedFlow's combine.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.Flow

class ReloadArrayFactory(
		private val flowArray: Array<Flow<Boolean>>
): () -> Array<Boolean?> {
	override operator fun invoke(): Array<Boolean?> {
		return arrayOfNulls<Boolean>(flowArray.size)
	}
}
