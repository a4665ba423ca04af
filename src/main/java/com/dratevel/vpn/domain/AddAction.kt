/*
 * Carries the http or https URL parsed from an add link.
 */
package com.dratevel.vpn.domain

data class AddAction(val url: String) : Action {
    override fun toString() = "Add(url=$url)"
}
