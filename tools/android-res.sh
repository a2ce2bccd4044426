#!/usr/bin/env bash
# Package the app's resources together with the resources of every unpacked AAR (target/aars/main/*)
# with aapt (v1), then write
#   target/android/resources.ap_                   resources.arsc + compiled XML, read by Robolectric
#   target/android/R.txt                           the final resource ids
#   target/generated-sources/r/<app pkg>/R.java     the app's R (final ids)
#   target/generated-sources/r/<lib pkg>/R.java     one R per AAR package, only the symbols of that AAR's
#                                                   R.txt, with the final ids (what AGP does)
#   target/test-classes/com/android/tools/test_config.properties   where Robolectric finds all this
# usage: android-res.sh <project dir> <build dir> <app package> <framework-res.apk> <jar tool>
set -euo pipefail
base=$1 out=$2 app_pkg=$3 framework=$4 jar=$5
aars=$out/aars/main

# target/aars/{main,test}-files/*.aar (copied by maven-dependency-plugin) -> target/aars/{main,test}/NAME/
for kind in main test; do
  rm -rf "$out/aars/$kind"
  mkdir -p "$out/aars/$kind"
  for f in "$out/aars/$kind-files"/*.aar; do
    [ -e "$f" ] || continue
    d="$out/aars/$kind/$(basename "$f" .aar)"
    mkdir -p "$d"
    (cd "$d" && "$jar" xf "$f")
  done
done
gen=$out/generated-sources/r
work=$out/android
rm -rf "$gen" "$work"
mkdir -p "$gen" "$work/lib-r" "$work/res-fixed"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

res_args=(-S "$base/src/main/res")
for d in "$aars"/*/; do
  name=$(basename "$d")
  m="$d/AndroidManifest.xml"
  [ -f "$m" ] || continue
  pkg=$(tr '\n' ' ' < "$m" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mkdir -p "$work/res-fixed/$name"
    cp -r "$d"/res/. "$work/res-fixed/$name/"
    # aapt v1 knows no navigation-graph resources (Amplify core's dev menu ships some): leave them and
    # the layouts that use them out
    rm -rf "$work/res-fixed/$name"/navigation*
    { grep -rlE '@navigation/' "$work/res-fixed/$name" || true; } | xargs -r rm -f
    # aapt v1 wants an id declared (@+id) before a layout refers to it
    find "$work/res-fixed/$name" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
    # aapt v1 does not know aapt2's shorthand <id name="x"/>
    find "$work/res-fixed/$name" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item name="\1" type="id"/>#g' {} +
    res_args+=(-S "$work/res-fixed/$name")
  fi
  # symbols this AAR's code refers to, merged per package
  if [ -s "$d/R.txt" ]; then cat "$d/R.txt" >> "$work/lib-r/$pkg.txt"; fi
done

# Debian's framework-res.apk is API 29. What AAR resources take from a newer framework does not link:
#  - android: attributes it lacks (android:lStar, API 31, in androidx.core's ColorStateListItem; the
#    android:windowSplashScreen* items of core-splashscreen's values-v31) are cut out of the copies
#    (a library R field left without a value then takes the one of its app-namespace twin, e.g.
#    ColorStateListItem_android_lStar -> ColorStateListItem_lStar, see the awk below);
#  - a file in a -vNN folder that refers to another framework resource it lacks (@android:color/system_...)
#    is left out (the lower-API variant of those resources is used instead).
fw_res=$work/framework-resources.txt
aapt dump resources "$framework" 2>/dev/null | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+' \
  | sed 's/.* android://' | sort -u > "$fw_res"
grep '^attr/' "$fw_res" | sed 's#^attr/##' > "$work/framework-attrs.txt"
grep -rhoE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=)' "$work/res-fixed" 2>/dev/null \
  | sed -E 's/^name="android://; s/"$//; s/^android://; s/=$//' | sort -u > "$work/used-attrs.txt"
unknown=$(comm -23 "$work/used-attrs.txt" "$work/framework-attrs.txt")
if [ -n "$unknown" ]; then
  echo "android-res: cutting android: attributes that $(basename "$framework") lacks: $(echo $unknown)"
  for u in $unknown; do
    grep -rlE "android:$u\b" "$work/res-fixed" | xargs -r perl -0pi -e "
      s#<attr name=\"android:$u\"[^>]*/>##g;
      s#<attr name=\"android:$u\"[^>]*>.*?</attr>##gs;
      s#<item name=\"android:$u\"[^>]*>.*?</item>##gs;
      s#\s+android:$u=\"[^\"]*\"##g"
  done
fi
grep -rhoE '[@?]android:([a-z]+/)?[A-Za-z0-9_.]+' "$work/res-fixed" 2>/dev/null | sed -E 's/^[@?]android://; s#^([A-Za-z0-9_.]+)$#attr/\1#' \
  | sort -u | comm -23 - "$fw_res" > "$work/unknown-refs.txt"
while read -r ref; do
  [ -n "$ref" ] || continue
  { grep -rlE "[@?]android:($ref|${ref#attr/})\b" "$work/res-fixed" || true; } | while read -r f; do
    if echo "$f" | grep -qE -- '-v[0-9]+/[^/]+$'; then
      echo "android-res: leaving out $(echo "$f" | sed "s#$work/res-fixed/##") (refers to android:$ref)"; rm -f "$f"
    fi
  done
done < "$work/unknown-refs.txt"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  --output-text-symbols "$work" \
  -F "$work/resources.ap_"

# One R class per library package, values taken from the final R.txt.
for f in "$work"/lib-r/*.txt; do
  [ -e "$f" ] || continue
  pkg=$(basename "$f" .txt)
  [ "$pkg" = "$app_pkg" ] && continue
  dir="$gen/$(echo "$pkg" | tr . /)"
  mkdir -p "$dir"
  sort -u "$f" | awk -v pkg="$pkg" -v final="$work/R.txt" '
    BEGIN {
      while ((getline line < final) > 0) {
        split(line, p, " ")
        key = p[1] " " p[2] " " p[3]
        val = line; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
        ids[key] = val
      }
    }
    {
      key = $1 " " $2 " " $3
      if (!(key in ids) && $1 == "int" && $2 == "styleable" && $3 ~ /_android_/) {
        twin = $3; sub(/_android_/, "_", twin)
        if (("int styleable " twin) in ids) { ids[key] = ids["int styleable " twin]; aliased++ }
      }
      if (!(key in ids)) { missing++; next }   # symbol dropped (only in a -v30+ folder, or stripped)
      type = $2; name = $3; val = ids[key]
      if ($1 == "int[]") { gsub(/[{}]/, "", val); decl = "public static int[] " name " = new int[] {" val "};" }
      else decl = "public static int " name " = " val ";"
      body[type] = body[type] "    " decl "\n"
      if (!(type in seen)) { seen[type] = 1; order[++n] = type }
    }
    END {
      if (missing + aliased > 0) printf("android-res: R of %s: %d symbols without a value, %d aliased\n", pkg, missing, aliased) > "/dev/stderr"
      print "// generated by tools/android-res.sh from the AAR R.txt and the final ids"
      print "package " pkg ";"
      print "public final class R {"
      for (i = 1; i <= n; i++) { t = order[i]; print "  public static final class " t " {"; printf "%s", body[t]; print "  }" }
      print "}"
    }' > "$dir/R.java"
done

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-res: $(ls "$work"/lib-r | wc -l) library R classes, $(( ${#res_args[@]} / 2 )) res folders packaged"
