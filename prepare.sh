#!/usr/bin/env bash
# Run by Maven before compiling: puts each AAR's classes on the class path, makes R and the
# resource package with Debian's aapt (plus Robolectric's test_config.properties), and builds
# the native stand-in libczxing.so from stubs/czxing.c with gcc.
set -euo pipefail
base=$1 target=$2 jdk=$3
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/native"
res=() pkgs=()
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
  d=${aar%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  case $aar in
    */aar-test/*) (cd "$target/test-classes" && jar xf "$d/classes.jar") ;;
    *)
      [ -f "$d/classes.jar" ] && (cd "$target/classes" && jar xf "$d/classes.jar")
      if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
      fi ;;
  esac
done
aapt package -f -m -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.SolmeVia.apm
PROPS
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/libczxing.so" "$base/stubs/czxing.c"
