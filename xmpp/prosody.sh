#!/usr/bin/env bash
# Starts (or stops) Debian's Prosody on loopback for the app's XMPP config block (app.xml of the
# stand-in back end: xmpp://127.0.0.1:5322, domain localhost), with in-band registration, which
# the push service uses for a new device, and offline storage of messages to a known account.
set -euo pipefail
dir=${CAMTALK_XMPP_DIR:-/tmp/camtalk-xmpp}
case "${1:-start}" in
  stop)
    [ -f "$dir/prosody.pid" ] && kill "$(cat "$dir/prosody.pid")" 2>/dev/null || true
    exit 0 ;;
esac
if (exec 3<>/dev/tcp/127.0.0.1/5322) 2>/dev/null; then
  exit 0
fi
mkdir -p "$dir/data"
cat > "$dir/prosody.cfg.lua" <<CFG
run_as_root = true
pidfile = "$dir/prosody.pid"
data_path = "$dir/data"
interfaces = { "127.0.0.1" }
c2s_ports = { 5322 }
modules_enabled = { "roster"; "saslauth"; "disco"; "register"; "ping"; "posix"; "offline"; }
modules_disabled = { "s2s"; }
allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
log = { info = "$dir/prosody.log"; error = "$dir/prosody.err" }
VirtualHost "localhost"
CFG
nohup prosody -F --config "$dir/prosody.cfg.lua" >"$dir/stdout.log" 2>&1 &
for _ in $(seq 1 50); do
  if (exec 3<>/dev/tcp/127.0.0.1/5322) 2>/dev/null; then
    exit 0
  fi
  sleep 0.2
done
echo "prosody did not start:" >&2
cat "$dir/stdout.log" "$dir/prosody.err" >&2 || true
exit 1
