/*
 * Turns a list of SystemUser into a JSON string and back, passing null through unchanged, with one
 * adapter built when the class is created. That Moshi has no added adapters, so
 * UserPermissionAdapter's number mapping is not applied here.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SystemUsersConverters {
    private val systemUsersType =
        Types.newParameterizedType(
            List::class.java,
            SystemUser::class.java
        )
    private val adapter = Moshi.Builder().build().adapter<List<SystemUser>>(systemUsersType)

    fun fromType(value: List<SystemUser>?): String? = value?.let {
        adapter.toJson(value)
    }

    fun toType(value: String?): List<SystemUser>? = value?.let {
        adapter.fromJson(it)
    }
}
