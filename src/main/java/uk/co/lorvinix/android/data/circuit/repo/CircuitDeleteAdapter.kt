package uk.co.lorvinix.android.data.circuit.repo

import androidx.room.d_2
import database.BindableStatement
import uk.co.lorvinix.android.data.circuit.model.Circuit

internal class CircuitDeleteAdapter :
    d_2<Circuit>() {
  public override fun createQuery() = "DELETE FROM `Circuits` WHERE `id` = ?"

  public override fun bind(statement: BindableStatement, entity: Circuit) {
    // Index 1 fills the query's only placeholder; statement parameters start at one.
    statement.bindLong(1, entity.id.toLong())
  }
}
