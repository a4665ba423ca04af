/*
 * A process-wide logging facade that forwards each message with a level label to one replaceable
 * sink; while the sink is null, messages are dropped.
 */
package com.dratevel.vpn.diagnostics

object Log {

    /**
     * Volatile so a sink set on one thread is seen by logging calls on other threads.
     */
    @Volatile
    private var sink: ((level: String, module: String, message: String) -> Unit)? = null

    fun setSink(newSink: ((String, String, String) -> Unit)?) {
        sink = newSink
    }

    fun info(tag: String, message: String) {
        sink?.invoke(LEVEL_INFO, tag, message)
    }

    fun warning(tag: String, message: String) {
        sink?.invoke(LEVEL_WARNING, tag, message)
    }

    fun error(tag: String, message: String) {
        sink?.invoke(LEVEL_ERROR, tag, message)
    }

    private const val LEVEL_INFO = "Info"
    private const val LEVEL_WARNING = "Warning"
    private const val LEVEL_ERROR = "Error"
}
