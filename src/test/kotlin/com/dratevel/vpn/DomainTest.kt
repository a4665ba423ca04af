package com.dratevel.vpn

import com.dratevel.vpn.diagnostics.Redactor
import com.dratevel.vpn.domain.Action
import com.dratevel.vpn.domain.AddAction
import com.dratevel.vpn.domain.ConnectAction
import com.dratevel.vpn.domain.ToggleAction
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class DomainTest {
    @Test
    fun linksParseIntoTheirActions() {
        assertEquals(ConnectAction, Action.parse("anikavpn://connect"))
        assertEquals(ToggleAction, Action.parse("\"ANIKAVPN://toggle?x=1\""))
        assertEquals(AddAction("https://sub.example/a?b=é"), Action.parse("anikavpn://add/https%3A%2F%2Fsub.example%2Fa%3Fb%3D%C3%A9"))
        assertNull(Action.parse("anikavpn://add/ftp://x"))
        assertNull(Action.parse("--autostart"))
    }

    @Test
    fun logLinesAreRedacted() {
        val line = Redactor.redact("dial 8.8.4.4 via 127.0.0.1 for user@mail.example id alice-secret", listOf("alice-secret"))
        assertEquals("dial x.x.x.x via 127.0.0.1 for [email] id [hidden]", line)
    }
}
