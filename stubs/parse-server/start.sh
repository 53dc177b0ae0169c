#!/usr/bin/env bash
# Starts the real parse-server (npm) on a local PostgreSQL, both on loopback, in the background,
# for the parking SDK's Parse uploads: http://127.0.0.1:1337/parse/, app id "parker",
# client key "parker-client" (config.json). Needs Debian's postgresql, curl, node and npm.
set -euo pipefail
cd "$(dirname "$0")"
DATA=${PARSE_DATA:-/tmp/parker-parse}
PG=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
mkdir -p "$DATA"
if [ "$(id -u)" = 0 ]; then chown postgres "$DATA"; fi
[ -d "$DATA/pg" ] || as_pg "$PG/initdb" -D "$DATA/pg" -A trust -U postgres >/dev/null
as_pg "$PG/pg_ctl" status -D "$DATA/pg" >/dev/null ||
  as_pg "$PG/pg_ctl" start -w -D "$DATA/pg" -l "$DATA/pg/log" -o "-c listen_addresses=127.0.0.1 -p 54329 -k $DATA"
[ -d node_modules ] || npm ci --no-audit --no-fund
if ! curl -sf http://127.0.0.1:1337/parse/health >/dev/null; then
  nohup node_modules/.bin/parse-server config.json >"$DATA/parse-server.log" 2>&1 &
  for _ in $(seq 60); do curl -sf http://127.0.0.1:1337/parse/health >/dev/null && break; sleep 1; done
fi
curl -sf http://127.0.0.1:1337/parse/health && echo
