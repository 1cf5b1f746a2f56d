#!/usr/bin/env python3
"""Writes the placeholder PNGs of src/main/res: one solid shape each (circle or rounded square)
on a transparent background, in colours that tell things and a control's states apart.
No real art.  Standard library only (zlib + struct).

    python3 tools/make_placeholders.py [res dir, default src/main/res]
"""
import colorsys, os, struct, sys, zlib

RES = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'res')

CIRCLE, SQUARE, FULL, RECT = 'circle', 'square', 'full', 'rect'
# FULL: rounded square filling the picture; RECT: the whole picture (a background)


def rgb(h):
    h = h.lstrip('#')
    return tuple(int(h[i:i + 2], 16) for i in (0, 2, 4))


def hsl(hue, sat, light):
    r, g, b = colorsys.hls_to_rgb(hue % 1.0, light, sat)
    return int(r * 255 + .5), int(g * 255 + .5), int(b * 255 + .5)


def coverage(shape, x, y, w, h):
    """1 if the point (pixel units) lies inside the shape, else 0."""
    if shape == RECT:
        return True
    if shape == CIRCLE:
        r = min(w, h) * 0.42
        return (x - w / 2) ** 2 + (y - h / 2) ** 2 <= r * r
    inset = 0 if shape == FULL else min(w, h) * 0.1
    rad = min(w, h) * (0.08 if shape == FULL else 0.2)
    x0, y0, x1, y1 = inset, inset, w - inset, h - inset
    if not (x0 <= x <= x1 and y0 <= y <= y1):
        return False
    cx = min(max(x, x0 + rad), x1 - rad)
    cy = min(max(y, y0 + rad), y1 - rad)
    return (x - cx) ** 2 + (y - cy) ** 2 <= rad * rad


def png(path, w, h, shape, color):
    ss = 3   # 3x3 samples per pixel for smooth edges
    rows = []
    for py in range(h):
        row = bytearray([0])   # filter type 0
        for px in range(w):
            n = sum(coverage(shape, px + (i + .5) / ss, py + (j + .5) / ss, w, h)
                    for i in range(ss) for j in range(ss))
            row += bytes(color) + bytes([round(255 * n / (ss * ss))])
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)

    data = (b'\x89PNG\r\n\x1a\n'
            + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(rows), 9))
            + chunk(b'IEND', b''))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


# (folder, name, size, shape, colour)
SMALL, ICON, PIC = 24, 48, 96   # pixels; no density folder, so 1 px = 1 dp
ITEMS = [
    # launcher and splash
    ('mipmap', 'ic_launcher', PIC, SQUARE, rgb('#5468FF')),
    ('mipmap', 'ic_launcher_round', PIC, CIRCLE, rgb('#5468FF')),
    ('mipmap', 'icon_splash', PIC, CIRCLE, rgb('#5468FF')),
    # avatar: none chosen yet; the "add picture" cell of the feedback grid
    ('mipmap', 'icon_default_header', PIC, CIRCLE, rgb('#ADB4BB')),
    ('mipmap', 'icon_add_pic', PIC, SQUARE, rgb('#D6D9DD')),
    # picture picker check mark: checked (blue circle) / not checked (grey circle)
    ('drawable', 'icon_checkbox_big_checked', ICON, CIRCLE, rgb('#5468FF')),
    ('drawable', 'icon_checkbox_big_normal', ICON, CIRCLE, rgb('#D6D9DD')),
    # favourite star: collected (orange circle) / not collected (grey square)
    ('drawable', 'icon_collection', ICON, CIRCLE, rgb('#FE8E19')),
    ('drawable', 'icon_uncollection', ICON, SQUARE, rgb('#BDC2CA')),
    # headword language: Chinese (red) / Italian (green)
    ('drawable', 'icon_cn', ICON, SQUARE, rgb('#D2232C')),
    ('drawable', 'icon_it', ICON, SQUARE, rgb('#1E9A4B')),
    # interface language switch on home: Chinese (red) / Italian (green)
    ('drawable', 'icon_global_language_cn', ICON, CIRCLE, rgb('#D2232C')),
    ('drawable', 'icon_global_language_ita', ICON, CIRCLE, rgb('#1E9A4B')),
    # avatar tabs: female circle, male square; blue when not selected, white on the blue selected tab
    ('drawable', 'icon_female_blue', ICON, CIRCLE, rgb('#5468FF')),
    ('drawable', 'icon_female_white', ICON, CIRCLE, rgb('#FFFFFF')),
    ('drawable', 'icon_male_blue', ICON, SQUARE, rgb('#5468FF')),
    ('drawable', 'icon_male_white', ICON, SQUARE, rgb('#FFFFFF')),
    # show-password check box (bt_pwd_checkbox): shown (blue circle) / hidden (grey square)
    ('drawable', 'icon_show', SMALL, CIRCLE, rgb('#5468FF')),
    ('drawable', 'icon_hide', SMALL, SQUARE, rgb('#BDC2CA')),
    # navigation and action icons of the layouts
    ('drawable', 'icon_back_dark', ICON, CIRCLE, rgb('#344356')),
    ('drawable', 'icon_arrow_right', SMALL, CIRCLE, rgb('#ADB4BB')),
    ('drawable', 'icon_change', ICON, SQUARE, rgb('#5468FF')),
    ('drawable', 'icon_go', ICON, CIRCLE, rgb('#FFFFFF')),          # on the blue login / register bar
    ('drawable', 'icon_mine', ICON, SQUARE, rgb('#344356')),
    ('drawable', 'icon_selected_blue', ICON, CIRCLE, rgb('#5468FF')),
    ('drawable', 'icon_wechat_loogin', ICON, CIRCLE, rgb('#07C160')),
    ('mipmap', 'icon_close', ICON, CIRCLE, rgb('#D2232C')),          # remove a chosen picture
    ('mipmap', 'bg_splash', PIC, RECT, rgb('#EEF1FF')),              # splash activity background
]
# preset avatars (Config.femaleHeaderMap / maleHeaderMap): warm hues for female, cool for male
for i in range(1, 46):
    ITEMS.append(('mipmap', 'header_female%02d' % i, PIC, CIRCLE, hsl(0.92 + 0.16 * (i - 1) / 44, 0.65, 0.62 + 0.1 * (i % 3) / 2)))
for i in range(1, 49):
    ITEMS.append(('mipmap', 'header_male%02d' % i, PIC, CIRCLE, hsl(0.45 + 0.2 * (i - 1) / 47, 0.6, 0.5 + 0.1 * (i % 3) / 2)))
# word-of-the-day covers: 44 light hues (dark text stays readable on them)
for i in range(44):
    ITEMS.append(('mipmap', 'dayword_image_%02d' % i, PIC, FULL, hsl(i / 44, 0.55, 0.8)))

if __name__ == '__main__':
    for folder, name, size, shape, color in ITEMS:
        png(os.path.join(RES, folder, name + '.png'), size, size, shape, color)
    print('%d PNGs under %s' % (len(ITEMS), os.path.normpath(RES)))
