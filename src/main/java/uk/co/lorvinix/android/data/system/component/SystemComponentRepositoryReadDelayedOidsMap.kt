/*
 * Turns every emission of a nullable oid payload flow, null included, into true.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.lorvinix.android.data.types.OidPayloadModel

fun Flow<OidPayloadModel?>.mapOidPayloadToTrue() = this.map { true }
