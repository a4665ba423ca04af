package com.dratevel.vpn.domain

import kotlinx.coroutines.channels.Channel

/**
 * A channel hands each event to one receiver only, so several collectors split events.
 */
class EventHub {
    // Buffered, not RENDEZVOUS: an event sent while no one is collecting
    // waits in the buffer and is delivered to the first collector.
    val events = Channel<Any>(Channel.BUFFERED)
}
