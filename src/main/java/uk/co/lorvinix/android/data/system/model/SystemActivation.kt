/*
 * Parcelable bundle of an activation id, its SystemModel, the request body system and an owner
 * email.
 */
package uk.co.lorvinix.android.data.system.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemActivation(
    val id: String,
    val system: SystemModel,
    val body: SystemActivationRequestBodySystem,
    val ownerEmail: String
) : Parcelable
