# Unpacks the AARs (their classes into target/classes, test-only ones into target/test-classes)
# and links src/main/res with every AAR's res/ through Debian's aapt, generating the R classes.
set -e
cd target
mkdir -p classes test-classes generated-sources/r aar
res=""
for f in test-aars/*.aar; do
  n=$(basename $f .aar)
  if [ ! -d aar/$n ] || [ $f -nt aar/$n ]; then
    mkdir -p aar/$n && (cd aar/$n && jar xf ../../$f)
  fi
  if [ ! -f aars/$n.aar ]; then
    [ -f aar/$n/classes.jar ] && (cd test-classes && jar xf ../aar/$n/classes.jar)
    continue
  fi
  [ -f aar/$n/classes.jar ] && (cd classes && jar xf ../aar/$n/classes.jar)
  if [ -d aar/$n/res ]; then
    python3 ../src/main/fixres.py aar/$n/res
    res="$res -S aar/$n/res"
  fi
done
pk=$(for m in aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' $m; done | sort -u | tr '\n' ':')
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages ${pk}ru.cloudpayments.sdk:com.horcrux.svg -F resources.ap_
