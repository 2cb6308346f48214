#!/bin/bash
# Part of the Maven build (generate-sources): puts each AAR's classes.jar on the classpath and makes R.java and
# the resource APK with Debian's aapt, from src/main/res and each AAR's res. Robolectric reads the APK through
# com/android/tools/test_config.properties.
set -e
exec 9>/tmp/build-res.lock; flock 9
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p $T/classes $T/test-libs $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
pkgs=com.kdlc.lczx:com.talvator.smart.sdk
for a in $T/aar/*.aar $T/aar-test/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    res+=(-S $d/res)
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  fi
done
for d in $T/aar-test/*/; do
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/test-libs
done
aapt package -f -m -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay -I "$framework" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $pkgs
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talvator.smart
P
