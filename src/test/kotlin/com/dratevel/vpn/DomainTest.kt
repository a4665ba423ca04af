/*
 * Unit tests of three pure domain rules: Action.parse on link strings, ServerSelector.selectionFor
 * under simple-mode choices, and Redactor.redact on a log line.
 */
package com.dratevel.vpn

import com.dratevel.vpn.diagnostics.Redactor
import com.dratevel.vpn.domain.Action
import com.dratevel.vpn.domain.AddAction
import com.dratevel.vpn.domain.ConnectAction
import com.dratevel.vpn.domain.Protocol
import com.dratevel.vpn.domain.Row
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.ServerSelector
import com.dratevel.vpn.domain.SimpleChoice
import com.dratevel.vpn.domain.ToggleAction
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class DomainTest {
    @Test
    fun linksParseIntoTheirActions() {
        assertEquals(ConnectAction, Action.parse("anikavpn://connect"))
        // The scheme is matched regardless of case, and both the surrounding quotes and the query
        // are ignored.
        assertEquals(ToggleAction, Action.parse("\"ANIKAVPN://toggle?x=1\""))
        // The part after add/ is percent-decoded, including the UTF-8 bytes of é.
        assertEquals(AddAction("https://sub.example/a?b=é"), Action.parse("anikavpn://add/https%3A%2F%2Fsub.example%2Fa%3Fb%3D%C3%A9"))
        // An add link whose target is not https gives null instead of an action.
        assertNull(Action.parse("anikavpn://add/ftp://x"))
        assertNull(Action.parse("--autostart"))
    }

    @Test
    fun simpleModePicksAutoOrTheP2pLocationsServers() {
        fun server(id: Long, name: String, p2p: Boolean) = Server(id, 1, name, false, "vless", null, false, p2p = p2p)
        val auto = Server(0, 1, "Auto", true, "", null, false)
        val servers = listOf(auto, server(1, "NL-XHTTP", true), server(2, "NL-TCP", true), server(3, "DE-XHTTP", false))
        assertEquals(Row(auto), ServerSelector.selectionFor(servers, SimpleChoice()))
        // With p2p alone, both p2p servers (NL-XHTTP and NL-TCP) become a Test; DE-XHTTP is left
        // out because it is not p2p.
        assertEquals(com.dratevel.vpn.domain.Test(servers.subList(1, 3)), ServerSelector.selectionFor(servers, SimpleChoice(p2p = true)))
        // Adding XHTTP narrows the choice to the single row NL-XHTTP.
        assertEquals(Row(servers[1]), ServerSelector.selectionFor(servers, SimpleChoice(protocol = Protocol.XHTTP, p2p = true)))
    }

    @Test
    fun logLinesAreRedacted() {
        val line = Redactor.redact("dial 8.8.4.4 via 127.0.0.1 for user@mail.example id alice-secret", listOf("alice-secret"))
        // The public address and the e-mail are masked, the loopback address stays, and each
        // listed secret becomes [hidden].
        assertEquals("dial x.x.x.x via 127.0.0.1 for [email] id [hidden]", line)
    }
}
