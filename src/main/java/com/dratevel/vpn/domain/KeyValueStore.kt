/*
 * Storage contract whose put accepts null; what null means is left to implementations.
 */
package com.dratevel.vpn.domain

/** Хранилище ключ→значение. */
interface KeyValueStore {
    fun get(key: String): String?
    fun put(key: String, value: String?)
}
