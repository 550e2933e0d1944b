#!/bin/sh
# Points the host names of the servers the app calls at this machine (target/net/hosts, read through
# -Djdk.net.hosts.file) and makes a self-signed certificate for each (target/net/<host>.p12, valid for all
# the names, so one server can answer several), all trusted by target/net/trust.p12
# (-Djavax.net.ssl.trustStore): the stand-ins in stubs/ and the tests' mail server answer at the app's own addresses.
set -e
HOSTS="smtp.gmail.com api.sunrise-sunset.org api.weatherapi.com weather.visualcrossing.com api.openweathermap.org"
D=target/net
[ -f $D/trust.p12 ] && [ "$(cat $D/list 2>/dev/null)" = "$HOSTS $(uname -n)" ] && exit 0
rm -rf $D && mkdir -p $D
SAN=$(echo $HOSTS | sed 's/[^ ]*/dns:&/g; s/ /,/g')
# the JDK then resolves from this file only: it lists this machine's own name too (JavaMail asks for it)
echo "127.0.0.1 localhost $(uname -n)" > $D/hosts
for h in $HOSTS; do
  echo "127.0.0.1 $h" >> $D/hosts
  keytool -genkeypair -alias $h -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=$h" -ext "SAN=$SAN" \
    -keystore $D/$h.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -rfc -alias $h -keystore $D/$h.p12 -storepass changeit -file $D/$h.pem >/dev/null 2>&1
  keytool -importcert -noprompt -alias $h -file $D/$h.pem -keystore $D/trust.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
done
echo "$HOSTS $(uname -n)" > $D/list
