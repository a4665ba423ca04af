package com.dratevel.vpn.domain

/**
 * Typed error cause behind a connection failure, as determined by [ErrorClassifier].
 */
enum class ErrorReason {
    /**
     * UNKNOWN is what the classifier returns when no phrase matches, including on an empty
     * message.
     */
    NO_NETWORK, OTHER_VPN, ADMIN_DENIED, VPN_PERMISSION, STOPPED, BAD_SERVER,
    CORE_FILES, TRIAL_ENDED, UNKNOWN
}
