#!/usr/bin/env python3
"""Stand-in for the app's three web services (openexchangerates.org, financialmodelingprep.com,
news.google.com), because they cannot be reached here. Answers the four requests the app makes in
the services' own forms, computed from the request and a JSON data file:

  {"rates":  {"YYYY-MM-DD": {"EUR": 0.91, "XAU": 0.00049, ...}, ...},     # per USD, per day
   "metals": {"YYYY-MM-DD": {"GCUSD": 2050.3, "SIUSD": 23.1, ...}, ...},  # close per day
   "news":   [{"language": "en", "topic": "gold", "date": "YYYY-MM-DDTHH:MM:SSZ",
               "title": "...", "link": "https://...", "source": "Reuters"}, ...]}

Usage: python3 stand_in_server.py --data FILE --port 8089 --key KEY
Listens on 127.0.0.1 only; --port 0 takes a free port. Prints its base URL on stdout.
"""
import argparse, calendar, datetime, email.utils, json
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit
from xml.sax.saxutils import escape

# Words that put a news query on a topic (the app's queries in each of its languages).
TOPIC_WORDS = {
    'silver': ['silver', 'silber', 'серебр', 'срібл', '銀', 'perak', 'srebr', '은', 'prata', 'argent'],
    'gold': ['gold', 'золот', '金', 'emas', 'złot', '금', 'ouro', 'oro', "l'or"],
}


def oxr_error(status, message, description):
    return status, 'application/json', {'error': True, 'status': status, 'message': message,
                                         'description': description}


class Handler(BaseHTTPRequestHandler):
    data = {}
    key = ''

    def do_GET(self):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if url.path in ('/api/latest.json', '/api/time-series.json'):
            status, ctype, body = self.oxr(url.path, query)
        elif url.path.startswith('/api/v3/historical-price-full/'):
            status, ctype, body = self.fmp(url.path.rsplit('/', 1)[1], query)
        elif url.path == '/news/feeds':
            status, ctype, body = self.news(query)
        else:
            status, ctype, body = 404, 'text/plain', 'Not Found'
        raw = (body if isinstance(body, str) else json.dumps(body, ensure_ascii=False, indent=2)).encode()
        self.send_response(status)
        self.send_header('Content-Type', ctype + '; charset=utf-8')
        self.send_header('Content-Length', str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def oxr(self, path, query):
        app_id = query.get('app_id', '')
        if not app_id:
            return oxr_error(401, 'missing_app_id', 'No App ID provided. Please sign up at '
                             'https://openexchangerates.org/signup, or contact support@openexchangerates.org.')
        if app_id != self.key:
            return oxr_error(401, 'invalid_app_id', 'Invalid App ID provided - please sign up at '
                             'https://openexchangerates.org/signup, or contact support@openexchangerates.org.')
        rates = self.data.get('rates', {})
        answer = {'disclaimer': 'Stand-in data, not real rates.', 'license': 'Stand-in', 'base': 'USD'}
        if path == '/api/latest.json':
            day = max(rates)
            answer['timestamp'] = calendar.timegm(datetime.date.fromisoformat(day).timetuple())
            answer['rates'] = rates[day]
            return 200, 'application/json', answer
        try:
            start = datetime.date.fromisoformat(query['start'])
            end = datetime.date.fromisoformat(query['end'])
        except (KeyError, ValueError):
            return oxr_error(400, 'invalid_date_range', 'Invalid or missing start/end date (YYYY-MM-DD).')
        answer.update(start_date=str(start), end_date=str(end), rates={
            day: rates[day] for day in sorted(rates) if start <= datetime.date.fromisoformat(day) <= end})
        return 200, 'application/json', answer

    def fmp(self, symbol, query):
        if query.get('apikey', '') != self.key:
            return 401, 'application/json', {'Error Message': 'Invalid API KEY. Feel free to create a Free API '
                                             'Key or visit https://financialmodelingprep.com/faqs for more information.'}
        start = query.get('from', '0000-00-00')
        days = [(day, prices[symbol]) for day, prices in self.data.get('metals', {}).items()
                if symbol in prices and day >= start]
        if not days:
            return 200, 'application/json', {}
        historical = [{'date': day, 'close': close} for day, close in sorted(days, reverse=True)]
        return 200, 'application/json', {'symbol': symbol, 'historical': historical}

    def news(self, query):
        q = query.get('q', '').lower()
        language = query.get('hl', 'en')
        topic = next((t for t, words in TOPIC_WORDS.items() if any(w in q for w in words)), None)
        items = sorted((i for i in self.data.get('news', []) if i['language'] == language and i['topic'] == topic),
                       key=lambda i: i['date'], reverse=True)[:int(query.get('num', '10'))]
        entries = []
        for i in items:
            date = datetime.datetime.fromisoformat(i['date'].replace('Z', '+00:00'))
            link = 'https://news.google.com/news/url?sa=t&fd=R&url=' + i['link']
            entries.append(
                f"<item><title>{escape(i['title'])} - {escape(i['source'])}</title><link>{escape(link)}</link>"
                f"<guid isPermaLink=\"false\">{escape(i['link'])}</guid>"
                f"<pubDate>{email.utils.format_datetime(date, usegmt=True)}</pubDate>"
                f"<description>{escape(i['title'])}</description>"
                f"<source url=\"{escape(i['link'])}\">{escape(i['source'])}</source></item>")
        return 200, 'application/rss+xml', (
            f'<?xml version="1.0" encoding="UTF-8"?><rss version="2.0"><channel>'
            f'<title>{escape(query.get("q", ""))} - Google News</title><link>https://news.google.com/</link>'
            f'<language>{escape(language)}</language><description>Google News</description>'
            + ''.join(entries) + '</channel></rss>')

    def log_message(self, *args):
        pass


def main():
    parser = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    parser.add_argument('--data', required=True)
    parser.add_argument('--port', type=int, default=8089)
    parser.add_argument('--key', required=True, help='the one key both services accept')
    args = parser.parse_args()
    with open(args.data, encoding='utf-8') as f:
        Handler.data = json.load(f)
    Handler.key = args.key
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print(f'http://127.0.0.1:{server.server_address[1]}', flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
