package uk.co.lorvinix.android.data.statistics.repo.model

import M8.n_2
import M8.r_2

/**
 * Only id lacks a default, so absent oids or packages become empty lists.
 */
@r_2(generateAdapter = true)
data class StatisticsComponentEntry(
    @n_2(name = "id") val id: String,
    @n_2(name = "oids") val oids: List<String> = emptyList(),
    @n_2(name = "packages") val packages: List<String> = emptyList(),
)
