/*
 * Lets Moshi store UserPermission as its ordinal, from Resident as 0 up to Technician as 3; an
 * unknown number makes parse throw.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UserPermissionAdapter {

    @FromJson
    fun fromJson(value: Int): UserPermission {
        return UserPermission.parse(value)
    }

    @ToJson
    fun toJson(type: UserPermission): Int {
        return type.ordinal
    }
}
