#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every
# AAR into target/aar/main (compile + runtime), target/aar/provided (Compose, classes only) and
# target/aar/test (test scope).
#  0. unpack each x.aar into x/, rewriting the aapt2-only resource syntax that aapt 1 rejects
#  1. one aapt run over the app's res and every main library's res and assets: R.java for the app
#     and each library package (target/generated-sources/r), target/resources.ap_ for Robolectric
#  2. classes.jar (+ libs/*.jar) of main and provided AARs -> target/classes, of test AARs ->
#     target/test-classes
set -euo pipefail
BASE=$1; TARGET=$2; APP_PKG=$3; FRAMEWORK=$4; JAR=${5:-jar}
AAPT=${AAPT:-aapt}
mkdir -p "$TARGET/tmp"   # java.io.tmpdir of the test JVM (Robolectric extracts native assets there)

unz() { # $1 = zip/aar/jar, $2 = destination dir
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}

for a in "$TARGET"/aar/*/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}; rm -rf "$d"; unz "$a" "$d"
  # each rewrite keeps the meaning:
  #  <id name="x"/>                                   -> <item type="id" name="x"/>
  #  <attr format="f" name="android:x"/> in styleables -> <attr name="android:x"/>
  #  <dimen name="x">30%</dimen>                       -> <item type="dimen" format="fraction" name="x">30%</item>
  #  "@id/x" forward references in layout/xml files    -> "@+id/x"
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
done

res_args=(); pkgs=(); assets="$TARGET/assets"
rm -rf "$assets"; mkdir -p "$assets"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$assets/"
for d in "$TARGET"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res_args+=(-S "$d/res"); fi
  # Audience Network keeps its core as a dex in its assets
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$assets/"
  # a library needs its own R class only if it has symbols (non-empty R.txt)
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

mkdir -p "$TARGET/generated-sources/r"
echo "build-android.sh: aapt over the app and $(echo ${#res_args[@]}) library res folders"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -A "$assets" \
  -J "$TARGET/generated-sources/r" \
  -F "$TARGET/resources.ap_"

extract() { # $1 = aar dir root, $2 = destination class dir
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$j" ] || continue
    unz "$j" "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
extract "$TARGET/aar/main" "$TARGET/classes"
[ -d "$TARGET/aar/provided" ] && extract "$TARGET/aar/provided" "$TARGET/classes"
[ -d "$TARGET/aar/test" ] && extract "$TARGET/aar/test" "$TARGET/test-classes"
echo "build-android.sh: R for $APP_PKG and ${#pkgs[@]} library packages"
