/*
 * Empty object that serves only as receiver for resource accessor extensions.
 */
package com.dratevel.vpn.strings

object ResourceScope
