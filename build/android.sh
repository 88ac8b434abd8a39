#!/usr/bin/env bash
# Android steps of the Maven build (called by maven-antrun-plugin in generate-sources):
# jetify the support-library AARs, link resources and make R with Debian's aapt,
# compile .aidl with Debian's aidl, build the native stand-ins, and tell Robolectric
# where the linked resources are.  Usage: android.sh <target dir> <jetifier class path>
set -euo pipefail
target=$1
jetifier_cp=$2
aar=$target/aar
gen=$target/generated-sources/android
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$gen" "$target/native" "$target/generated-test-resources/android/com/android/tools"

for file in "$aar"/*.aar "$target"/test-aar/*.aar; do
  dir=${file%.aar}
  if [ "$file" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" "$target/classes/.aar-classes"
    unzip -q -o "$file" -d "$dir"
    touch "$dir/.unpacked"
  fi
done

# vlayout is built on the old support library: rewrite it to AndroidX once.
if [ ! -f "$aar/vlayout/.jetified" ]; then
  java -cp "$jetifier_cp" build/Jetify.java "$aar/vlayout/classes.jar"
  touch "$aar/vlayout/.jetified"
fi

# Maven puts no AAR on a class path: their classes go into target/classes once.
if [ ! -f "$target/classes/.aar-classes" ]; then
  mkdir -p "$target/classes"
  for jar in "$aar"/*/classes.jar; do unzip -q -o "$jar" -d "$target/classes"; done
  touch "$target/classes/.aar-classes"
fi

# R classes for the app and every library package, and the linked resources.
res_args=(-S src/main/res)
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
packages=()
for dir in "$aar"/*/; do
  dir=${dir%/}
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
packages+=(com.rich.player com.king.zxing)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

# AIDL interfaces.
if [ -d src/main/aidl ]; then
  find src/main/aidl -name '*.aidl' -print0 | xargs -0 -r -n 1 aidl -Isrc/main/aidl -o"$gen"
fi

# Native stand-ins (stubs/*/jni/*.c), one library per folder.
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for dir in stubs/*/jni; do
  [ -d "$dir" ] || continue
  name=$(basename "$(dirname "$dir")")
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/lib$name.so" "$dir"/*.c
done

cat > "$target/generated-test-resources/android/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zendarel.car.music
PROPS
