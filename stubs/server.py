#!/usr/bin/env python3
"""Stand-in for the content server behind media-host.example and media.example, which can't be had here.

Answers the app's form-encoded POSTs from catalog.json beside this file, filtered by what the app
sends, with JSON arrays holding the keys that the app reads, and serves one placeholder image for
every logo and cover. Listens on 127.0.0.1:80, since the app's URLs carry no port; the hosts file
beside this file points both names at this machine. Start it with: python3 stubs/server.py
"""
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "catalog.json"), encoding="utf-8") as f:
    CATALOG = json.load(f)
with open(os.path.join(HERE, "placeholder.png"), "rb") as f:
    PLACEHOLDER = f.read()

LIVE_KEYS = ["iptv_id", "iptv_name_channel", "iptv_logo"]
MOVIE_KEYS = ["movie_id", "movie_title", "movie_story", "movie_cover"]
SERIES_KEYS = ["series_id", "series_title", "series_story", "series_cover"]
EPISODE_KEYS = ["episode_id", "episode_number", "episode_title", "episode_cover"]


def rows(items, keys):
    return [{k: item[k] for k in keys} for item in items]


def streams(items):
    return [{"stream_url": item["stream"]} for item in items]


def episodes():
    return [e for s in CATALOG["series"] for e in s["episodes"]]


# Each path gives the reply for the posted form fields.
ROUTES = {
    "/live2.php": lambda p: rows([c for c in CATALOG["live"] if c["category"] == p("TxtCategory")], LIVE_KEYS),
    "/movie2.php": lambda p: rows([m for m in CATALOG["movies"] if m["category"] == p("TxtCategory")], MOVIE_KEYS),
    "/series2.php": lambda p: rows([s for s in CATALOG["series"] if s["category"] == p("TxtCategory")], SERIES_KEYS),
    "/series_details2.php": lambda p: rows(
        [e for s in CATALOG["series"] if s["series_id"] == p("TxtSID") for e in s["episodes"]], EPISODE_KEYS),
    "/live_play2.php": lambda p: streams([c for c in CATALOG["live"] if c["iptv_id"] == p("TxtLiveID")]),
    "/movie_play2.php": lambda p: streams([m for m in CATALOG["movies"] if m["movie_id"] == p("TxtMovieID")]),
    "/series_play2.php": lambda p: streams([e for e in episodes()
                                            if e["episode_id"] == p("TxtEpID") and e["episode_number"] == p("TxtEpNumber")]),
}


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body, content_type):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        if self.path == "/placeholder.png":
            self.reply(200, PLACEHOLDER, "image/png")
        else:
            self.reply(404, b"not found", "text/plain")

    def do_POST(self):
        route = ROUTES.get(self.path)
        length = int(self.headers.get("Content-Length", 0))
        form = parse_qs(self.rfile.read(length).decode("utf-8"))
        if route is None:
            self.reply(404, b"not found", "text/plain")
            return
        result = route(lambda name: form.get(name, [None])[0])
        self.reply(200, json.dumps(result, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", 80), Handler).serve_forever()
