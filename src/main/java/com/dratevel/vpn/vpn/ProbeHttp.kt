package com.dratevel.vpn.vpn

/** An HTTP status came back, with the request time in milliseconds. */
internal data class ProbeHttp(val code: Int, val ms: Int) : ProbeResult {
    /**
     * Logs read "Http(code=..., ms=...)" instead of the class name.
     */
    override fun toString(): String = "Http(code=$code, ms=$ms)"
}
