/*
 * Holds Rx transformers that the list view models compose into their request chains.
 */
package unnamed

import io.reactivex.ObservableTransformer

/**
 * Rx steps shared by the list view models.
 */
object Transformers {

    /**
     * Marks every page that passes with isRefresh, true for a first page and false for a next one.
     */
    fun <T : ListResponse<*>> refresh(isRefresh: Boolean): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            upstream.map {
                // The page object itself is changed and passed on, so subscribers read the flag
                // off the same instance.
                it.isRefresh = isRefresh
                it
            }
        }
}
