package com.dratevel.vpn.domain

/** Which ways to start a plan are offered to the user; built with [create]. */
data class StartWays(
    val trial: Boolean,
    val googleBuy: Boolean,
    val trialElsewhere: Boolean,
    val siteLink: Boolean,
) {
    /** Purchase route: Google if offered, else the site link, else none. */
    val source: SplitTunnelTarget
        get() = when {
            googleBuy -> SplitTunnelTarget.GOOGLE
            siteLink -> SplitTunnelTarget.SITE
            else -> SplitTunnelTarget.NONE
        }

    companion object {
        /**
         * trial and trialElsewhere never both hold; googleBuy needs a current Google signature
         * while siteLink needs its absence, so at most one purchase route is set.
         */
        fun create(
            userSignedIn: Boolean,
            offersTrial: Boolean,
            hasGoogle: Boolean,
            currentSignedGoogle: Boolean,
        ): StartWays = StartWays(
            trial = userSignedIn && offersTrial,
            googleBuy = userSignedIn && currentSignedGoogle && hasGoogle,
            trialElsewhere = !userSignedIn && offersTrial,
            siteLink = !currentSignedGoogle,
        )
    }
}
