#!/usr/bin/env python3
# Stand-in for the game's Parse backend, which can't be had here. It serves only what the app's
# ParseObject.saveEventually() calls: POST <server>classes/<Class> with the object's fields as JSON.
# Each object is kept in memory with its class and fields, printed, and answered as Parse does:
# 201 with a fresh objectId and createdAt. Run: python3 stubs/parse_server.py [port] (1337 by default,
# the port of res/values/strings.xml's parse_server).
import json, secrets, sys
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, HTTPServer

PREFIX = "/parse/classes/"
objects = []


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if not self.path.startswith(PREFIX) or "/" in self.path[len(PREFIX):]:
            self.send_error(404)
            return
        fields = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        saved = {"objectId": secrets.token_hex(5),
                 "createdAt": datetime.now(timezone.utc).isoformat(timespec="milliseconds").replace("+00:00", "Z")}
        objects.append({"className": self.path[len(PREFIX):], **fields, **saved})
        print(json.dumps(objects[-1], ensure_ascii=False), flush=True)
        body = json.dumps(saved).encode()
        self.send_response(201)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    HTTPServer(("localhost", int(sys.argv[1]) if len(sys.argv) > 1 else 1337), Handler).serve_forever()
