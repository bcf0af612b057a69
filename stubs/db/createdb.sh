#!/bin/bash
# Stand-in for the commercial database's setup: creates a PostgreSQL database for the profiler
# tables and loads schema.sql into it.
#
# Usage: stubs/db/createdb.sh DBNAME USER PASSWORD
#
# Run as root on the machine of a local PostgreSQL server. Creates the login role USER if missing
# and sets its PASSWORD, drops DBNAME if it exists, creates it owned by USER and loads the schema
# as USER, so USER owns the tables. Reaches the server as its superuser postgres over the local
# socket (peer authentication).
set -euo pipefail

if [ $# -ne 3 ]; then
    echo "usage: $0 DBNAME USER PASSWORD" >&2
    exit 2
fi
db=$1
user=$2
pass=$3
schema=$(cd "$(dirname "$0")" && pwd)/schema.sql

cd /
pg() {
    runuser -u postgres -- psql -X -q -v ON_ERROR_STOP=1 -v db="$db" -v user="$user" -v pass="$pass" "$@"
}

pg -d postgres <<'EOF'
SET client_min_messages = warning;
SELECT format('CREATE ROLE %I', :'user')
    WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = :'user') \gexec
ALTER ROLE :"user" WITH LOGIN PASSWORD :'pass';
DROP DATABASE IF EXISTS :"db" WITH (FORCE);
CREATE DATABASE :"db" OWNER :"user";
EOF

{ echo 'SET ROLE :"user";'; cat "$schema"; } | pg -d "$db"
echo "Created database $db owned by $user."
