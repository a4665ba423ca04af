/*
 * Maps a free-text error message to an ErrorReason by case-insensitive substring search over fixed
 * English and Russian phrases; an empty message or one with no match yields UNKNOWN.
 */
package com.dratevel.vpn.domain

/**
 * Classifies a raw error message into a typed [ErrorReason] by looking for
 * known phrases in it.
 */
object ErrorClassifier {
    fun classify(raw: String): ErrorReason {
        // Lowercasing the input lets the all-lowercase phrases below match text in any letter
        // case.
        val m = raw.lowercase()
        // Branches are tested top-down and the first hit wins, so a message with both "free trial
        // is over" and "no network" yields TRIAL_ENDED.
        return when {
            "free trial is over" in m -> ErrorReason.TRIAL_ENDED
            "no network"   in m || "нет подключения к сети" in m -> ErrorReason.NO_NETWORK
            "another vpn"          in m                      -> ErrorReason.OTHER_VPN
            "administrator rights" in m                      -> ErrorReason.ADMIN_DENIED
            "vpn permission"       in m                      -> ErrorReason.VPN_PERMISSION
            "stopped unexpectedly" in m                      -> ErrorReason.STOPPED
            "row is not an xray json" in m ||
            "row has no outbounds"  in m ||
            "duplicate outbound tag" in m                    -> ErrorReason.BAD_SERVER
            "core files not found" in m ||
            "cannot unpack"        in m                      -> ErrorReason.CORE_FILES
            else                                             -> ErrorReason.UNKNOWN
        }
    }
}
