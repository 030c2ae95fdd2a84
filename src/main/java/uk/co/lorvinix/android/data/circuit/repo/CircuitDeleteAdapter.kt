/*
 * Deletes the Circuits row matching a Circuit's id, as a Room delete adapter whose query has one
 * placeholder filled per entity.
 */
package uk.co.lorvinix.android.data.circuit.repo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import uk.co.lorvinix.android.data.circuit.model.Circuit

internal class CircuitDeleteAdapter :
    EntityDeleteOrUpdateAdapter<Circuit>() {
  public override fun createQuery() = "DELETE FROM `Circuits` WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: Circuit) {
    // Placeholder indices start at 1, so the id is bound to the query's only parameter.
    statement.bindLong(1, entity.id.toLong())
  }
}
