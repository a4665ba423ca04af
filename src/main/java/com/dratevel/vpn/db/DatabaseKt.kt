package com.dratevel.vpn.db

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.dratevel.vpn.bridge.VpnBridge
import kotlin.reflect.KClass

/**
 * Creates the [VpnBridge] database implementation over the given driver.
 *
 * @param driver the SQL driver to run the queries on
 * @return a [VpnBridge] instance
 */
fun KClass<VpnBridge>.newDatabase(driver: SqlDriver): VpnBridge = DatabaseImpl(driver)

/**
 * @return the schema of the [VpnBridge] database
 */
fun KClass<VpnBridge>.schema(): SqlSchema<QueryResult.Value<Unit>> = DatabaseSchema
