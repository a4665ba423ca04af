#!/usr/bin/env bash
# Builds the program and runs its tests on a clean checkout (the README's test command).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp clean verify
