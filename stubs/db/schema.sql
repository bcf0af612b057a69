-- Stand-in for the commercial database's profiler tables, source view, version view and
-- DBMS_PROFILER package, as a PostgreSQL schema. Loaded by createdb.sh; holds no rows.

-- One row per profiler run.
CREATE TABLE PLSQL_PROFILER_RUNS (
    RUNID          integer PRIMARY KEY,
    RUN_DATE       timestamp,
    RUN_COMMENT    varchar,
    RUN_TOTAL_TIME bigint
);

-- One row per program unit profiled in a run.
CREATE TABLE PLSQL_PROFILER_UNITS (
    RUNID          integer,
    UNIT_NUMBER    integer,
    UNIT_TYPE      varchar,
    UNIT_OWNER     varchar,
    UNIT_NAME      varchar,
    UNIT_TIMESTAMP timestamp,
    TOTAL_TIME     bigint,
    PRIMARY KEY (RUNID, UNIT_NUMBER)
);

-- One row per source line of a unit in a run. The line column is named "LINE#"; the driver
-- stand-in quotes the project's unquoted LINE# to match.
CREATE TABLE PLSQL_PROFILER_DATA (
    RUNID       integer,
    UNIT_NUMBER integer,
    "LINE#"     integer,
    TOTAL_OCCUR bigint,
    TOTAL_TIME  bigint,
    MIN_TIME    bigint,
    MAX_TIME    bigint,
    PRIMARY KEY (RUNID, UNIT_NUMBER, "LINE#")
);

-- Source text of stored program units, one row per line.
CREATE TABLE ALL_SOURCE (
    OWNER varchar,
    NAME  varchar,
    TYPE  varchar,
    LINE  integer,
    TEXT  text,
    PRIMARY KEY (OWNER, NAME, TYPE, LINE)
);

-- The running server's own product name, version and release status.
CREATE SCHEMA SYS;
CREATE VIEW SYS.PRODUCT_COMPONENT_VERSION AS
    SELECT split_part(version(), ' ', 1) AS PRODUCT,
           current_setting('server_version') AS VERSION,
           coalesce(substring(current_setting('server_version') from '(devel|alpha|beta|rc)'),
                    'Production') AS STATUS;

-- Version of the profiler data format above, as two OUT parameters: a function, so that
-- {call DBMS_PROFILER.GET_VERSION (?, ?)} works through the JDBC escape.
CREATE SCHEMA DBMS_PROFILER;
CREATE FUNCTION DBMS_PROFILER.GET_VERSION(OUT MAJOR integer, OUT MINOR integer)
    LANGUAGE sql IMMUTABLE
    AS 'SELECT 2, 0';
