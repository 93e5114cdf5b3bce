#!/usr/bin/env bash
# Starts the app under Robolectric: prints each screen, then taps the view whose id is on each line
# of standard input and prints the screen again, until the input ends.
set -e
cd "$(dirname "$0")"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.rd.iqtest.Start
