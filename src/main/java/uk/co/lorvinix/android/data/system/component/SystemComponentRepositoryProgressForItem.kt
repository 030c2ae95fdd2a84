/*
 * Delegates the progress lookup for a component descriptor to the state holder.
 */
package uk.co.lorvinix.android.data.system.component

private fun ItemUpdateStateHolder.progressForItemBlock(component: SystemComponentDescriptor) =
    this.getProgressForItem(component)
