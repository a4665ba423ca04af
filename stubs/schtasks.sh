#!/usr/bin/env bash
# Stand-in for the Windows Task Scheduler's schtasks.exe (installed as `schtasks` by build.sh), with
# the three calls the program makes. A task is its XML definition kept as a file named after the task
# in %SystemRoot%\System32\Tasks, the folder the program lists (on Linux the one folder
# "$SystemRoot/System32\Tasks"). Nothing is ever started by it.
#   schtasks /Create /TN <name> /XML <file> [/F]   copies the definition in; /F replaces a task
#   schtasks /Query /TN <name>                     exit 0 when the task exists
#   schtasks /Delete /TN <name> /F                 removes it
# Exit code 0 on success, 1 with "ERROR: ..." on its output otherwise.
tasks="${SystemRoot:?SystemRoot is not set}/System32\\Tasks"
fail() { echo "ERROR: $*"; exit 1; }
verb=${1:-}; shift || true
name= xml= force=
while [ $# -gt 0 ]; do
  case "${1^^}" in
    /TN) name=${2:-}; shift ;;
    /XML) xml=${2:-}; shift ;;
    /F) force=1 ;;
    *) fail "Invalid argument/option - '$1'." ;;
  esac
  shift
done
[ -n "$name" ] || fail "Invalid syntax. Mandatory option '/TN' is missing."
task="$tasks/$name"
case "${verb^^}" in
  /CREATE)
    [ -n "$xml" ] || fail "Invalid syntax. Mandatory option '/XML' is missing."
    [ -f "$xml" ] || fail "The system cannot find the file specified."
    [ -e "$task" ] && [ -z "$force" ] && fail "Cannot create a file when that file already exists."
    mkdir -p "$tasks" && cp "$xml" "$task" || fail "Access is denied."
    echo "SUCCESS: The scheduled task \"$name\" has successfully been created." ;;
  /QUERY)
    [ -f "$task" ] || fail "The system cannot find the file specified."
    echo "$name  Ready" ;;
  /DELETE)
    [ -f "$task" ] || fail "The system cannot find the file specified."
    rm -f "$task" || fail "Access is denied."
    echo "SUCCESS: The scheduled task \"$name\" was successfully deleted." ;;
  *) fail "Invalid argument/option - '$verb'." ;;
esac
