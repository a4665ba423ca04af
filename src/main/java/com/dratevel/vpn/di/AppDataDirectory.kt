/*
 * Exposes a fixed directory path as the provider's name.
 */
package com.dratevel.vpn.di

import com.dratevel.vpn.settings.NamedProvider

internal class AppDataDirectory(private val path: String) : NamedProvider {
  override val name: String get() = path;
}
