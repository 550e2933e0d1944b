#!/bin/sh
# Points the host names of the servers the app calls at this machine (target/net/hosts) and makes a
# self-signed certificate for each (target/net/<host>.p12, valid for all the names, so one server can
# answer several), all trusted by target/net/trust.p12: the tests' JVM reads both (surefire argLine),
# so the stand-ins in stubs/ answer at the app's own URLs.
set -e
HOSTS="api.weatherapi.com weather.visualcrossing.com api.openweathermap.org"
D=target/net
[ -f $D/hosts ] && [ "$(cat $D/list 2>/dev/null)" = "$HOSTS" ] && exit 0
rm -rf $D && mkdir -p $D
SAN=$(echo $HOSTS | sed 's/[^ ]*/dns:&/g; s/ /,/g')
echo "127.0.0.1 localhost" > $D/hosts
for h in $HOSTS; do
  echo "127.0.0.1 $h" >> $D/hosts
  keytool -genkeypair -alias $h -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=$h" -ext "SAN=$SAN" \
    -keystore $D/$h.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -rfc -alias $h -keystore $D/$h.p12 -storepass changeit -file $D/$h.pem >/dev/null 2>&1
  keytool -importcert -noprompt -alias $h -file $D/$h.pem -keystore $D/trust.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
done
echo "$HOSTS" > $D/list
