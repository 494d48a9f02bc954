#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied into target/aar,
# puts their classes on the class path (the test libraries' on the test class path), and runs aapt
# on the app's resources and theirs: the resource apk for Robolectric and the libraries' R classes.
# The app's own R.java is the committed one, so aapt's copy of it is deleted.
set -euo pipefail
framework=$1
t=target
rm -rf $t/aar/x
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=()
pkgs=()
for side in main test; do
  out=$t/classes
  [ $side = test ] && out=$t/test-classes
  for aar in $t/aar/$side/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar/x/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
    done
    if [ $side = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
rm -f $t/generated-sources/r/com/valrotia/fantasyfivegenerator/R.java
