#!/usr/bin/env bash
# Starts the stand-in for the app's server: makes target/tls (hosts file, certificate, trust store)
# with ../tls.sh, builds this module and serves HTTPS on 127.0.0.1:443 in the foreground.
# Port 443 needs root (or CAP_NET_BIND_SERVICE). Extra arguments go to the JVM before -jar,
# e.g. ./start.sh -Dserver.accessTokenSeconds=5 -Dserver.port=8443
set -e
here="$(cd "$(dirname "$0")" && pwd)"
root="$(cd "$here/../.." && pwd)"
"$here/../tls.sh"
mvn -B -q -o -f "$here/pom.xml" package 2>/dev/null || mvn -B -q -f "$here/pom.xml" package
exec java "$@" -Dserver.keystore="$root/target/tls/server.p12" -jar "$here/target/server.jar"
