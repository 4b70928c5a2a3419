#!/usr/bin/env bash
# Android build step run by Maven at generate-sources: puts the classes of each AAR on the class
# path, runs Debian's aapt (R classes, resource apk for Robolectric) and aidl.
# $1: build directory (Maven's target).
set -euo pipefail
cd "$(dirname "$0")/.."
T="$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/android" "$T/generated-sources/aapt" "$T/generated-sources/aidl"

# Explodes one AAR once and unzips its classes into the given directory.
explode() {
  local aar="$1" classes="$2" dir="$T/aar/$(basename "$1" .aar)"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 does not read three things that aapt2 writes.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" (name="android:)#<attr \1#g; s#(<attr name="android:[^"]+") format="[^"]*"#\1#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ ! -f "$dir/.unzipped-$(basename "$classes")" ] || [ ! -f "$classes/.aars" ]; then
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes"; done
    touch "$dir/.unzipped-$(basename "$classes")"
  fi
}

RES=(-S src/main/res)
PKGS=()
IFS=: read -r -a MAIN <<< "$(cat "$T/aar-main.txt" 2>/dev/null)"
for aar in "${MAIN[@]}"; do
  [ -n "$aar" ] || continue
  explode "$aar" "$T/classes"
  dir="$T/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
touch "$T/classes/.aars"
IFS=: read -r -a TEST <<< "$(cat "$T/aar-test.txt" 2>/dev/null)"
for aar in "${TEST[@]}"; do
  [ -n "$aar" ] && explode "$aar" "$T/test-classes"
done
touch "$T/test-classes/.aars"

APK="$T/android/resources.ap_"
if [ ! -f "$APK" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer "$APK" 2>/dev/null | head -1)" ]; then
  EXTRA=$(IFS=:; echo "${PKGS[*]}")
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" \
    ${EXTRA:+--extra-packages "$EXTRA"} -J "$T/generated-sources/aapt" -F "$APK"
fi

if [ -d src/main/aidl ]; then
  find src/main/aidl -name '*.aidl' | while read -r f; do
    aidl -Isrc/main/aidl -o"$T/generated-sources/aidl" "$f"
  done
fi
