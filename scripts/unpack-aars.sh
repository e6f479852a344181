#!/usr/bin/env bash
# Unzips each AAR that androidlibs copied: its classes (classes.jar, libs/*.jar) into
# target/classes, its resources and manifest into target/aar/<name>/ for scripts/gen-r.sh.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar/$name"
  [ -f "$out/.done" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" -d "$out"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' '*/R.class' '*/R$*.class'
  done
  touch "$out/.done"
done
