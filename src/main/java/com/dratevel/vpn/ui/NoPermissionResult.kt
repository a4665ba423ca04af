package com.dratevel.vpn.ui

/**
 * Has no payload, but a when over ErrorKind must still list this case.
 */
data object NoPermission : ErrorKind
