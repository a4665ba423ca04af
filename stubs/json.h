/* A small JSON reader shared by the core and ping stand-ins (anikacore.c, anika-ping.c). */
#include <stdlib.h>
#include <string.h>

typedef struct J { char t; char *k, *s; double n; struct J *c, *next; } J; /* t: o a s n b z */

static void jfree(J *j) {
    while (j) { J *n = j->next; jfree(j->c); free(j->k); free(j->s); free(j); j = n; }
}

static void jws(const char **p) { while (**p == ' ' || **p == '\t' || **p == '\n' || **p == '\r') (*p)++; }

static char *jstr(const char **p) {
    if (**p != '"') return NULL;
    const char *s = ++*p;
    char *out = malloc(strlen(s) * 2 + 1), *o = out;
    while (*s && *s != '"') {
        if (*s != '\\') { *o++ = *s++; continue; }
        s++;
        char e = *s++;
        if (e == 'n') *o++ = '\n'; else if (e == 't') *o++ = '\t'; else if (e == 'r') *o++ = '\r';
        else if (e == 'b') *o++ = '\b'; else if (e == 'f') *o++ = '\f';
        else if (e == 'u') {
            unsigned c = (unsigned)strtoul((char[5]){s[0], s[1], s[2], s[3], 0}, NULL, 16);
            s += 4;
            if (c >= 0xD800 && c < 0xDC00 && s[0] == '\\' && s[1] == 'u') {
                unsigned lo = (unsigned)strtoul((char[5]){s[2], s[3], s[4], s[5], 0}, NULL, 16);
                c = 0x10000 + ((c - 0xD800) << 10) + (lo - 0xDC00);
                s += 6;
            }
            if (c < 0x80) *o++ = c;
            else if (c < 0x800) { *o++ = 0xC0 | c >> 6; *o++ = 0x80 | (c & 63); }
            else if (c < 0x10000) { *o++ = 0xE0 | c >> 12; *o++ = 0x80 | (c >> 6 & 63); *o++ = 0x80 | (c & 63); }
            else { *o++ = 0xF0 | c >> 18; *o++ = 0x80 | (c >> 12 & 63); *o++ = 0x80 | (c >> 6 & 63); *o++ = 0x80 | (c & 63); }
        } else if (e) *o++ = e;
        else break;
    }
    *o = 0;
    if (*s != '"') { free(out); return NULL; }
    *p = s + 1;
    return out;
}

static J *jval(const char **p, int depth) {
    jws(p);
    if (depth > 64) return NULL;
    J *j = calloc(1, sizeof *j);
    if (**p == '{' || **p == '[') {
        char close = **p == '{' ? '}' : ']';
        j->t = **p == '{' ? 'o' : 'a';
        (*p)++;
        jws(p);
        J **tail = &j->c;
        if (**p == close) { (*p)++; return j; }
        for (;;) {
            char *k = NULL;
            if (j->t == 'o') {
                jws(p);
                if (!(k = jstr(p))) break;
                jws(p);
                if (*(*p)++ != ':') { free(k); break; }
            }
            J *v = jval(p, depth + 1);
            if (!v) { free(k); break; }
            v->k = k;
            *tail = v;
            tail = &v->next;
            jws(p);
            if (**p == ',') { (*p)++; continue; }
            if (**p == close) { (*p)++; return j; }
            break;
        }
    } else if (**p == '"') {
        j->t = 's';
        if ((j->s = jstr(p))) return j;
    } else if (!strncmp(*p, "true", 4) || !strncmp(*p, "false", 5)) {
        j->t = 'b';
        j->n = **p == 't';
        *p += j->n ? 4 : 5;
        return j;
    } else if (!strncmp(*p, "null", 4)) {
        j->t = 'z';
        *p += 4;
        return j;
    } else {
        char *end;
        j->t = 'n';
        j->n = strtod(*p, &end);
        if (end != *p) { *p = end; return j; }
    }
    jfree(j);
    return NULL;
}

/* The parsed document, or NULL when the text is not one JSON value. */
static J *jparse(const char *text) {
    J *j = jval(&text, 0);
    jws(&text);
    if (j && *text) { jfree(j); j = NULL; }
    return j;
}

static J *jget(J *o, const char *key) {
    if (!o || o->t != 'o') return NULL;
    for (J *c = o->c; c; c = c->next) if (!strcmp(c->k, key)) return c;
    return NULL;
}

static J *jat(J *a, int i) {
    if (!a || a->t != 'a') return NULL;
    J *c = a->c;
    while (c && i--) c = c->next;
    return c;
}

static const char *jtext(J *j) { return j && j->t == 's' ? j->s : NULL; }
