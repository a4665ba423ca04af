package com.dratevel.vpn.domain
