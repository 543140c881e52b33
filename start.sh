#!/usr/bin/env bash
# Starts "Interfaccia produzione Sputtering" in Equinox as the product com.pelladex.sputtering.product,
# with the stand-ins from stubs/: the PLC stand-in on 127.0.0.1:102 (hence root), DB2 pointed at
# H2 seeded from stubs/db2/erp.sql, the production database in a local H2 file, and a working copy
# of the sample vacuum folder. Everything the run keeps lies in RUN (default: ./run); preferences
# persist in RUN/workspace across restarts. Builds first when the bundles are missing.
set -euo pipefail
cd "$(dirname "$0")"
HERE=$PWD
RUN=$(mkdir -p "${RUN:-run}" && cd "${RUN:-run}" && pwd)
BUNDLES=$HERE/001_sputtering/target/bundles

[ -f 001_sputtering/target/com.pelladex.sputtering-1.0.0.jar ] || mvn -B -q install -DskipTests

# The PLC: data blocks in RUN/plc
java -cp stubs/target/classes com.pelladex.stubs.S7Server "$RUN/plc" &
PLC=$!
trap 'kill $PLC 2>/dev/null' EXIT INT TERM

# The ERP's DB2: a fresh copy of the seeded stand-in at every start
rm -f "$RUN"/erp.*.db
java -cp "$BUNDLES"/h2-*.jar org.h2.tools.RunScript -url "jdbc:h2:$RUN/erp;MODE=DB2" -user erp -script stubs/db2/erp.sql

# The vacuum plant's shared folder
[ -d "$RUN/vacuum" ] || cp -r stubs/vacuum "$RUN/vacuum"

# First start: the preferences point at the stand-ins
PREFS=$RUN/workspace/.metadata/.plugins/org.eclipse.core.runtime/.settings/com.pelladex.sputtering.data.prefs
if [ ! -f "$PREFS" ]; then
	mkdir -p "$(dirname "$PREFS")"
	printf 'eclipse.preferences.version=1\nplcServer=127.0.0.1\nplcRack=0\nplcSlot=2\nvacuumPath=%s\nstickNo=10\nstoreProd=false\n' "$RUN/vacuum" > "$PREFS"
fi

# config.ini: every bundle, the start levels that e4 and declarative services need
mkdir -p "$RUN/configuration"
{
	printf 'osgi.bundles.defaultStartLevel=4\neclipse.product=com.pelladex.sputtering.product\nosgi.bundles='
	sep=
	for j in "$BUNDLES"/*.jar "$HERE"/001_sputtering/target/com.pelladex.sputtering-1.0.0.jar; do
		case $(basename "$j") in
			org.eclipse.osgi-*) continue ;;
			org.eclipse.equinox.common-*|org.apache.felix.scr-*) flag=@2:start ;;
			org.eclipse.core.runtime-*) flag=@start ;;
			*) flag= ;;
		esac
		printf '%sreference\\:file\\:%s%s' "$sep" "$j" "$flag"
		sep=,
	done
	printf '\n'
} > "$RUN/configuration/config.ini"

java -Dpelladex.db.DB2.driver=org.h2.Driver -Dpelladex.db.DB2.url="jdbc:h2:$RUN/erp;MODE=DB2" -Dpelladex.db.DB2.user=erp \
	-Dpelladex.db.PROD.driver=org.h2.Driver -Dpelladex.db.PROD.url="jdbc:h2:$RUN/produzione" -Dpelladex.db.PROD.user=prod \
	-Dpelladex.preferences.key='PLACEHOLDER_KEY!' \
	-jar "$BUNDLES"/org.eclipse.osgi-*.jar -configuration "$RUN/configuration" -data "$RUN/workspace" \
	-product com.pelladex.sputtering.product -clean -consoleLog "$@"
