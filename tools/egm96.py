#!/usr/bin/env python3
"""Writes the asset EGM96.dat (the build puts it in target/assets), the geoid grid AppContainer loads (see unnamed/ClickListener.java:
721 rows 90N..90S by 1440 columns 0E eastward, centimetres, 16-bit big-endian), from the EGM96 15'
grid in Debian's proj-data package (/usr/share/proj/egm96_15.gtx: rows south to north from 90S,
columns from 180W, metres as 32-bit big-endian floats).
usage: tools/egm96.py /usr/share/proj/egm96_15.gtx target/assets/EGM96.dat"""
import struct, sys
d = open(sys.argv[1], 'rb').read()
lat0, lon0, dlat, dlon, rows, cols = struct.unpack('>4d2i', d[:40])
grid = struct.unpack('>%df' % (rows * cols), d[40:40 + 4 * rows * cols])
shift = int(round((0.0 - lon0) / dlon))  # column of 0E
out = bytearray()
for r in range(rows - 1, -1, -1):  # north first
    row = grid[r * cols:(r + 1) * cols]
    for c in range(cols):
        out += struct.pack('>h', int(round(row[(c + shift) % cols] * 100)))
open(sys.argv[2], 'wb').write(out)
