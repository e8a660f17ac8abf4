# Unpacks the AAR dependencies and makes R and the resource apk with aapt (run by Maven; $1 is the build folder).
set -e
T=$1; mkdir -p $T/generated-sources/r
rm -rf $T/aar; for a in $T/aar-files/*.aar; do n=$(basename $a .aar); mkdir -p $T/aar/$n; (cd $T/aar/$n && unzip -qo $a classes.jar "res/*" AndroidManifest.xml 2>/dev/null || true); done
mkdir -p $T/aar-classes; for j in $T/aar/*/classes.jar; do (cd $T/aar-classes && unzip -qoDD $j -x 'META-INF/*' ; unzip -qoDD $j 'META-INF/*.kotlin_module' 2>/dev/null || true); done
pk=$(for m in $T/aar/*/AndroidManifest.xml; do d=$(dirname $m); [ -d $d/res ] || continue; sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1; done | sort -u | paste -sd: -)
S=""; for d in $T/aar/*/res; do S="$S -S $d"; done
aapt package -f -m --auto-add-overlay --non-constant-id -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages $pk -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.telnovel.android\n' "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
javac -nowarn -d $T/aar-classes $(find $T/generated-sources/r -name R.java)
for a in $T/test-aar-files/*.aar; do (cd $T/test-classes && unzip -qo $a classes.jar -d $T/test-aar && unzip -qoDD $T/test-aar/classes.jar -x 'META-INF/*'); done
