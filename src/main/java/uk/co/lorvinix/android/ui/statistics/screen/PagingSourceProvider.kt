/*
 * Wraps one existing PagingSource as a factory function, and every call returns that same stored
 * instance.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import androidx.paging.PagingSource

internal class PagingSourceProvider(private val pagingSource: PagingSource<*, *>) : () -> PagingSource<*, *> {
    override fun invoke(): PagingSource<*, *> {
        return pagingSource
    }
}
