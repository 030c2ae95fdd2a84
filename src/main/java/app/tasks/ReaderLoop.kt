/*
 * Reads HTTP/2 frames for one connection. The first call must pass the preface check, then frames
 * are read until nextFrame returns false. A clean end closes with NO_ERROR, and CANCEL for
 * streams. An IOException closes both with PROTOCOL_ERROR and keeps the exception.
 */
package app.tasks

import java.io.IOException

/** Reads inbound frames until EOF or a fatal error, then closes the connection. */
class ReaderLoop(
  val owner: Http2Connection,
  val reader: Http2Reader,
) : () -> Unit {
  override fun invoke() {
    val conn = owner
    val rd = reader
    // These defaults remain if something other than an IOException escapes. The finally block
    // still closes with them and passes the reader to v9.c_2.b.
    var errorCode = ErrorCode.INTERNAL_ERROR
    var streamErrorCode = ErrorCode.INTERNAL_ERROR
    var errorException: IOException? = null
    try {
      if (!rd.nextFrame(true, this)) {
        throw IOException("Required SETTINGS preface not received")
      }
      while (rd.nextFrame(false, this)) {
      }
      errorCode = ErrorCode.NO_ERROR
      streamErrorCode = ErrorCode.CANCEL
    } catch (e: IOException) {
      errorCode = ErrorCode.PROTOCOL_ERROR
      streamErrorCode = ErrorCode.PROTOCOL_ERROR
      errorException = e
    } finally {
      conn.close(errorCode, streamErrorCode, errorException)
      v9.c_2.b(rd)
    }
  }
}
