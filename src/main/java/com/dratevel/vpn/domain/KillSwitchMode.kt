/*
 * Three kill-switch modes that SettingsStore.parseKillSwitch produces from the stored preference.
 */
package com.dratevel.vpn.domain

enum class KillSwitchMode { OFF, SOFT, STRICT }
