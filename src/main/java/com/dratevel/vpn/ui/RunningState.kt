/*
 * Stateless singleton CheckState; it carries no result, unlike Done.
 */
package com.dratevel.vpn.ui

object RunningState : CheckState
