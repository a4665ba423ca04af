/* Stand-in for wintun.dll: the program only loads it (NativeLibrary.getInstance) before the core and
   calls none of its functions, so this library exports nothing. */
