package com.dratevel.vpn.update

/**
 * Outcome of a release check — the `UpdateStatus` sealed type.
 *
 * `Failed` means the release could not be fetched or parsed.
 */
sealed interface UpdateStatus {
    /**
     * Also returned for non-200 responses and thrown exceptions; the cause is only logged.
     */
    data object Failed : UpdateStatus

    /**
     * Carries no required flag, so false is stored for it.
     */
    data object Latest : UpdateStatus

    /**
     * A newer release is on offer.
     *
     * @property release the decoded manifest entry.
     * @property required whether the update is required — not
     *   dismissable if true.
     */
    data class Newer(
        val release: Release,
        val required: Boolean,
    ) : UpdateStatus
}
