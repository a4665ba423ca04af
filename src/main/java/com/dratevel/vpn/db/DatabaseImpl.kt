package com.dratevel.vpn.db

import b.a.a.c.h
import b.a.a.m
import com.dratevel.vpn.bridge.DatabaseQueries
import com.dratevel.vpn.bridge.VpnBridge

// Database implementation over the given SQL driver.
internal class DatabaseImpl(driver: h) : m(driver), VpnBridge {
    /**
     * The query object is built once here, so every provide() call returns that same instance.
     */
    private val queries: DatabaseQueries = DatabaseQueries(driver)
    override fun provide(): DatabaseQueries = queries
}
