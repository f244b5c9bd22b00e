#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt2: compiles each AAR's res/ (unzipped by the build into
# target/aar) and src/main/res, links them against framework-res.apk into target/resources.ap_, and writes
# the R classes for the app's packages and every AAR's package into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK="$1"
T=target
mkdir -p $T/res-flat $T/generated-sources/r
# Packages whose R the code imports (the modules of the first commit and the aliases it imports R from).
pkgs="com.solvemex.driver_common:com.solvemex.driver.mine:com.solvemex.driver.application.center"
pkgs+=":com.solvemex.driver_business:com.solvemex.driver_home:com.solvemex.map"
pkgs+=":app:app.common.base:app.driver.base:app.driver.common:app.driver.core:app.driver.home:app.module.common"
links=()
for d in $T/aar/*/; do
  name=$(basename "$d")
  case "$name" in com.android.support*|android.arch*) continue;; esac  # support library: classes only
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=":$p"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    zip=$T/res-flat/$name.zip
    [ -f "$zip" ] || aapt2 compile --dir "$d/res" -o "$zip"
    links+=(-R "$zip")
  fi
done
rm -f $T/res-flat/app.zip
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
# Attribute ids the code gives as numbers (tools/stable-ids.txt, "package:attr/name = 0x7f04...") are pinned
# as stable ids: a <public> attr would move every other attr to a private type and shift the later type ids.
stable=()
[ -f tools/stable-ids.txt ] && stable=(--stable-ids tools/stable-ids.txt)
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay -A src/main/assets \
  "${links[@]}" -R $T/res-flat/app.zip --java $T/generated-sources/r --extra-packages "$pkgs" \
  "${stable[@]}" -o $T/resources.ap_
