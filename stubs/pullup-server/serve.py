#!/usr/bin/env python3
# Stand-in for the vendor's pull-up feed server (www.calcvendor.example), which can't be had here.
# Serves the files under a folder (default: feed/ beside this script) by the URL's path, for any
# host, so the app reaches it as its HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort).
# Usage: python3 serve.py [port [folder]]    (default port 8089)
import http.server
import os
import sys
import urllib.parse

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
ROOT = os.path.abspath(sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "feed"))


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        path = os.path.normpath(os.path.join(ROOT, urllib.parse.urlsplit(self.path).path.lstrip("/")))
        if not path.startswith(ROOT + os.sep) or not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "text/xml; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


http.server.ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
