#!/usr/bin/env bash
# Run by Maven in target/ (generate-sources): unpacks each AAR that copy-dependencies left in
# aars/main and aars/test, puts its jars' classes into classes/ or test-classes/, then links R
# with Debian's aapt: the app's res first, every library's res after it, one R per library package.
# resources.ap_ serves only Robolectric, so it carries the tests' assets too.
set -e
app=$1
rm -rf aar generated-sources/r
mkdir -p aar generated-sources/r classes test-classes
res=()
pkgs=
for f in aars/*/*/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  out=classes
  case $f in aars/test/*) out=test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$out"; fi
  done
  if [ $out = classes ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$app/src/main/res" "${res[@]}" \
  -A "$app/src/test/assets" -J generated-sources/r --extra-packages "${pkgs#:}" -F resources.ap_
