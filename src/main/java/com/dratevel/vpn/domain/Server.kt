/*
 * Holds one connectable config row as an immutable value, with an optional traffic limit and a P2P
 * flag that default to null and false.
 */
package com.dratevel.vpn.domain

/** One connectable config row. */
data class Server(
    val id: Long,
    /** Subscription this config came from. */
    val subscriptionId: Long,
    val name: String,
    val isAuto: Boolean,
    val protocol: String,
    val pingMs: Int?,
    val favourite: Boolean,
    val limit: TrafficLimit? = null,
    val p2p: Boolean = false,
) {
    companion object {}

    /**
     * Lists every constructor property in declaration order.
     */
    override fun toString(): String =
        "Server(id=$id, subscriptionId=$subscriptionId, name=$name, isAuto=$isAuto, " +
            "protocol=$protocol, pingMs=$pingMs, favourite=$favourite, limit=$limit, p2p=$p2p)"
}
