#!/bin/sh
# Test JVM networking: the fixed host names the app calls resolve to this machine (target/net/hosts,
# read through -Djdk.net.hosts.file), and each gets a self-signed certificate (target/net/<host>.p12)
# trusted through target/net/trust.p12 (-Djavax.net.ssl.trustStore), for the local test servers.
set -e
HOSTS="smtp.gmail.com api.sunrise-sunset.org"
N=target/net
[ -f $N/trust.p12 ] && [ "$(cat $N/list 2>/dev/null)" = "$HOSTS $(uname -n)" ] && exit 0
rm -rf $N && mkdir -p $N
# the JDK then resolves from this file only: it lists this machine's own name too
echo "127.0.0.1 localhost $(uname -n)" > $N/hosts
for h in $HOSTS; do
  echo "127.0.0.1 $h" >> $N/hosts
  keytool -genkeypair -alias $h -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=$h" -ext "SAN=dns:$h" \
    -keystore $N/$h.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias $h -keystore $N/$h.p12 -storepass changeit -file $N/$h.pem
  keytool -importcert -noprompt -alias $h -file $N/$h.pem -keystore $N/trust.p12 -storetype PKCS12 -storepass changeit
done
echo "$HOSTS $(uname -n)" > $N/list
