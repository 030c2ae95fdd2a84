/*
 * Lists buffer module functions. Each is keyed by its ordinal except unknown, which uses 999, and
 * parse maps a key back, falling back to unknown.
 */
package uk.co.lorvinix.android.data.buffer.model

enum class BufferModuleFunction {
    buffer1,
    buffer2,
    switch,
    unknown;

    companion object {
        fun parse(key: Int?): BufferModuleFunction {
            for(function in values()) {
                if(function.key == key) return function
            }
            return unknown
        }
    }

    val key: Int
        get() {
            if(this == unknown) return 999;
            return this.ordinal
        }
}
