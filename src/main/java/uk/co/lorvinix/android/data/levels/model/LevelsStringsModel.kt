package uk.co.lorvinix.android.data.levels.model

import M8.n_2
import M8.r_2

/**
 * A missing key yields an empty map; an explicit null fails parsing.
 */
@r_2(generateAdapter = true)
data class LevelsStringsModel(
    @n_2(name = "emStrIds") val emStrIds: Map<String, String> = mutableMapOf(),
    @n_2(name = "oids") val oids: Map<String, String> = mutableMapOf(),
    @n_2(name = "enums") val enums: Map<String, Map<String, String>> = mutableMapOf()
)
