/*
 * Builds random proxy credentials. generate makes one SecureRandom and draws a 12-character user
 * and a 24-character pass from it. Each character is picked uniformly from the 36 lowercase
 * letters and digits in ALNUM.
 */
package com.dratevel.vpn.config

import java.security.SecureRandom

/**
 * Generates random proxy credentials using SecureRandom.
 */
object CredentialGenerator {
    fun generate(): ProxyCredentials {
        val random = SecureRandom()
        return ProxyCredentials(
            user = randomString(random, USERNAME_LEN),
            pass = randomString(random, PASSWORD_LEN),
        )
    }

    private fun randomString(random: SecureRandom, length: Int): String {
        val out = StringBuilder()
        for (i in 0 until length) {
            // nextInt(ALNUM.length) returns 0 to 35, so each index stays inside ALNUM.
            out.append(ALNUM[random.nextInt(ALNUM.length)])
        }
        return out.toString()
    }

    private const val USERNAME_LEN = 12
    private const val PASSWORD_LEN = 24
    private const val ALNUM = "abcdefghijklmnopqrstuvwxyz0123456789"
}
