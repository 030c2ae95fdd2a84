package uk.co.lorvinix.android.data.buffer.model

enum class BufferModuleFunction {
    buffer1,
    buffer2,
    switch,
    unknown;

    companion object {
        /**
         * A null or unmatched key maps to unknown.
         */
        fun parse(key: Int?): BufferModuleFunction {
            for(function in values()) {
                if(function.getKey() == key) return function
            }
            return unknown
        }
    }

    /**
     * Keys are ordinals, so reordering entries changes them.
     */
    fun getKey(): Int {
        if(this == unknown) return 999;
        return this.ordinal
    }
}
