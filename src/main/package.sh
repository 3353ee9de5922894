# Packages the manifest and res into target/resources.ap_ under the ids that R.java fixes,
# and takes androidx.test:monitor's classes out of its AAR. $1: android-all's jar; $2: monitor's AAR.
set -e
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res
awk 'BEGIN { print "<resources>" }
  /final class/ { type = $5 }
  / int / { name = $4; if (type == "style") gsub(/_/, ".", name)
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, name, $6 }
  END { print "</resources>" }' src/main/java/com/bravoro/drivemvp/preview/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
cd target && jar xf "$2" classes.jar && mv classes.jar monitor.jar
