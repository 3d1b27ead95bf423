#!/usr/bin/env bash
# Builds Cityroam, starts the replacement server (stubs/server) and the app in the MicroEmulator
# window. Without a display (no DISPLAY) it runs under Xvfb, installing it with apt-get if needed.
#
# Settings (environment):
#   CITYROAM_PORT       server port (default 8380, the port of the JAD's Cityroam-Server)
#   CITYROAM_PHONEBOOK  phone book file of the PIM stand-in (default: stubs/phone/phonebook.txt)
#   CITYROAM_SMS_OUT    file the SMS stand-in appends sent messages to (default: target/sms-out.txt)
#   SKIP_BUILD=1        use the classes already in target/
set -euo pipefail
cd "$(dirname "$0")"

PORT="${CITYROAM_PORT:-8380}"
SMS_OUT="${CITYROAM_SMS_OUT:-target/sms-out.txt}"
MIDLET=de.enough.polish.sample.table.TableMidlet

if [ "${SKIP_BUILD:-0}" != 1 ] || [ ! -f target/classpath.txt ]; then
  mvn -B -q -DskipTests package \
    org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath \
    -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime
fi
CP="target/classes:$(cat target/classpath.txt)"

pids=()
cleanup() {
  for p in "${pids[@]}"; do kill "$p" 2>/dev/null || true; done
}
trap cleanup EXIT INT TERM

# the replacement server, from the test classes (its data file comes with them)
java -cp target/test-classes cityroam.server.CityroamServer "$PORT" > target/server.log 2>&1 &
pids+=($!)
for i in $(seq 1 100); do
  if (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null; then break; fi
  if ! kill -0 "${pids[0]}" 2>/dev/null; then cat target/server.log; echo "server did not start" >&2; exit 1; fi
  sleep 0.1
done
echo "server: http://localhost:$PORT/ (log: target/server.log)"

# the JAD, pointed at the server's port
JAD=target/Cityroam.jad
if [ "$PORT" != 8380 ]; then
  sed "s#^Cityroam-Server:.*#Cityroam-Server: http://localhost:$PORT/#" target/Cityroam.jad > target/Cityroam-run.jad
  JAD=target/Cityroam-run.jad
fi

if [ -z "${DISPLAY:-}" ]; then
  if ! command -v Xvfb > /dev/null; then
    SUDO=""; [ "$(id -u)" != 0 ] && SUDO=sudo
    $SUDO apt-get update -q && DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q xvfb
  fi
  DISPLAY_NUM=99
  while [ -e "/tmp/.X11-unix/X$DISPLAY_NUM" ] || [ -e "/tmp/.X$DISPLAY_NUM-lock" ]; do DISPLAY_NUM=$((DISPLAY_NUM + 1)); done
  Xvfb ":$DISPLAY_NUM" -screen 0 1024x768x24 > /dev/null 2>&1 &
  pids+=($!)
  export DISPLAY=":$DISPLAY_NUM"
  sleep 1
  echo "no display: MicroEmulator runs under Xvfb on $DISPLAY"
fi

PHONEBOOK_OPT=()
[ -n "${CITYROAM_PHONEBOOK:-}" ] && PHONEBOOK_OPT=("-Dcityroam.phonebook=$CITYROAM_PHONEBOOK")

# --appclassloader system with the MIDlet class and --propertiesjad: MicroEmulator reads the JAD
# and loads the app from target/classes, where the sms stand-in comes before microemu-jsr-120.
# Exit in the app (or closing the window) ends the run; so does Ctrl-C.
java "${PHONEBOOK_OPT[@]}" "-Dcityroam.sms.out=$SMS_OUT" -cp "$CP" org.microemu.app.Main \
  --appclassloader system --propertiesjad "$JAD" --quit "$MIDLET" &
pids+=($!)
wait "${pids[-1]}"
