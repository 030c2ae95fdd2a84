/*
 * Sets the firmware version of the Systems row whose id matches the entity, leaving every other
 * column as it is.
 */
package uk.co.lorvinix.android.data.system.repo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import uk.co.lorvinix.android.data.system.model.SystemFirmwareUpdate

public class SystemFirmwareUpdateAdapter : EntityDeleteOrUpdateAdapter<SystemFirmwareUpdate>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `Systems` SET `id` = ?,`firmwareVersion` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SystemFirmwareUpdate) {
    statement.bindText(1, entity.id)
    val _tmpFirmwareVersion: String? = entity.firmwareVersion
    // A null version clears the stored one to NULL, and the id in slots 1 and 3 keeps the key
    // unchanged.
    if (_tmpFirmwareVersion == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpFirmwareVersion)
    }
    statement.bindText(3, entity.id)
  }
}
