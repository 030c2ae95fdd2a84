package uk.co.lorvinix.android.data.statistics.repo

import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid
import uk.co.lorvinix.android.data.types.Oids

object StatisticsSpecialRules {

    // The reserve fill level is dropped whenever a storage fill level is present.
    fun List<QualifiedStatisticsOid>.sanitizeFuelLevelOids(): List<QualifiedStatisticsOid> {
        // With no storage entry the same list instance is returned, so an empty list passes
        // through untouched.
        if (none { it.oid.oid == Oids.fillPercentageStorage.key }) {
            return this
        }

        // Keeps the order and every other entry, storage ones included, in a new list.
        return filterNot { it.oid.oid == Oids.fillPercentageReserve.key }
    }
}
