/*
 * Orders lines by raw stamp text, so empty stamps sort first.
 */
package com.dratevel.vpn.diagnostics

class LogLineComparator : Comparator<LogLine> {
    override fun compare(a: LogLine, b: LogLine) = compareValues(a.stamp, b.stamp)
}
