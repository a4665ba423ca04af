package com.dratevel.vpn.config

/**
 * Thrown when a configuration cannot be built from the given input.
 */
class ConfigException(message: String) : Exception(message)
