#!/usr/bin/env python3
"""Builds src/main/assets/madani, the SQLite file that DatabaseHelper copies.

Data: the npm packages quran-json 3.1.2 (Arabic text, Urdu translation, surah names and types;
CC BY-SA 4.0) and quran-meta 6.0.17 (rukus, sajdas, parahs, revelation order; MIT). No tafseer or
word-by-word text is public here: those columns hold empty strings.
Run from the project's root: python3 scripts/build_database.py
"""
import json
import os
import re
import sqlite3
import subprocess
import tempfile

OUT = 'src/main/assets/madani'
DB_VERSION = 13  # DatabaseHelper.DB_VERSION

work = tempfile.mkdtemp()
subprocess.run(['npm', 'install', '--silent', '--prefix', work, 'quran-json@3.1.2', 'quran-meta@6.0.17'], check=True)
with open(os.path.join(work, 'node_modules/quran-json/dist/quran_ur.json'), encoding='utf-8') as f:
    surahs = json.load(f)
meta = json.loads(subprocess.run(
    ['node', '--input-type=module', '-e',
     'import {SurahList,RukuList,JuzList,SajdaList} from "quran-meta/hafs";'
     'console.log(JSON.stringify({SurahList,RukuList,JuzList,SajdaList}))'],
    cwd=work, check=True, capture_output=True, text=True).stdout)
ruku_starts = meta['RukuList'][1:]      # global ayah ids that start a ruku, then the 6237 end
juz_starts = meta['JuzList'][1:-1]      # first ayah id of each of the 30 parahs
sajdas = set(meta['SajdaList'])

DIACRITICS = re.compile('[\u064b-\u065f\u0670\u06d6-\u06ed\u08d3-\u08ff\u0640\u2009]')
ALEFS = re.compile('[\u0671\u0622\u0623\u0625]')


def plain(text):
    return ' '.join(ALEFS.sub('\u0627', DIACRITICS.sub('', text)).split())


if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.executescript('''
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE surah (Id INTEGER PRIMARY KEY, SurahNumber INTEGER, AyahCount INTEGER, RukuCount INTEGER,
  NameArabic TEXT, NameEnglish TEXT, NameMeaning TEXT, Type TEXT, RevelationOrder INTEGER);
CREATE TABLE ayah (Id INTEGER PRIMARY KEY, SurahNumber INTEGER, AyahNumber INTEGER,
  AyahTextMuhammadi TEXT, AyahTextQalam TEXT, AyahTextPdms TEXT, AyahTextPlain TEXT,
  Translation TEXT, Tafseer TEXT NOT NULL, Words TEXT NOT NULL, SurahName TEXT,
  Ruku INTEGER, Sajda INTEGER, ParahNumber INTEGER, RukuParahNumber INTEGER, RukuSurahNumber INTEGER);
''')
ayah_id = 0
for surah in surahs:
    number = surah['id']
    start, count, order, rukus = meta['SurahList'][number][:4]
    db.execute('INSERT INTO surah VALUES (?,?,?,?,?,?,?,?,?)',
               (number, number, count, rukus, surah['name'], surah['transliteration'],
                surah['translation'], surah['type'].capitalize(), order))
    for verse in surah['verses']:
        ayah_id += 1
        parah = sum(1 for s in juz_starts if s <= ayah_id)
        rukus_so_far = [s for s in ruku_starts if s <= ayah_id]
        ruku_surah = sum(1 for s in rukus_so_far if s >= start)
        ruku_parah = max(1, sum(1 for s in rukus_so_far if s >= juz_starts[parah - 1]))
        text = verse['text']
        db.execute('INSERT INTO ayah VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)',
                   (ayah_id, number, verse['id'], text, text, text, plain(text), verse['translation'],
                    '', '', surah['name'], int(ayah_id + 1 in ruku_starts), int(ayah_id in sajdas),
                    parah, ruku_parah, ruku_surah))
db.execute('PRAGMA user_version = %d' % DB_VERSION)
db.commit()
db.execute('VACUUM')
db.close()
print('%s: %d surahs, %d ayahs' % (OUT, len(surahs), ayah_id))
