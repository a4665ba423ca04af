#!/usr/bin/env bash
# Starts the program here (Linux, no Windows, no internet) with its stand-ins: the native ones from
# stubs/ (core, wintun, ping, the Windows system libraries, the Task Scheduler), the local HTTPS server
# (stubs/server) for the hosts the code names, APPDATA at a folder of the run's own, and an Xvfb display
# when there is none.
#   scripts/run.sh [program arguments, e.g. anikavpn://open, --quit, --autostart]
# RUN_DIR/anikavpn starts the same run with other arguments (the program's own path, jpackage.app-path).
# RUN_DIR      state of the run (default: a new folder under /tmp); the same RUN_DIR again is a restart
#              with the same data, and a second launch beside a running one.
# SERVER_DATA  what the local server answers (default RUN_DIR/server, see stubs/server/LocalServer.java).
# TEST_HOOKS=1 adds -Danika.testHooks=true (commands in RUN_DIR/appdata/AnikaVPN/vpn/cmd with --test-control).
# BUILD_DIR    Maven build folder (default target); SKIP_BUILD=1 uses the last build there.
set -euo pipefail
cd "$(dirname "$0")/.."
run=${RUN_DIR:-$(mktemp -d /tmp/anika-run.XXXXXX)}
build=${BUILD_DIR:-$PWD/target}
data=${SERVER_DATA:-$run/server}
mkdir -p "$run/appdata" "$data"
echo "run folder: $run" >&2
[ -f "$run/native/schtasks" ] || bash stubs/build.sh "$run/native" >/dev/null
# The command an autostart task starts (jpackage.app-path): this run again, with the task's arguments.
printf '#!/usr/bin/env bash\nRUN_DIR=%q SERVER_DATA=%q BUILD_DIR=%q SKIP_BUILD=1 exec %q "$@"\n' \
  "$run" "$data" "$build" "$PWD/scripts/run.sh" >"$run/anikavpn"
chmod +x "$run/anikavpn"
if [ -z "${SKIP_BUILD:-}" ]; then
  rm -rf "$build/kotlin-src"  # the sources are copied there; a file deleted since would stay
  mvn -B -q -Dbuild.dir="$build" -Dmaven.test.skip=true compile dependency:build-classpath \
    -Dmdep.outputFile="$build/run-cp.txt" >&2
fi
# The local server listens on 127.0.0.1:443 and :80; a second launch finds it running.
if ! (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
  java stubs/server/LocalServer.java "$data" >"$run/server.log" 2>&1 &
  server=$!
  trap 'kill $server' EXIT
  until grep -q ready "$run/server.log" 2>/dev/null; do sleep 0.3; done
fi
tls=$(dirname "$data")/tls
cmd=(java
  -Dcompose.application.resources.dir="$run/native" -Djna.library.path="$run/native"
  -Djdk.net.hosts.file="$PWD/stubs/server/hosts" -Danika.fixedHostOverride=127.0.0.1
  -Djpackage.app-path="$run/anikavpn"
  -Djavax.net.ssl.trustStore="$tls/trust.p12" -Djavax.net.ssl.trustStorePassword=changeit
  ${TEST_HOOKS:+-Danika.testHooks=true}
  -cp "$build/classes:$(cat "$build/run-cp.txt")" com.dratevel.vpn.desktop.MainKt "$@")
export APPDATA="$run/appdata"
# The Task Scheduler stand-in (stubs/schtasks.sh) on PATH; %SystemRoot% (Temp, System32\Tasks) and the
# registry's HKEY_CURRENT_USER (the advapi32 stand-in's folder) in the run.
export PATH="$run/native:$PATH" SystemRoot="$run/windows" HKEY_CURRENT_USER="$run/HKEY_CURRENT_USER"
mkdir -p "$SystemRoot/Temp"
# The server started here stops when this program ends.
if [ -z "${DISPLAY:-}" ]; then xvfb-run -a "${cmd[@]}"; else "${cmd[@]}"; fi
