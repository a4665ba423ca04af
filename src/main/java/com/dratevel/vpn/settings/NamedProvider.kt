/*
 * Implementers expose a read-only String name, either stored or computed.
 */
package com.dratevel.vpn.settings

interface NamedProvider {
    val name: String
}
