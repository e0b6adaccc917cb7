#!/usr/bin/env bash
# Maven does not read AARs. This unpacks the ones that maven-dependency-plugin copied to
# target/aars: their classes.jar goes into target/classes, and Debian's aapt makes the R classes
# of the AARs whose code reads them, together with the app's resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar $T/generated-sources/r
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'; fi
  fi
done
res=()
[ -d src/main/res ] && res+=(-S src/main/res)
for n in glide core fragment recyclerview; do
  for d in $T/aar/$n-[0-9]*; do res+=(-S "$d/res"); done
done
aapt package -f -m --auto-add-overlay --extra-packages com.bumptech.glide:androidx.core:androidx.fragment:androidx.recyclerview \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
# The store stand-in's certificate, trusted by the tests' JVM.
bash stubs/store/certs.sh
