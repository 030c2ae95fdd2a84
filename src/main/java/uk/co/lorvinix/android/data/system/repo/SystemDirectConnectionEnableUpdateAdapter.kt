/*
 * Updates status, connection details and the direct-connection flag of the Systems row with the
 * entity's id in one statement; bind fills the seven placeholders in the order createQuery lists
 * them.
 */
package uk.co.lorvinix.android.data.system.repo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionEnableUpdate

public class SystemDirectConnectionEnableUpdateAdapter :
    EntityDeleteOrUpdateAdapter<SystemDirectConnectionEnableUpdate>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `Systems` SET `id` = ?,`status` = ?,`ipAddress` = ?,`username` = ?,`password` = ?,`usesDirectConnection` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SystemDirectConnectionEnableUpdate) {
    // Slots 1 and 7 both take the id, so the key column is set to the value it is matched on.
    statement.bindText(1, entity.id)
    val _tmpStatus: Int? = entity.status
    if (_tmpStatus == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, _tmpStatus.toLong())
    }
    // Each null field overwrites its column with NULL, so passing null for ipAddress, username or
    // password clears it rather than keeping the stored value.
    val _tmpIpAddress: String? = entity.ipAddress
    if (_tmpIpAddress == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpIpAddress)
    }
    val _tmpUsername: String? = entity.username
    if (_tmpUsername == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpUsername)
    }
    val _tmpPassword: String? = entity.password
    if (_tmpPassword == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpPassword)
    }
    val _tmp: Int?
    val _tmpUsesDirectConnection: Boolean? = entity.usesDirectConnection
    // Stored as an integer: true binds 1, false binds 0 and null binds NULL.
    if (_tmpUsesDirectConnection == null) {
      statement.bindNull(6)
    } else {
      _tmp = if (_tmpUsesDirectConnection) {
        1
      } else {
        0
      }
      statement.bindLong(6, _tmp.toLong())
    }
    statement.bindText(7, entity.id)
  }
}
