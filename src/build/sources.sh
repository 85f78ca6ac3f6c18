#!/bin/sh
# Copies the sources that compile into target/sources, which both kotlinc and javac read:
# src/main/java less the files named in src/build/excluded.txt (one path a line, relative to
# src/main/java; '#' starts a comment), then the stand-ins of stubs/.
# Usage: sources.sh <basedir> <build dir>
set -eu
BASE=$1; OUT=$2/sources
rm -rf "$OUT"; mkdir -p "$OUT"
cp -R "$BASE/src/main/java/." "$OUT/"
n=0
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/src/build/excluded.txt" | while read -r f; do
  [ -n "$f" ] && rm -f "$OUT/$f"
done
n=$(sed -e 's/#.*//' -e '/^[[:space:]]*$/d' "$BASE/src/build/excluded.txt" | wc -l)
[ -d "$BASE/stubs/java" ] && cp -R "$BASE/stubs/java/." "$OUT/"
echo "sources: $(find "$BASE/src/main/java" -type f | wc -l) files in src/main/java, $n left out of the build (src/build/excluded.txt)"
