package uk.co.lorvinix.android.data.system.model

import M8.n_2
import M8.r_2

/**
 * isOnline stays null when "connection" is absent or null in the JSON.
 */
@r_2(generateAdapter = true)
data class SystemConnectionModel (
        @n_2(name = "connection") val isOnline: Boolean?
) {
}
