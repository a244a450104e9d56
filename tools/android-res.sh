#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes.jar into the class output, res/ for aapt) and has
# Debian's aapt compile src/main/res into R.java and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "${1:?basedir}"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=target/generated-sources/r
APK=target/resources.ap_
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt or $FRAMEWORK missing: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
extract() { # zip-file dest-dir
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    local src; src=$(realpath "$1"); mkdir -p "$2" && (cd "$2" && jar xf "$src")
  fi
}
for scope in main test; do
  out=target/classes; [ "$scope" = test ] && out=target/test-classes
  mkdir -p "$out" "target/aar/$scope"
  for aar in target/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=target/aar/$scope/$(basename "$aar" .aar); rm -rf "$dir"
    extract "$aar" "$dir"
    [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$out"
    for lib in "$dir"/libs/*.jar; do [ -e "$lib" ] && extract "$lib" "$out"; done
  done
  rm -rf "$out/META-INF/MANIFEST.MF"
done
res_args=(-S src/main/res); pkgs=()
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(tr '\n' ' ' < "$manifest" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then pkgs+=("$pkg"); fi
done < <(find target/aar/main -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | LC_ALL=C sort)
extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra" -F "$APK"
find "$GEN" -name Manifest.java -delete
