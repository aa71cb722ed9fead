#!/usr/bin/env bash
# Run by Maven (generate-sources). Takes each AAR that Maven copied to target/aar apart: its classes go
# to target/classes (Maven puts no AAR on a class path); its res/ goes, with src/main/res, into one
# Debian aapt run that writes target/resources.ap_ (the resource apk Robolectric loads) and the R
# classes of the AAR packages, compiled here. The app's own R is the committed R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aarx" "$t/gen"
mkdir -p "$t/aarx" "$t/gen" "$t/classes"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/*.aar; do
  d=$t/aarx/$(basename "$aar" .aar)
  mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && jar xf "$d/classes.jar"); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt (v1) refuses <id name="x"/>: write it as <item type="id" name="x"/>
find "$t/aarx" -path '*/res/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/gen" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm "$t/gen/com/raltador/picashmerchantss/R.java"
find "$t/gen" -name R.java -print0 | xargs -0 javac -nowarn -d "$t/classes"
