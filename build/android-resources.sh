#!/usr/bin/env bash
# Unzips each AAR's classes into target/classes and its res beside it, then makes R (for this
# library, sqip.internal and every AAR package) and resources.ap_ with Debian's aapt.
set -euo pipefail
aars=$1 target=$2
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r"
res_args=() packages=sqip.internal
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  rm -rf "$out" && mkdir -p "$out"
  unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$out" 2>/dev/null || true
  [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$target/classes"
  [ -d "$out/res" ] && res_args+=(-S "$out/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages="$packages:$package"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$packages"
