#!/usr/bin/env bash
# Makes what points the app's HTTPS hosts at this machine (stand-in plumbing, no app code):
# a hosts file mapping every host name found in src/main/java to 127.0.0.1, a self-signed
# certificate whose SAN lists the same names, and a trust store holding it, all in target/tls
# (hosts-test maps them to the tests' own address, the first argument, by default 127.0.0.2).
# Made again only when the host list changes, so a server started earlier keeps matching.
set -e
cd "$(dirname "$0")/.."
dir=target/tls; pass=changeit
mkdir -p "$dir"
hosts=$(grep -rhoE 'https?://[A-Za-z0-9.-]+' src/main/java | sed -E 's#https?://##' | sort -u | tr '\n' ' ')
echo "127.0.0.1 localhost $hosts" > "$dir/hosts"
# the tests' own server replacement listens apart, so a started app's server may keep running
echo "${1:-127.0.0.2} $hosts" > "$dir/hosts-test"
if [ -f "$dir/truststore.p12" ] && [ "$(cat "$dir/hostnames" 2>/dev/null)" = "$hosts" ]; then exit 0; fi
rm -f "$dir/server.p12" "$dir/server.crt" "$dir/truststore.p12"
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done); san=${san%,}
keytool -genkeypair -alias stand-in-server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in-server \
  -ext "SAN=$san" -keystore "$dir/server.p12" -storetype PKCS12 -storepass $pass -keypass $pass >/dev/null 2>&1
keytool -exportcert -rfc -alias stand-in-server -storepass $pass -keystore "$dir/server.p12" -file "$dir/server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias stand-in-server -storetype PKCS12 -storepass $pass \
  -file "$dir/server.crt" -keystore "$dir/truststore.p12" >/dev/null 2>&1
echo "$hosts" > "$dir/hostnames"
