/*
 * Changes only the status column of the Systems row with the entity's id; UPDATE OR ABORT stops
 * the statement on a constraint conflict.
 */
package uk.co.lorvinix.android.data.system.repo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import uk.co.lorvinix.android.data.system.model.SystemStatusUpdate

public class SystemStatusUpdateAdapter : EntityDeleteOrUpdateAdapter<SystemStatusUpdate>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `Systems` SET `id` = ?,`status` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SystemStatusUpdate) {
    statement.bindText(1, entity.id)
    val _tmpStatus: Int? = entity.status
    // A null status is written as NULL, not skipped.
    if (_tmpStatus == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, _tmpStatus.toLong())
    }
    statement.bindText(3, entity.id)
  }
}
