#!/bin/sh
# Builds the stand-in of the native key library api-keys (stubs/api-keys.c) into target/native,
# where the tests' java.library.path finds it.
set -e
J=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$J/include" -I"$J/include/linux" -o target/native/libapi-keys.so stubs/api-keys.c
