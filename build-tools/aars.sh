#!/bin/bash
# Unpacks each AAR that Maven copied to target/aars: its classes (and libs/*.jar) into
# target/classes, its assets into target/assets; links the app's res with every AAR's res
# through Debian's aapt, which writes the R classes and the resource table Robolectric reads.
set -euo pipefail
base=$1; target=$2
aars=$target/aars; work=$target/aar-unpacked; classes=$target/classes
rgen=$target/generated-sources/r; assets=$target/assets
mkdir -p "$work" "$classes" "$rgen" "$assets" "$target/test-classes/com/android/tools"
res_args=(); pkgs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$work/$name
  if [ ! -f "$dir/.done" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$assets/"; fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$assets/"; fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$assets" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$rgen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixvora.ixvora
PROPS
# The first commit's src/main/java/androidx/cardview/R.java repeats the CardView R that aapt writes
# and stays out of the build (pom excludes); the generated one is compiled here instead.
javac -nowarn -d "$classes" "$rgen/androidx/cardview/R.java"
