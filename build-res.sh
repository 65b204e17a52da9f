# Opens each support-library AAR into a folder of its own, puts its classes into target/classes
# (less its R classes, which aapt writes anew) and compiles all res/ folders into R and an apk.
set -e
cd target
rm -rf aar generated-sources/r && mkdir -p aar classes generated-sources/r
S="-S ../src/main/res" P=""
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar); mkdir -p "$d"; (cd "$d" && jar xf "../../$a")
  (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
find classes \( -name R.class -o -name 'R$*.class' \) -delete
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $S --extra-packages "${P#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
