/*
 * Sorts statistics packages by priority, highest first: swapping the arguments reverses natural
 * order, so priority 3 comes before 1.
 */
package uk.co.lorvinix.android.data.statistics.repo

import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsPackage

class PriorityDescendingComparator<T> : Comparator<StatisticsPackage>{
    override fun compare(o1: StatisticsPackage, o2: StatisticsPackage): Int {
        return compareValues(o2.priority, o1.priority)
    }
}
