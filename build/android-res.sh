#!/usr/bin/env bash
# Prepares Android library inputs for a plain-JVM (Robolectric) Maven build.  Called by exec-maven-plugin
# in generate-sources.  Args: <basedir> <build dir>
#  in : target/aar/*.aar        (main AARs, copied by maven-dependency-plugin)
#       target/aar-test/*.aar   (test-scope AARs, e.g. androidx.test:monitor)
#       src/main/AndroidManifest.xml, src/main/res
#  out: target/classes/...                      classes.jar (+ libs/*.jar) of every main AAR, unzipped
#       target/aar-test-classes/...             same for test-scope AARs (surefire additionalClasspathElements)
#       target/generated-sources/aapt/**/R.java  library R classes (the app package's R is skipped when it is committed)
#       target/res.apk                          resource apk for Robolectric (binary resources mode)
#       target/main-src                         src/main/java and stubs/*/ less the files named in build/out-list.txt
set -euo pipefail
BASE=$1; OUT=$2

# Sources that do not compile yet stay out through one list (one path under src/main/java a line, # comments).
rm -rf "$OUT/main-src"; mkdir -p "$OUT/main-src"
cp -r "$BASE/src/main/java/." "$OUT/main-src/"
for s in "$BASE"/stubs/java "$BASE"/stubs/backend; do [ -d "$s" ] && cp -r "$s/." "$OUT/main-src/"; done
if [ -f "$BASE/build/out-list.txt" ]; then
  { grep -vE '^\s*(#|$)' "$BASE/build/out-list.txt" || true; } | while read -r f; do rm -f "$OUT/main-src/$f"; done
fi
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # $1 = dir of .aar files, $2 = class output dir
  mkdir -p "$OUT/aars" "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d="$OUT/aars/$n"
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then (cd "$2" && jar xf "$j"); fi
    done
  done
}
rm -rf "$OUT/aars"
unpack "$OUT/aar" "$OUT/classes"
unpack "$OUT/aar-test" "$OUT/aar-test-classes"
[ -n "${SKIP_AAPT:-}" ] && { echo "aapt skipped (SKIP_AAPT)"; exit 0; }

# aapt v1 (Android 10) cannot read some aapt2-era AAR resource syntax: rewrite it.
for f in $(grep -rlE '<id name=|format="[^"]*" name="android:' "$OUT"/aars/*/res 2>/dev/null || true); do
  sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g
             s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' "$f"
done
# aapt v1 rejects @id/x used before the layout's @+id/x: declare every layout id of each AAR up front.
for r in "$OUT"/aars/*/res; do
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$r"/layout* 2>/dev/null | sed 's#@+id/##' | sort -u || true)
  [ -z "$ids" ] && continue
  mkdir -p "$r/values"
  { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done
    echo '</resources>'; } > "$r/values/aapt1_ids.xml"
done

SARGS=(); PKGS=()
for d in "$OUT"/aars/*; do
  case "$(basename "$d")" in monitor-*|espresso-*) continue;; esac   # test-only AARs carry no app resources
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then SARGS+=(-S "$d/res"); fi
  p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
APP_PKG=$(grep -oE 'package="[^"]+"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)

rm -rf "$OUT/aapt-r" "$OUT/generated-sources/aapt"; mkdir -p "$OUT/aapt-r" "$OUT/generated-sources/aapt"
APPRES=(); [ -d "$BASE/src/main/res" ] && APPRES=(-S "$BASE/src/main/res")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
set -x
"$AAPT" package -f -m --auto-add-overlay --non-constant-id \
  -M "$BASE/src/main/AndroidManifest.xml" "${APPRES[@]}" "${SARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$OUT/aapt-r" -F "$OUT/res.apk"
set +x
# keep every generated R except the app's own when the app commits its R.java (fixed ids, see res/values/public.xml)
(cd "$OUT/aapt-r" && find . -name R.java) | while read -r f; do
  pkgdir=$(dirname "$f"); pkg=$(echo "${pkgdir#./}" | tr / .)
  if [ "$pkg" = "$APP_PKG" ] && [ -f "$BASE/src/main/java/${pkgdir#./}/R.java" ]; then continue; fi
  mkdir -p "$OUT/generated-sources/aapt/$pkgdir"; cp "$OUT/aapt-r/$f" "$OUT/generated-sources/aapt/$f"
done
echo "aapt: $(find "$OUT/generated-sources/aapt" -name R.java | wc -l) library R classes, $OUT/res.apk"
