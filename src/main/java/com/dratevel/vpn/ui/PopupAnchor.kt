/*
 * Popup placement choices. BELOW comes first, so its ordinal is 0.
 */
package com.dratevel.vpn.ui

internal enum class PopupAnchor {
    BELOW,
    ABOVE,
    RIGHT,
}
