#!/bin/sh
# Run by Maven before javac, in target/: unpacks each AAR that copy-dependencies put in aars/ into
# its own folder and its classes into classes/, then has aapt make R for the app and every library
# package, and resources.ap_ for Robolectric.
# Arguments: the project's folder, the folder for R, framework-res.apk.
set -e
base=$1
rdir=$2
framework=$3
mkdir -p aar classes "$rdir"
res=''
pkgs=''
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  rm -rf "$d" && unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  # The old support library only lends Glide its classes: its attributes clash with androidx's.
  case $d in aar/support-*|aar/runtime-1*|aar/viewmodel-1*) continue;; esac
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
rm -f classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" $res --extra-packages "${pkgs#:}" \
  -I "$framework" -J "$rdir" -F resources.ap_
