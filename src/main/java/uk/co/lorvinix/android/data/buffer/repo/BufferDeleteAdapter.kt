package uk.co.lorvinix.android.data.buffer.repo

import sqlite.Statement

import androidx.room.EntityDeleteOrUpdateAdapter

import uk.co.lorvinix.android.data.buffer.model.Buffer

class BufferDeleteAdapter: EntityDeleteOrUpdateAdapter<Buffer>() {
  public override fun createQuery(): String = "DELETE FROM `buffers` WHERE `id` = ?"

  /**
   * Only the id is bound; every other field of the Buffer is ignored.
   */
  public override fun bind(statement: Statement, entity: Buffer) {
    statement.bindLong(1, entity.id.toLong())
  }
}
