package com.dratevel.vpn.vpn
