/*
 * Orders files by their bare name string, ignoring the parent directory.
 */
package com.dratevel.vpn.diagnostics

import java.io.File

class FileNameComparator : Comparator<File> {
    override fun compare(a: File, b: File) = compareValues(a.name, b.name)
}
