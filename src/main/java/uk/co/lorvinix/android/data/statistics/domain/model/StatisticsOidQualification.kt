/*
 * Parcelable pair of a node id and a function id, which StatisticsPackage joins into its
 * identifier.
 */
package uk.co.lorvinix.android.data.statistics.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatisticsOidQualification(
    val nodeId: Int,
    val functionId: Int
) : Parcelable
