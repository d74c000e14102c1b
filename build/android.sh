#!/usr/bin/env bash
# Unpacks the AAR libraries onto the class path and makes R and the resource table with Debian's aapt.
# Usage: build/android.sh <project dir> <target dir>
set -euo pipefail
base=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-x"

unpack() { # aar file, classes dir
  local aar=$1 out=$target/aar-x/$(basename "$1" .aar)
  if [ ! -d "$out" ]; then
    mkdir -p "$out" && (cd "$out" && jar xf "$aar")
  fi
  for jar in "$out/classes.jar" "$out"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$2" && jar xf "$jar" && rm -rf META-INF)
  done
  return 0
}

res_args=(); packages=()
for aar in "$target"/aar/*.aar; do
  unpack "$aar" "$target/classes"
  out=$target/aar-x/$(basename "$aar" .aar)
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/aar-test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=lxkj.com.o2o
PROPS
