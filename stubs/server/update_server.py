#!/usr/bin/env python3
"""Stand-in for the app's update server, Python 3 standard library only.

Start: python3 stubs/server/update_server.py <port> [<data dir>]
Port 0 takes a free port; the data dir defaults to data/ beside this file (tests that vote can
pass a copy). It binds 127.0.0.1 and prints the bound port as the first line of stdout. Point
the app at it with the "updateURL" preference set to http://127.0.0.1:<port>/ .

Endpoints (POST, any path prefix):
  JSON_updateAll_v100.php, JSON_quickUpdate_v100.php  body {"div":..,"league":"389124",<kind>ID_<league>:..}
      For every max-update-id key the app posted (only the kinds of its div, only leagues whose
      digit is in "league"), the records with a greater update_id.
  LALIGA_/PREMIER_/MLS_pronosticosVote_v100.php, FLM_JSON_pronosticosVote_v410.php
      ?div=1&input=<matchId>-<vote>[-<matchId>-<vote>...]  adds the votes (1 local, 2 draw,
      other visita) to prono.txt under a new update_id; replies {}.

Data: data/<league>/<table>.txt (league = premier, lmx, laliga, mls, ucl, wcp, pdei), read at
every request, so edits are published at the next sync. One record per line, fields joined by
'|' in the order the protocol sends them; '#' lines and blank lines are skipped. A record with
the wrong width, a non-number where the app parses one, an empty last field (lists other than
matches/PDEI) or a reset command in a developer message is skipped with a warning on stderr.
  matches/asc_matches/cpa_matches/fem_matches  update_id|match_id|team_a|team_b|dateandtime|TVchn|jornada
  results/asc_/cpa_/fem_results  f0|f1|update_id|match_id|goals_a|goals_b|penales_a|penales_b|
      amarillas_a|b|rojas_a|b|esquina_a|b|tiros_a|b|al_arco_a|b|offside_a|b|faltas_a|b|posecion_a|b|
      inProgress|statusDateTime|vURL   (f0, f1 unused; vURL "0" = none). A result is sent only
      when its match is in the matches file (the app has it then, or gets it in the same reply).
  events/cpa_events  eventEntry|update_id|match_id|person_id|event|eventTime
  lineup  update_id|indexNo|match_id|person_id      players  indexNo|update_id|team|position|person
  prono   update_id|match_id|local|draw|visita      xfers    update_id|person_id|currentTeam|newTeam|status
  devmsgs update_id|myIndex|dateandtime|category|message|status   (message "Spanish [english] English")
  jornadas/asc_/cpa_/fem_jornadas  update_id|jornada|details: the whole list is sent (it replaces
      the app's table) when the app has no matches of that division yet, or when the newest
      jornadas update_id, capped at the newest match update_id, is above the app's matches id
      (so a changed list goes out with the next changed match).
  pdei/matches  the 29 PDEI fields; pdei/events  eventEntry|update_id|match_id|person_id|event|
      eventTime|local (1 home, 0 away); pdei/members  indexNo|update_id|person
Dates: a field "+N HH:MM" / "-N HH:MM" / "0 HH:MM" is N days from today at HH:MM, and "now-M" /
"now+M" is M minutes from now (rounded down to 5 minutes); both become "yyyy-MM-dd HH:mm:ss" in the
league's zone when served. Minutes 39 and 49 are the app's "date/time unknown" marks.
Never sent: NEWURL, TEAMS, DESCENSO, NEWCHAMP*, APPVER (the app keeps its bundled teams).
"""
import json
import os
import re
import sys
import threading
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

try:
    from zoneinfo import ZoneInfo
except ImportError:  # Python < 3.9: local time
    ZoneInfo = None

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
LEAGUES = {"premier": "1", "lmx": "2", "laliga": "3", "mls": "4", "ucl": "8", "wcp": "9"}
ZONES = {"premier": "America/Los_Angeles", "lmx": "America/Mexico_City", "laliga": "Europe/Madrid",
         "mls": "America/Los_Angeles", "ucl": "America/Los_Angeles", "wcp": "America/Los_Angeles",
         "pdei": "America/Mexico_City"}
# request key prefix -> file, flag, data key, width, update_id index, fields that must be ints
RES_INTS = tuple(range(2, 25))
KINDS = {
    "mID_": ("matches", "B_MTCH", "MATCHES", 7, 0, (0, 1, 6)),
    "resID_": ("results", "B_RES", "RESULTS", 27, 2, RES_INTS),
    "eventID_": ("events", "B_MTCHEV", "MATCHEVENTS", 6, 1, (0, 1, 2, 3)),
    "lineupID_": ("lineup", "B_LINEUP", "LINEUP", 4, 0, (0, 1, 2, 3)),
    "plyrsID_": ("players", "B_MEMBERS", "TMMEMBERS", 5, 1, (0, 1)),
    "mID_asc_": ("asc_matches", "B_AMTCH", "ASCENSOMATCHES", 7, 0, (0, 1, 6)),
    "resID_asc_": ("asc_results", "B_ARES", "ASCENSORESULTS", 27, 2, RES_INTS),
    "mID_cpa_": ("cpa_matches", "B_CMMTCH", "CMMATCHES", 7, 0, (0, 1, 6)),
    "resID_cpa_": ("cpa_results", "B_CRES", "COPARESULTS", 27, 2, RES_INTS),
    "eventID_cpa_": ("cpa_events", "B_CMMTCHEV", "CMMATCHEVENTS", 6, 1, (0, 1, 2, 3)),
    "mID_fem_": ("fem_matches", "B_MTCHLF", "MATCHESLF", 7, 0, (0, 1, 6)),
    "resID_fem_": ("fem_results", "B_RESLF", "RESULTSLF", 27, 2, RES_INTS),
    "prono_": ("prono", "B_PRONO", "PRONO", 5, 0, (0, 1, 2, 3, 4)),
    "devMsg_": ("devmsgs", "B_DVMSG", "DEVMSGS", 6, 0, (0, 1, 5)),
    "xfers_": ("xfers", "B_XFERS", "XFERS", 5, 0, (0, 1, 4)),
    "resID_pDeI": ("matches", "B_PDEI", "PDEI", 29, 0, (0, 1, 27)),
    "eventID_pDeI": ("events", "B_PDEIEVENTS", "PDEIEVENTS", 7, 1, (0, 1, 2, 3, 6)),
    "plyrsID_pDeI": ("members", "B_PDEIMEMBERS", "PDEIMEMBERS", 3, 1, (0, 1)),
}
JORNADAS = {"mID_": ("jornadas", "JORNADAS"), "mID_asc_": ("asc_jornadas", "AJORNADAS"),
            "mID_cpa_": ("cpa_jornadas", "COPAJORNADAS"), "mID_fem_": ("fem_jornadas", "JORNADASLF")}
DIV_KINDS = {1: ("mID_", "resID_", "eventID_", "lineupID_", "plyrsID_"),
             2: ("mID_asc_", "resID_asc_"), 3: ("mID_cpa_", "resID_cpa_", "eventID_cpa_", "plyrsID_"),
             4: ("mID_fem_", "resID_fem_"), 99: ()}
ALWAYS = ("resID_", "resID_asc_", "resID_cpa_", "resID_fem_", "resID_pDeI")  # flag even when empty
TRAILING = ("mID_", "mID_asc_", "mID_cpa_", "mID_fem_", "resID_pDeI")  # one trailing '|'
VOTES = {"LALIGA_pronosticosVote_v100.php": "laliga", "PREMIER_pronosticosVote_v100.php": "premier",
         "MLS_pronosticosVote_v100.php": "mls", "FLM_JSON_pronosticosVote_v410.php": "lmx"}
vote_lock = threading.Lock()


def warn(msg):
    print("update_server: " + msg, file=sys.stderr, flush=True)


def now_in(league):
    try:
        return datetime.now(ZoneInfo(ZONES[league]))
    except Exception:
        return datetime.now()


def to_date(field, now):
    m = re.fullmatch(r"([+-]?\d+) (\d{1,2}):(\d{2})", field)
    if m:
        d = now + timedelta(days=int(m.group(1)))
        return d.strftime("%Y-%m-%d ") + "%02d:%s:00" % (int(m.group(2)), m.group(3))
    m = re.fullmatch(r"now([+-]\d+)", field)
    if m:
        d = now + timedelta(minutes=int(m.group(1)))
        return d.replace(minute=d.minute - d.minute % 5, second=0).strftime("%Y-%m-%d %H:%M:%S")
    return field


def is_int(s):
    return re.fullmatch(r"-?\d+", s) is not None


def read_lines(path):
    try:
        with open(path, encoding="utf-8") as f:
            return f.read().splitlines()
    except OSError:
        return []


def load(league, name, width, ints, last_needed=False, now=None):
    """Valid records of data/<league>/<name>.txt as field lists, dates resolved."""
    recs = []
    for line in read_lines(os.path.join(DATA, league, name + ".txt")):
        if not line.strip() or line.startswith("#"):
            continue
        f = [to_date(x, now) for x in line.split("|")] if now else line.split("|")
        bad = len(f) != width or any(not is_int(f[i]) for i in ints) or (last_needed and not f[-1])
        if name == "devmsgs" and ("Reactualizar" in line or "NewSeason" in line):
            bad = True
        if bad:
            warn("skipped %s/%s.txt: %s" % (league, name, line))
        else:
            recs.append(f)
    return recs


def league_reply(league, wanted, req):
    """wanted: request key prefix -> id the app posted."""
    now = now_in(league)
    out, known = {}, {}
    for prefix in sorted(wanted, key=lambda p: not p.startswith("mID")):  # matches first
        name, flag, key, width, uid, ints = KINDS[prefix]
        recs = load(league, name, width, ints, prefix not in TRAILING, now)
        new = [r for r in recs if int(r[uid]) > wanted[prefix]]
        if prefix in JORNADAS:
            # match ids the app has after this reply: already had, or sent now
            known[prefix] = {int(r[1]) for r in recs}
            jname, jkey = JORNADAS[prefix]
            jrecs = load(league, jname, 3, (0, 1), True)
            top = max([int(r[0]) for r in recs] or [0])
            if jrecs and (wanted[prefix] == 0 or min(max(int(r[0]) for r in jrecs), top) > wanted[prefix]):
                out[jkey] = "|".join(r[1] + "|" + r[2] for r in jrecs)
        if prefix.startswith("resID_") and league != "pdei":
            have = known.get("mID_" + prefix[6:], set())
            for r in [r for r in new if int(r[3]) not in have]:
                warn("held back %s result of match %s: no such match" % (league, r[3]))
                new.remove(r)
        if new or prefix in ALWAYS:
            out[flag] = True
            out[key] = "|".join("|".join(r) for r in new) + ("|" if new and prefix in TRAILING else "")
    return out


def sync_reply(req):
    div = int(req.get("div", 100))
    digits = str(req.get("league", ""))
    kinds = None if div == 100 else DIV_KINDS.get(div, ())
    reply = {"dummy": 0}
    for league, digit in LEAGUES.items():
        wanted = {p: int(req[p + league]) for p in KINDS
                  if p.endswith("_") and p + league in req and (kinds is None or p in kinds)}
        if digit in digits and wanted:
            reply[league] = league_reply(league, wanted, req)
    if div in (100, 99):
        wanted = {p: int(req[p]) for p in KINDS if p.endswith("pDeI") and p in req}
        if wanted:
            reply["pDeI"] = league_reply("pdei", wanted, req)
    return reply


def vote(league, query):
    nums = (parse_qs(query).get("input") or [""])[0].split("-")
    votes = [(nums[i], nums[i + 1]) for i in range(0, len(nums) - 1, 2)
             if is_int(nums[i]) and is_int(nums[i + 1]) and nums[i + 1] != "0"]
    path = os.path.join(DATA, league, "prono.txt")
    if not votes or not os.path.isdir(os.path.dirname(path)):
        return
    with vote_lock:
        lines = read_lines(path)
        recs = {l.split("|")[1]: i for i, l in enumerate(lines)
                if l.strip() and not l.startswith("#") and len(l.split("|")) == 5}
        uid = str(max([int(lines[i].split("|")[0]) for i in recs.values()] or [0]) + 1)
        for mid, v in votes:
            if mid not in recs:
                recs[mid] = len(lines)
                lines.append("0|%s|0|0|0" % mid)
            f = lines[recs[mid]].split("|")
            col = 2 if v == "1" else 3 if v == "2" else 4
            f[col] = str(int(f[col]) + 1)
            f[0] = uid
            lines[recs[mid]] = "|".join(f)
        with open(path + ".tmp", "w", encoding="utf-8") as f:
            f.write("\n".join(lines) + "\n")
        os.replace(path + ".tmp", path)


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send_json(self, code, obj):
        body = json.dumps(obj).encode("ascii")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        url = urlsplit(self.path)
        name = url.path.rsplit("/", 1)[-1]
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            if name in ("JSON_updateAll_v100.php", "JSON_quickUpdate_v100.php"):
                self.send_json(200, sync_reply(json.loads(body or b"{}")))
            elif name in VOTES:
                vote(VOTES[name], url.query)
                self.send_json(200, {})
            else:
                self.send_json(404, {})
        except Exception as e:
            warn("%s: %r" % (name, e))
            self.send_json(400, {})


def main():
    global DATA
    if len(sys.argv) > 2:
        DATA = os.path.abspath(sys.argv[2])
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    server.daemon_threads = True
    print(server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == "__main__":
    main()
