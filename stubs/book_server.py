#!/usr/bin/env python3
# Stand-in for the app's book server (BooksBaseApiService / AdvApiService), for tests and the start command.
# Standard library only. Usage: python3 book_server.py [PORT]  (default 8765, binds 127.0.0.1).
# Answers are computed from the request and catalogue.json beside this file; state is kept in memory.
# Endpoints are matched by their last path segment, so any base path (e.g. /book_base/) works.
# Purchase: every order is unpaid ("no_results") and has no saving bought until a test calls
#   /test/set_order.php?order_id=..&state=confirmed   /test/buy_saving.php?order_id=..
# Other test-only calls: /test/set_version.php?version_code=..&min_version_code=..[&msg=..&url=..],
#   /test/set_deeplink.php?id=.., /test/set_adv.php?<AdvTypeModel field>=.., /test/reset.php
# A version_code of "" in the catalogue means "the requesting app's own version" (no update offered).
import hashlib, json, os, struct, sys, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

CAT = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'catalogue.json'), encoding='utf-8'))
FIELDS = ['id', 'url', 'title', 'rate', 'description', 'series', 'reader', 'time', 'image', 'url_hash', 'bid',
          'author', 'category_id', 'forbidden', 'litres_id', 'litres_url', 'litres_name', 'litres_author']


def make_books():
    g, books = CAT['generated'], []
    for i in range(g['count']):
        n = i + 1
        books.append({'id': str(g['first_id'] + i), 'category_id': g['category_id'], 'title': '%s %d' % (g['title'], n),
                      'author': g['authors'][i % len(g['authors'])], 'reader': g['readers'][i % len(g['readers'])],
                      'series': g['series'] if n % g['series_every'] == 0 else '',
                      'description': 'Part %d of the voyage.' % n, 'time': '0%d:%02d:00' % (1 + i % 9, i)})
    books += CAT['books']
    for b in books:
        b.setdefault('url', '/book/%s' % b['id'])
        b.setdefault('url_hash', hashlib.md5(b['url'].encode()).hexdigest())
        b.setdefault('rate', str(3 + int(b['id']) % 3))
        b.setdefault('bid', b['id'])
        b.setdefault('forbidden', '0')
    return books


BOOKS = make_books()
MP3 = b'\xff\xfb\x90\x64' + b'\0' * 413  # one silent MPEG-1 layer III frame
PNG = b'\x89PNG\r\n\x1a\n' + b''.join(struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
                                      for t, d in [(b'IHDR', struct.pack('>IIBBBBB', 1, 1, 8, 2, 0, 0, 0)),
                                                   (b'IDAT', zlib.compress(b'\0\x80\x80\x80')), (b'IEND', b'')])
lock = threading.Lock()
state = {}


def reset():
    with lock:
        state.update(orders={}, saved={}, version=dict(CAT['version']), deeplink=CAT['deeplink_book'], adv=dict(CAT['adv']))


reset()


def book_json(b, base):
    out = {f: b.get(f, '') for f in FIELDS}
    out['url'], out['image'] = base + b['url'], b.get('image') or '%s/img/%s.png' % (base, b['id'])
    return out


def find(key, value):
    return next((b for b in BOOKS if value and b[key] == value), None)


class Handler(BaseHTTPRequestHandler):
    def send(self, body, ctype='application/json; charset=utf-8', code=200):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode()
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        u = urlsplit(self.path)
        qs = parse_qs(u.query, keep_blank_values=True)
        q = lambda k, d='': qs.get(k, [d])[0]
        name, base = u.path.rstrip('/').rsplit('/', 1)[-1], 'http://' + self.headers.get('Host', '127.0.0.1:%d' % PORT)
        if '/media/' in u.path:
            return self.send(MP3, 'audio/mpeg')
        if '/img/' in u.path:
            return self.send(PNG, 'image/png')
        if u.path.startswith('/test/'):
            with lock:
                if name == 'set_order.php':
                    state['orders'][q('order_id')] = q('state', 'confirmed')
                elif name == 'buy_saving.php':
                    state['saved'].setdefault(q('order_id'), [''])
                elif name == 'set_version.php':
                    state['version'].update({k: v[0] for k, v in qs.items() if k in state['version']})
                elif name == 'set_deeplink.php':
                    state['deeplink'] = q('id')
                elif name == 'set_adv.php':
                    adv = state['adv']
                    for k, v in qs.items():
                        if k in adv:
                            adv[k] = v[0] == 'true' if isinstance(adv[k], bool) else type(adv[k])(v[0])
                elif name != 'reset.php':
                    return self.send({'error': 'unknown test call'}, code=404)
            if name == 'reset.php':
                reset()
            return self.send('ok')
        if name == 'get_categories.php':
            return self.send(CAT['categories'])
        if name == 'get_books.php':
            books = BOOKS
            if q('category_id'):
                books = [b for b in books if b['category_id'] == q('category_id')]
            for key in ('author', 'reader', 'series'):
                if q(key):
                    books = [b for b in books if q(key).lower() in b[key].lower()]
            words = q('title').lower().split()
            books = [b for b in books if all(w in b['title'].lower() for w in words)]
            try:
                start, size = max(0, int(q('start_position', '0'))), int(q('load_size', '-1'))
            except ValueError:
                return self.send({'error': 'bad paging'}, code=400)
            books = books[start:] if size < 0 else books[start:start + size]
            return self.send([book_json(b, base) for b in books])
        if name in ('get_book.php', 'get_deeplink_book.php'):
            b = find('id', q('id') if name == 'get_book.php' else state['deeplink'])
            return self.send(book_json(b, base) if b else {f: '' for f in FIELDS})
        if name == 'get_playlist.php':
            b = find('url_hash', q('url_hash'))
            return self.send([{'track_number': str(n), 'title': '%s, chapter %d' % (b['title'], n),
                               'mp3_hash': '%s/media/%s_%d.mp3' % (base, b['url_hash'], n), 'time': '00:%02d:00' % (10 + n)}
                              for n in range(1, CAT['tracks_per_book'] + 1)] if b else [])
        if name == 'get_order_state.php':
            return self.send(state['orders'].get(q('order_id'), 'no_results'))
        if name in ('get_saved_books.php', 'add_saving_book.php'):
            with lock:
                saved = state['saved'].get(q('order_id'))
                if name == 'add_saving_book.php' and saved is not None and find('url_hash', q('url_hash')) \
                        and q('url_hash') not in saved:
                    saved.append(q('url_hash'))
                return self.send(list(saved or []))
        if name == 'get_version.php':
            v = dict(state['version'])
            v['version_code'] = v['version_code'] or q('version_code') or '0'
            return self.send(v)
        if name == 'get_adv_type_2506.php':
            return self.send(state['adv'])
        if name == 'get_myTarget_conf.php':
            return self.send(CAT['mytarget_conf'])
        self.send({'error': 'unknown endpoint'}, code=404)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = ThreadingHTTPServer(('127.0.0.1', PORT), Handler)
    print('listening on %d' % PORT, flush=True)
    server.serve_forever()
