/* Shared by the Windows system library stand-ins (kernel32, advapi32, shell32, iphlpapi, wininet):
   the handle record they hand out and wide-string helpers. JNA passes WString and
   Pointer.setWideString/getWideString as the platform wchar_t (UTF-32 on Linux), but a char[]
   buffer as Java's UTF-16 units. */
#include <stdint.h>
#include <stdlib.h>
#include <wchar.h>

enum { H_EVENT = 1, H_MUTEX, H_MAPPING, H_TOKEN, H_KEY };
typedef struct { int kind, fd; void *sem; } H;

/* UTF-8 copy of a wide string (malloc'd), or NULL for NULL. */
static inline char *w2u(const wchar_t *w) {
    if (!w) return NULL;
    size_t n = wcslen(w);
    char *s = malloc(n * 4 + 1), *p = s;
    for (size_t i = 0; i < n; i++) {
        uint32_t c = (uint32_t)w[i];
        if (c < 0x80) *p++ = c;
        else if (c < 0x800) { *p++ = 0xC0 | c >> 6; *p++ = 0x80 | (c & 63); }
        else if (c < 0x10000) { *p++ = 0xE0 | c >> 12; *p++ = 0x80 | (c >> 6 & 63); *p++ = 0x80 | (c & 63); }
        else { *p++ = 0xF0 | c >> 18; *p++ = 0x80 | (c >> 12 & 63); *p++ = 0x80 | (c >> 6 & 63); *p++ = 0x80 | (c & 63); }
    }
    *p = 0;
    return s;
}

/* Writes UTF-8 text as a NUL-terminated wide string into at most cap wchar_t; returns chars written. */
static inline size_t u2w(const char *s, wchar_t *out, size_t cap) {
    const unsigned char *p = (const unsigned char *)s;
    size_t n = 0;
    while (*p && n + 1 < cap) {
        uint32_t c = *p++;
        int more = c >= 0xF0 ? 3 : c >= 0xE0 ? 2 : c >= 0xC0 ? 1 : 0;
        if (more) c &= 0x3F >> more;
        while (more-- && (*p & 0xC0) == 0x80) c = c << 6 | (*p++ & 63);
        out[n++] = (wchar_t)c;
    }
    if (cap) out[n] = 0;
    return n;
}
