#!/usr/bin/env bash
# Makes the R classes and the resource package with Debian's aapt: the app's res (src/main/res)
# first, then each AAR's res, which androidlibs unzipped. aapt 1 is stricter than the AARs'
# own build: their res is copied and mended for it on the way. Each AAR package, and each own
# package listed in scripts/r-packages.txt, gets an R class.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
aars="$root/androidlibs/target/aar"
fixed="$target/aar-res"
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$fixed"
args=(-S "$root/src/main/res")
pkgs=()
for d in "$aars"/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] || continue
  out="$fixed/$name"
  if [ ! -f "$fixed/.$name.done" ]; then
    rm -rf "$out"; cp -r "$d/res" "$out"
    rm -rf "$out"/*-v3[0-9]* "$out"/*-v2[6-9]*
    find "$out" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#android:lStar#lStar#g'
    touch "$fixed/.$name.done"
  fi
  args+=(-S "$out")
done
[ -f "$root/scripts/r-packages.txt" ] && while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < "$root/scripts/r-packages.txt"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx com.heytap.yoli | sort -u | paste -sd: -)
# The version the manifest leaves out, as a Gradle build would set it: BuildConfig's.
bc="$root/src/main/java/com/heytap/yoli/BuildConfig.java"
vc=$(sed -n 's/.*int VERSION_CODE = \([0-9]*\);/\1/p' "$bc"); vn=$(sed -n 's/.*String VERSION_NAME = "\(.*\)";/\1/p' "$bc")
aapt package -f -m --auto-add-overlay --no-version-vectors --version-code "$vc" --version-name "$vn" -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
  -A "$root/src/main/assets" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
