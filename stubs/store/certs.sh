#!/usr/bin/env bash
# Stand-in for the shop's store API server, for local runs and tests: makes its TLS material.
# Run from the project folder. Idempotent: when target/store/keystore.p12 is missing it makes a
# self-signed RSA key for CN=localhost (SAN dns:localhost, ip:127.0.0.1) in that PKCS12 key store,
# and (re)makes the trust store target/store/truststore.jks holding its certificate, with a PEM copy
# target/store/store.pem for curl --cacert. Both stores use the password changeit.
set -euo pipefail
dir=target/store
ks=$dir/keystore.p12
ts=$dir/truststore.jks
pem=$dir/store.pem
mkdir -p "$dir"
exec 9>"$dir/.certs.lock"
flock 9 2>/dev/null || true   # two runs at once (tests and app) must not both generate
if [ ! -f "$ks" ]; then
  rm -f "$ts" "$pem"
  keytool -genkeypair -noprompt -alias store -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=localhost" -ext "san=dns:localhost,ip:127.0.0.1" \
    -storetype PKCS12 -keystore "$ks" -storepass changeit -keypass changeit
fi
if [ ! -f "$ts" ] || [ ! -f "$pem" ]; then
  rm -f "$ts"
  keytool -exportcert -rfc -alias store -storetype PKCS12 -keystore "$ks" -storepass changeit -file "$pem"
  keytool -importcert -noprompt -alias store -file "$pem" -storetype JKS -keystore "$ts" -storepass changeit
fi
