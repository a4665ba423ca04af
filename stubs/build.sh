#!/usr/bin/env bash
# Builds the native stand-ins into $1 (default stubs/build): anikacore.dll, wintun.dll and
# anika-ping.exe (for compose.application.resources.dir) and lib{kernel32,shell32,advapi32,
# iphlpapi,wininet,dwmapi}.so (for jna.library.path), and schtasks (for PATH).
set -euo pipefail
src=$(cd "$(dirname "$0")" && pwd)
out=${1:-$src/build}
mkdir -p "$out"
cc() { gcc -O2 -Wall -fPIC "$@" -pthread; }
cc -shared -o "$out/anikacore.dll" "$src/anikacore.c"
cc -shared -o "$out/wintun.dll" "$src/wintun.c"
cc -o "$out/anika-ping.exe" "$src/anika-ping.c"
for lib in kernel32 shell32 advapi32 iphlpapi wininet dwmapi; do
  cc -shared -o "$out/lib$lib.so" "$src/$lib.c"
done
install -m 755 "$src/schtasks.sh" "$out/schtasks"
