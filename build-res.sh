#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.  $1 = target dir, $2 = framework-res.apk
set -euo pipefail
T="$1"; FW="$2"; BASE="$(cd "$(dirname "$0")" && pwd)"
AAR="$T/aar"; GEN="$T/generated-sources/r"
mkdir -p "$T/classes" "$GEN"

# (0) unzip each AAR (copied by maven-dependency-plugin) to target/aar/<groupId>.<artifactId>-<version>/
for f in "$T"/aar-files/*.aar; do
  d="$AAR/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done

# (a) classes.jar (+ libs/*.jar) of every AAR -> target/classes (compile + test classpath)
find "$AAR" \( -name classes.jar -o -path '*/libs/*.jar' \) | sort | while read -r j; do
  unzip -qo "$j" -d "$T/classes"
done
rm -f "$T/classes/module-info.class"   # else surefire/javac may switch to module-path mode

# (a1) test-only AARs (e.g. androidx.test:monitor from Robolectric): classes.jar -> target/test-classes
mkdir -p "$T/test-classes"
for f in "$T"/aar-files-test/*.aar; do
  [ -e "$T/aar-files/$(basename "$f")" ] && continue
  unzip -p "$f" classes.jar > "$T/tmp-classes.jar" && unzip -qo "$T/tmp-classes.jar" -d "$T/test-classes"
done
rm -f "$T/tmp-classes.jar" "$T/test-classes/module-info.class"

# (a2) aapt v1 rejects <attr format="..." name="android:xxx"/> inside <declare-styleable>
#      ("Attribute "android:translationZ" has already been defined"); aapt2 tolerates it. Strip the format.
#      aapt v1 also does not know the short form <id name="x"/> (aapt2 only): "Found tag id where item is expected".
find "$AAR" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
#      aapt v1 does not allow forward references to ids created later with @+id in the same layout
#      (material 1.4.0 material_clock_period_toggle.xml). Declare every id listed in the AAR's R.txt up front.
for r in "$AAR"/*/R.txt; do
  d="$(dirname "$r")"; [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  mkdir -p "$d/res/values"; rm -f "$d/res/values/zz_aar_ids.xml"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    grep -rhoE '<item (name="[^"]*" type="id"|type="id" name="[^"]*")' "$d/res" --include='*.xml' \
      | sed -E 's/.*name="([^"]*)".*/\1/' | sort -u > "$d/.declared-ids" || true
    awk 'NR==FNR{seen[$1]=1;next} $1=="int" && $2=="id" && !seen[$3] {print "  <item type=\"id\" name=\""$3"\"/>"}' "$d/.declared-ids" "$r"
    echo '</resources>'; } > "$d/res/values/zz_aar_ids.xml"
done

# (b) one aapt run: app res first (highest priority), then AAR res dirs; support-lib (com/android/support) last
RES=(-S "$BASE/src/main/res"); PKGS=()
for m in $(find "$AAR" -name AndroidManifest.xml | sort | awk '/com\.android\.support/{s=s" "$0;next}{print}END{n=split(s,a," ");for(i=1;i<=n;i++)print a[i]}'); do
  d="$(dirname "$m")"
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  RES+=(-S "$d/res"); PKGS+=("$pkg")
done
EXTRA="$(IFS=:; echo "${PKGS[*]}")"
rm -rf "$GEN"/*; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$T/resources.ap_"
