#!/usr/bin/env bash
# Starts the app as Android does at launch, under Robolectric: the server replacement first (unless
# it is running), then the Application and the launcher Activity (or the Activity named by the first
# argument, with extras key=value ...). Prints the screen's texts and saves target/screen.png.
#   ./start.sh                      the launcher
#   ./start.sh MainActivity extra=1 another screen, with extras
#   INPUT='account_login_account=13800000000;click=account_login_btn' ./start.sh AccountActivity
#                                   types into views and clicks them (by id name), in turn
set -e
cd "$(dirname "$0")"
bash stubs/tls.sh
if ! (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
  nohup bash stubs/server/start.sh > target/server.log 2>&1 &
  for i in $(seq 1 120); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 1; done
fi
activity="${1:-}"; shift || true
extras=$(IFS=,; echo "$*")
mvn -B -q -ntp test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dhosts.file="$PWD/target/tls/hosts" -Dactivity="$activity" -Dextras="$extras" -Dinput="${INPUT:-}" \
  -DtrimStackTrace=false | grep -v '^\[Robolectric\] WARN' || true
