package com.dratevel.vpn.db

import b.a.a.c.h
import b.a.a.c.k
import com.dratevel.vpn.bridge.VpnBridge
import kotlin.reflect.KClass

/**
 * Creates the [VpnBridge] database implementation over the given driver.
 *
 * @param driver the SQL driver to run the queries on
 * @return a [VpnBridge] instance
 */
fun KClass<VpnBridge>.newDatabase(driver: h): VpnBridge = DatabaseImpl(driver)

/**
 * @return the schema of the [VpnBridge] database
 */
fun KClass<VpnBridge>.schema(): k = DatabaseSchema
