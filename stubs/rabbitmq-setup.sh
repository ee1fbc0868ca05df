#!/usr/bin/env bash
# Stand-in parking cloud's broker: starts Debian's rabbitmq-server if needed, then adds the vhosts, users and exchanges the app uses.
set -euo pipefail
DATA="${CLOUD_DATA:-$(dirname "$0")/server/cloud.json}"
val() { grep -o "\"$1\": *\"[^\"]*\"" "$DATA" | head -1 | sed 's/.*: *"\(.*\)"/\1/'; }
ids() { grep -o "\"$1\": *[0-9]*" "$DATA" | grep -o '[0-9]*$' | sort -un; }

if ! rabbitmqctl -q -t 5 status >/dev/null 2>&1; then
  rabbitmq-server -detached
  for i in $(seq 1 60); do rabbitmqctl -q -t 5 status >/dev/null 2>&1 && break; sleep 2; done
fi
rabbitmqctl -q await_startup

MQ_USER=$(val mqUser); MQ_PASS=$(val mqPassword); TALK=$(val mqvhost)
user() { rabbitmqctl -q add_user "$1" "$2" 2>/dev/null || rabbitmqctl -q change_password "$1" "$2"; }
vhost() { rabbitmqctl -s list_vhosts | grep -qx "$1" || rabbitmqctl -q add_vhost "$1"; }

user "$MQ_USER" "$MQ_PASS"
for v in / "$TALK"; do
  vhost "$v"
  rabbitmqctl -q set_permissions -p "$v" "$MQ_USER" '.*' '.*' '.*'
done
for c in $(ids companyId); do
  for k in record barrier; do
    rabbitmqctl -q eval "rabbit_exchange:declare(rabbit_misc:r(<<\"/\">>, exchange, <<\"exception.$k.$c\">>), fanout, true, false, false, [], <<\"setup\">>)." >/dev/null
  done
done
for p in $(ids parkId); do
  v="park_$p"
  vhost "$v"
  user "$v" "$(printf '%s' "$v" | md5sum | cut -d' ' -f1)"
  rabbitmqctl -q set_permissions -p "$v" "$v" '.*' '.*' '.*'
done
echo "rabbitmq-setup: vhosts $(rabbitmqctl -s list_vhosts | tr '\n' ' ')"
