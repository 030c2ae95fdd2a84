/*
 * Orders systems by their name through compareValues; a null system itself throws at the !!.
 */
package uk.co.lorvinix.android.data.system.repo

import uk.co.lorvinix.android.data.system.model.SystemModel

internal class SystemsForModeLocallySortedByComparator : Comparator<SystemModel?> {
  override fun compare(a: SystemModel?, b: SystemModel?): Int = compareValues(a!!.name, b!!.name)
}
