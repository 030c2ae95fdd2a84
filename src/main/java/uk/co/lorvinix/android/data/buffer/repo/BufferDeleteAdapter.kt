/*
 * Deletes one buffers row per Buffer, matching only on its id field, for BufferDao_Impl's delete
 * of Buffer arrays.
 */
package uk.co.lorvinix.android.data.buffer.repo

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import uk.co.lorvinix.android.data.buffer.model.Buffer

class BufferDeleteAdapter: EntityDeleteOrUpdateAdapter<Buffer>() {
  public override fun createQuery(): String = "DELETE FROM `buffers` WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: Buffer) {
    statement.bindLong(1, entity.id.toLong())
  }
}
