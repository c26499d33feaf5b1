#!/usr/bin/env bash
# Puts the AARs' classes on the class path and compiles the resources with Debian's aapt:
# target/aars/*.aar (copied by maven-dependency-plugin) are unpacked to target/aar/, their jars
# into target/classes; aapt links src/main/res with every AAR's res against framework-res.apk,
# writing the app's R, the resource apk Robolectric loads, and an R for each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/aapt
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      # aapt v1 lacks three aapt2-only forms
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/"@id\//"@+id\//g'
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res \
  "${resdirs[@]}" -I $FW -J $T/generated-sources/r -F $T/aapt/resources.ap_ --output-text-symbols $T/aapt
# an R class for each library package, holding the names of its R.txt valued from the app's R.txt
for dir in $T/aar/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  out=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; $1 = $1; app[key] = $0; next }
    { key = $2 " " $3; if (key in app && !(key in seen)) { seen[key] = 1; split(app[key], f, " ");
        t = f[2]; sub("^[^ ]+ [^ ]+ [^ ]+ ", "", app[key]);
        lines[t] = lines[t] "    public static " f[1] " " f[3] " = " app[key] ";\n" } }
    END { print "package " pkg ";\npublic final class R {"
      for (t in lines) print "  public static final class " t " {\n" lines[t] "  }"
      print "}" }' $T/aapt/R.txt "$dir/R.txt" > "$out/R.java"
done
