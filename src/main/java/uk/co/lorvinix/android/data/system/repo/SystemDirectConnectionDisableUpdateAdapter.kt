/*
 * Updates only the direct-connection flag and status of the Systems row whose id matches, by
 * pairing the SQL from createQuery with the values bound in bind.
 */
package uk.co.lorvinix.android.data.system.repo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate

public class SystemDirectConnectionDisableUpdateAdapter :
    EntityDeleteOrUpdateAdapter<SystemDirectConnectionDisableUpdate>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `Systems` SET `id` = ?,`usesDirectConnection` = ?,`status` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SystemDirectConnectionDisableUpdate) {
    // Indexes are 1-based, and id fills both the SET slot and the WHERE slot, so the key keeps its
    // value.
    statement.bindText(1, entity.id)
    val _tmp: Int?
    val _tmpUsesDirectConnection: Boolean? = entity.usesDirectConnection
    // A null flag writes NULL to the column instead of leaving it unchanged; true binds 1 and
    // false binds 0.
    if (_tmpUsesDirectConnection == null) {
      statement.bindNull(2)
    } else {
      _tmp = if (_tmpUsesDirectConnection) {
        1
      } else {
        0
      }
      statement.bindLong(2, _tmp.toLong())
    }
    val _tmpStatus: Int? = entity.status
    if (_tmpStatus == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpStatus.toLong())
    }
    statement.bindText(4, entity.id)
  }
}
