package com.dratevel.vpn.ui

/** Reads the log lines and publishes them to [MainViewModel.logs]. */
private class ReadLogsLambda(
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        // readLines finishes before logs gets its value; a throw leaves it untouched.
        controller.logs.value = controller.logSink.readLines()
    }
}
