/*
 * Shows a Windows open or save file dialog through raw COM vtable calls made with JNA, and returns
 * the chosen path or null when the dialog closes with no selection. Both public functions feed
 * run. It initializes COM for the thread, creates the dialog object from parsed GUIDs, sets it up
 * through numbered slots, shows it and reads the result's display name. Every COM object and
 * string is freed in nested finally blocks, in reverse order of acquisition.
 */
package com.dratevel.vpn.ui

import com.sun.jna.Function
import com.sun.jna.Memory
import com.sun.jna.Native
import com.sun.jna.NativeLibrary
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.PointerByReference
import java.lang.ref.Reference

/** Native Windows file dialog driven through COM vtable calls via JNA. */
object NativeFileDialog {

    private val ole32: NativeLibrary = NativeLibrary.getInstance("ole32")

    /**
     * The open variant sets no initial name and no default extension.
     */
    fun showOpenFileDialog(owner: Long, title: String, typeName: String, typeSpec: String): String? =
        run(
            clsidStr = "DC1C5A9C-E88A-4DDE-A5A1-60F82A20AEF7",
            iidStr = "D57C7288-D4AD-4768-BE02-9D969532D960",
            owner, title, typeName, typeSpec, null, null,
        )

    fun showSaveFileDialog(
        owner: Long, title: String, typeName: String, typeSpec: String, initialName: String, defaultExtension: String,
    ): String? = run(
        clsidStr = "C0B4E2F3-BA21-4773-8DBA-335EC946EB8B",
        iidStr = "84BCCD23-5FDE-4CDB-AEA4-AF64B83D78AB",
        owner, title, typeName, typeSpec, initialName, defaultExtension,
    )

    private fun run(
        clsidStr: String,
        iidStr: String,
        owner: Long,
        title: String,
        fileTypeName: String,
        fileTypeSpec: String,
        initialName: String?,
        defaultExtension: String?,
    ): String? {
        // Results 0 and 1 both count as success, and each is balanced by the CoUninitialize in the
        // outer finally. Any other result throws before that try is entered.
        val coInit = ole32.getFunction("CoInitializeEx").invokeInt(arrayOf(Pointer.NULL, 2))
        if (coInit != 0 && coInit != 1) {
            throw IllegalStateException("CoInitializeEx 0x%08x".format(coInit))
        }

        // Holds every Memory buffer passed to native code, so none is collected, and its native
        // block freed, while the dialog may still read it.
        val hold = ArrayList<Any>()
        try {
            val ppv = PointerByReference()
            checkHResult(
                ole32.getFunction("CoCreateInstance").invokeInt(
                    arrayOf(parseGuid(clsidStr), Pointer.NULL, 1, parseGuid(iidStr), ppv),
                ),
                "CoCreateInstance",
            )
            val dialog: Pointer = ppv.value
            try {
                fun wide(vtIdx: Int, text: String) {
                    val buf = allocWideString(text).also { hold.add(it) }
                    invokeComMethod(dialog, vtIdx, buf)
                }
                // One filter entry laid out as two consecutive pointers, name then spec, which is
                // why the count passed with it is 1.
                val fileTypes = Memory(2L * Native.POINTER_SIZE).also { hold.add(it) }
                fileTypes.setPointer(0L, allocWideString(fileTypeName).also { hold.add(it) })
                fileTypes.setPointer(Native.POINTER_SIZE.toLong(), allocWideString(fileTypeSpec).also { hold.add(it) })
                checkHResult(invokeComMethod(dialog, 4, 1, fileTypes), "SetFileTypes")
                val oldOpts = IntByReference()
                // Options change only when the current value was read successfully. The existing
                // bits are kept with DEFAULT_OPTIONS ORed in, and the write's result is ignored.
                if (invokeComMethod(dialog, 10, oldOpts) == 0) {
                    invokeComMethod(dialog, 9, oldOpts.value or DEFAULT_OPTIONS)
                }
                wide(17, title)
                if (initialName != null) wide(15, initialName)
                if (defaultExtension != null) wide(22, defaultExtension)

                // An owner of 0 shows the dialog with no parent window.
                val hwnd: Pointer? = if (owner == 0L) Pointer.NULL else Pointer(owner)
                val showRc = invokeComMethod(dialog, 3, hwnd)
                // This result closes the dialog without a selection
                if (showRc == (0x800704c7L.toInt())) return null
                checkHResult(showRc, "Show")

                val item = PointerByReference()
                checkHResult(invokeComMethod(dialog, 20, item), "GetResult")
                try {
                    val path = PointerByReference()
                    checkHResult(
                        invokeComMethod(item.value, 5, -2147123200, path),
                        "GetDisplayName",
                    )
                    // The path string is memory owned by COM. The Java copy is made before the
                    // finally frees it.
                    try {
                        return path.value.getWideString(0)
                    } finally {
                        ole32.getFunction("CoTaskMemFree").invokeVoid(arrayOf(path.value))
                    }
                } finally {
                    release(item.value)
                }
            } finally {
                release(dialog)
            }
        } finally {
            Reference.reachabilityFence(hold)
            ole32.getFunction("CoUninitialize").invokeVoid(arrayOf<Any>())
        }
    }

    // Calls the COM method in vtable slot [vtIdx], passing the object itself as first argument.
    private fun invokeComMethod(obj: Pointer, vtIdx: Int, vararg args: Any?): Int {
        val vtable = obj.getPointer(0L)
        // Slots sit POINTER_SIZE apart, so with 8-byte pointers slot 20 is read at byte offset
        // 160.
        val fn = Function.getFunction(vtable.getPointer(Native.POINTER_SIZE * vtIdx.toLong()))
        val callArgs = ArrayList<Any?>(1 + args.size).apply {
            add(obj)
            args.forEach { add(it) }
        }
        return fn.invokeInt(callArgs.toTypedArray())
    }

    private fun release(obj: Pointer) {
        invokeComMethod(obj, 2)
    }

    private fun checkHResult(code: Int, context: String) {
        // Any nonzero code throws, positive ones included. For example, -1 from Show gives "Show
        // 0xffffffff".
        if (code != 0) throw IllegalStateException((context + " 0x%08x").format(code))
    }

    /**
     * Two bytes per UTF-16 unit plus a two-byte terminator, so "abc" gets 8 bytes.
     */
    private fun allocWideString(s: String): Memory = Memory((s.length + 1L) * 2L).also { it.setWideString(0L, s) }

    private const val DEFAULT_OPTIONS = 0x40

    /**
     * Builds the 16-byte GUID layout: one 32-bit field, two 16-bit fields and eight single bytes.
     * The first group is parsed as a Long because eight hex digits can exceed Int: FFFFFFFF
     * becomes 4294967295, which narrows to -1.
     */
    private fun parseGuid(text: String): Memory {
        val hex = text.replace("-", "")
        val mem = Memory(16L)
        mem.setInt(0L, hex.substring(0, 8).toLong(16).toInt())
        mem.setShort(4L, hex.substring(8, 12).toInt(16).toShort())
        mem.setShort(6L, hex.substring(12, 16).toInt(16).toShort())
        for (i in 0 until 8) mem.setByte(8L + i, hex.substring(16 + i * 2, 18 + i * 2).toInt(16).toByte())
        return mem
    }
}
