/*
 * Holds the single integer type code returned for a block result.
 */
package com.vallavan.hktk.videochat.model

data class BlockResultResponse(
    val type: Int
)
