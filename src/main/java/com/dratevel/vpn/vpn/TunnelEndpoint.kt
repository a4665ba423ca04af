package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.ProxyCredentials

/** Local proxy port of the running tunnel plus the proxy credentials, for connectivity
 *  probes through the tunnel. */
internal class TunnelEndpoint(val port: Int, val proxy: ProxyCredentials?)
