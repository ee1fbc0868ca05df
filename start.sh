#!/usr/bin/env bash
# Starts the app under Robolectric from its launcher activity, beside the stand-in cloud and the broker;
# prints the reached screen's text and leaves its screenshot in target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
bash stubs/rabbitmq-setup.sh
mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
