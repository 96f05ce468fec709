#!/bin/sh
# Makes the server stand-in's self-signed certificate for the HTTPS host names the code names (once per build
# directory); the tests and the start runner trust it through -Djavax.net.ssl.trustStore.
set -e
jks=target/stub.jks
[ -f "$jks" ] && exit 0
mkdir -p target
names=$(sed -n 's/^127\.0\.0\.1 //p' stubs/hosts | tr ' ' '\n' | grep . | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
  -ext "SAN=$names,ip:127.0.0.1" -keystore "$jks" -storepass changeit -keypass changeit -noprompt
