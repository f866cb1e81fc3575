#!/usr/bin/env bash
# Compiles src/main/res with Debian's aapt into target/qunina.ap_, the resource table that Robolectric loads.
# The committed R.java is the R that the code compiles against, so every resource that exists gets the id
# R.java gives it: a values/public.xml, with an <item type="id"> for each id, is generated into a copy of res/.
set -euo pipefail
cd "$(dirname "$0")/.."
R=src/main/java/com/zalrevik/qunina/R.java
res=target/res
rm -rf "$res"
mkdir -p target
cp -r src/main/res "$res"
mkdir -p "$res/values"

present() { # type name: is the resource in res/?
  case "$1" in
    id) return 0 ;;
    layout|drawable|anim|menu) compgen -G "$res/$1*/$2.*" >/dev/null ;;
    array) grep -qsE "<(string-|integer-)?array[^>]* name=\"$2\"" "$res"/values/*.xml ;;
    styleable) return 1 ;;
    *) grep -qsE "<$1[^>]* name=\"$2\"" "$res"/values/*.xml ;;
  esac
}

{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk '/public static final class/ { type = $5 }
       /public static final int [A-Za-z0-9_]+ = [0-9]+;/ { sub(";", "", $7); print type, $5, $7 }' "$R" |
  while read -r type name value; do
    present "$type" "$name" || continue
    [ "$type" = id ] && echo "  <item type=\"id\" name=\"$name\"/>"
    printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$name" "$value"
  done
  echo '</resources>'
} > "$res/values/public.xml"

aapt package -f -M src/main/AndroidManifest.xml -S "$res" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/qunina.ap_
