# Unpacks each AAR that Maven copied to target/aars, puts its classes on the class path by unpacking
# its classes.jar into target/classes, and links src/main/res with the AARs' res through Debian's
# aapt: R.java for com.jaltevik and for each AAR package with resources, and target/resources.ap_.
set -e
cd target
mkdir -p classes generated-sources/r
packages=
res=
for aar in aars/*.aar; do
    dir=${aar%.aar}
    mkdir -p $dir
    (cd $dir && jar xf ../$(basename $aar))
    (cd classes && jar xf ../$dir/classes.jar)
    if [ -d $dir/res ]; then
        res="$res -S $dir/res"
    fi
    if [ -s $dir/R.txt ]; then
        packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages $(echo $packages | tr ' ' :) -J generated-sources/r -F resources.ap_
