/* Stand-in for anikacore.dll, the native Xray core (built as an ELF library under that name; JNA
   loads it by absolute path). AnikaStart keeps the JSON config it is given, writes its log to the
   config's log.error file and serves the "http" inbound (HTTP CONNECT and absolute-URI requests, with
   the inbound's accounts as Basic proxy auth) on its listen address and port. A request is carried
   only to an address of this machine (the config's dns.hosts first, then the system resolver); any
   other is refused, so nothing leaves the machine. AnikaTraffic counts the bytes carried since the
   start ("<rx> <tx>"). The kill switch is a state only: a persistent one (2) is kept in the asset dir
   (killswitch.state) and outlives the process, as persistent filters outlive it on Windows. */
#define _GNU_SOURCE
#include "json.h"
#include <arpa/inet.h>
#include <errno.h>
#include <ifaddrs.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *asset_dir, *log_path, *auth;
static J *config;
static int running, listen_fd = -1, clients[256], ks_state;
static pthread_t acceptor;
static uint64_t rx, tx;

static char *dupf(const char *fmt, ...) {
    va_list a;
    char *s;
    va_start(a, fmt);
    if (vasprintf(&s, fmt, a) < 0) s = NULL;
    va_end(a);
    return s;
}

static void core_log(const char *level, const char *fmt, ...) {
    FILE *f = log_path ? fopen(log_path, "a") : NULL;
    if (!f) return;
    struct timeval tv;
    gettimeofday(&tv, NULL);
    char ts[32];
    strftime(ts, sizeof ts, "%Y/%m/%d %H:%M:%S", localtime(&tv.tv_sec));
    fprintf(f, "%s.%06ld [%s] ", ts, (long)tv.tv_usec, level);
    va_list a;
    va_start(a, fmt);
    vfprintf(f, fmt, a);
    va_end(a);
    fputc('\n', f);
    fclose(f);
}

void AnikaSetAssetDir(const char *dir) {
    pthread_mutex_lock(&lock);
    free(asset_dir);
    asset_dir = strdup(dir);
    pthread_mutex_unlock(&lock);
}

void AnikaFreeString(char *s) { free(s); }

static int is_local(const struct sockaddr *sa) {
    if (sa->sa_family == AF_INET && (ntohl(((struct sockaddr_in *)sa)->sin_addr.s_addr) >> 24) == 127) return 1;
    if (sa->sa_family == AF_INET6 && IN6_IS_ADDR_LOOPBACK(&((struct sockaddr_in6 *)sa)->sin6_addr)) return 1;
    struct ifaddrs *list, *i;
    int found = 0;
    if (getifaddrs(&list) != 0) return 0;
    for (i = list; i && !found; i = i->ifa_next) {
        if (!i->ifa_addr || i->ifa_addr->sa_family != sa->sa_family) continue;
        found = sa->sa_family == AF_INET
            ? ((struct sockaddr_in *)i->ifa_addr)->sin_addr.s_addr == ((struct sockaddr_in *)sa)->sin_addr.s_addr
            : !memcmp(&((struct sockaddr_in6 *)i->ifa_addr)->sin6_addr, &((struct sockaddr_in6 *)sa)->sin6_addr, 16);
    }
    freeifaddrs(list);
    return found;
}

/* Connects to host:port if it is an address of this machine; -1 otherwise. */
static int dial_local(const char *host, const char *port) {
    pthread_mutex_lock(&lock);
    J *pin = jget(jget(jget(config, "dns"), "hosts"), host);
    char *name = strdup(jtext(pin) ? jtext(pin) : jtext(jat(pin, 0)) ? jtext(jat(pin, 0)) : host);
    pthread_mutex_unlock(&lock);
    struct addrinfo hints = {.ai_socktype = SOCK_STREAM}, *res, *r;
    int fd = -1;
    if (getaddrinfo(name, port, &hints, &res) == 0) {
        for (r = res; r && fd < 0; r = r->ai_next) {
            if (!is_local(r->ai_addr)) continue;
            fd = socket(r->ai_family, SOCK_STREAM, 0);
            if (fd >= 0 && connect(fd, r->ai_addr, r->ai_addrlen) != 0) { close(fd); fd = -1; }
        }
        freeaddrinfo(res);
    }
    if (fd < 0) core_log("Warning", "proxy/http: failed to reach %s:%s (only this machine is served)", host, port);
    free(name);
    return fd;
}

static void relay(int a, int b) {
    char buf[16384];
    struct pollfd p[2] = {{a, POLLIN, 0}, {b, POLLIN, 0}};
    while (poll(p, 2, -1) > 0) {
        int from = (p[0].revents & (POLLIN | POLLHUP | POLLERR)) ? 0 : 1;
        if (!(p[from].revents & (POLLIN | POLLHUP | POLLERR))) continue;
        ssize_t n = read(p[from].fd, buf, sizeof buf);
        if (n <= 0 || write(p[1 - from].fd, buf, n) != n) break;
        __atomic_add_fetch(from ? &rx : &tx, (uint64_t)n, __ATOMIC_RELAXED);
    }
}

static void reply(int fd, const char *status) {
    char *s = dupf("HTTP/1.1 %s\r\n%sContent-Length: 0\r\nConnection: close\r\n\r\n", status,
                   strncmp(status, "407", 3) ? "" : "Proxy-Authenticate: Basic realm=\"proxy\"\r\n");
    if (write(fd, s, strlen(s)) < 0) {}
    free(s);
}

static void *serve(void *arg) {
    int c = (int)(intptr_t)arg, t = -1, slot = -1;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < 256; i++) if (!clients[i]) { clients[slot = i] = c + 1; break; }
    pthread_mutex_unlock(&lock);
    char *colon, head[16384], method[16], target[2048], host[1024], port[16] = "80";
    size_t len = 0;
    char *end = NULL;
    while (len < sizeof head - 1 && !end) {
        ssize_t n = read(c, head + len, sizeof head - 1 - len);
        if (n <= 0) goto done;
        len += n;
        head[len] = 0;
        end = strstr(head, "\r\n\r\n");
    }
    if (!end || sscanf(head, "%15s %2047s", method, target) != 2) { reply(c, "400 Bad Request"); goto done; }
    pthread_mutex_lock(&lock);
    char *need = auth ? strdup(auth) : NULL;
    pthread_mutex_unlock(&lock);
    if (need) {
        char *h = strcasestr(head, "\r\nProxy-Authorization: Basic ");
        int ok = h && !strncmp(h + 29, need, strlen(need)) && (h[29 + strlen(need)] == '\r');
        free(need);
        if (!ok) { reply(c, "407 Proxy Authentication Required"); goto done; }
    }
    int connect_method = !strcmp(method, "CONNECT");
    char *hp = connect_method ? target : strncmp(target, "http://", 7) ? NULL : target + 7;
    if (!hp) { reply(c, "400 Bad Request"); goto done; }
    size_t hl = strcspn(hp, "/");
    char *path = hp + hl;
    snprintf(host, sizeof host, "%.*s", (int)hl, hp);
    if (host[0] == '[') {
        char *rb = strchr(host, ']');
        if (rb && rb[1] == ':') snprintf(port, sizeof port, "%s", rb + 2);
        if (rb) *rb = 0;
        memmove(host, host + 1, strlen(host));
    } else if ((colon = strrchr(host, ':'))) {
        snprintf(port, sizeof port, "%s", colon + 1);
        *colon = 0;
    }
    if ((t = dial_local(host, port)) < 0) { reply(c, "502 Bad Gateway"); goto done; }
    char *rest = strstr(head, "\r\n") + 2;
    if (connect_method) {
        const char *ok = "HTTP/1.1 200 Connection established\r\n\r\n";
        if (write(c, ok, strlen(ok)) < 0) goto done;
        rest = end + 4;
        if (head + len > rest && write(t, rest, head + len - rest) < 0) goto done;
        __atomic_add_fetch(&tx, (uint64_t)(head + len - rest), __ATOMIC_RELAXED);
    } else {
        char *line = dupf("%s %s %s\r\n", method, *path ? path : "/", strstr(head, "HTTP/1.0") && strstr(head, "HTTP/1.0") < rest ? "HTTP/1.0" : "HTTP/1.1");
        ssize_t sent = write(t, line, strlen(line));
        free(line);
        for (char *l = rest; sent >= 0 && l < head + len;) {
            char *next = l < end + 2 ? strstr(l, "\r\n") + 2 : head + len;
            if (strncasecmp(l, "Proxy-", 6)) { ssize_t n = write(t, l, next - l); sent = n < 0 ? -1 : sent + n; }
            l = next;
        }
        if (sent < 0) goto done;
        __atomic_add_fetch(&tx, (uint64_t)sent, __ATOMIC_RELAXED);
    }
    relay(c, t);
done:
    if (t >= 0) close(t);
    pthread_mutex_lock(&lock);
    if (slot >= 0) clients[slot] = 0;
    pthread_mutex_unlock(&lock);
    close(c);
    return NULL;
}

static void *accept_loop(void *arg) {
    int fd = (int)(intptr_t)arg, c;
    while ((c = accept(fd, NULL, NULL)) >= 0) {
        pthread_t th;
        if (pthread_create(&th, NULL, serve, (void *)(intptr_t)c) == 0) pthread_detach(th); else close(c);
    }
    return NULL;
}

static char *base64(const char *s) {
    static const char *a = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t n = strlen(s);
    char *out = malloc(n * 4 / 3 + 5), *o = out;
    for (size_t i = 0; i < n; i += 3) {
        uint32_t v = (unsigned char)s[i] << 16 | (i + 1 < n ? (unsigned char)s[i + 1] << 8 : 0) | (i + 2 < n ? (unsigned char)s[i + 2] : 0);
        *o++ = a[v >> 18]; *o++ = a[v >> 12 & 63];
        *o++ = i + 1 < n ? a[v >> 6 & 63] : '=';
        *o++ = i + 2 < n ? a[v & 63] : '=';
    }
    *o = 0;
    return out;
}

char *AnikaStart(const char *json) {
    pthread_mutex_lock(&lock);
    if (running) { pthread_mutex_unlock(&lock); return strdup("core is already running"); }
    J *cfg = jparse(json);
    if (!cfg || cfg->t != 'o') { jfree(cfg); pthread_mutex_unlock(&lock); return strdup("failed to load config: invalid JSON"); }
    jfree(config);
    config = cfg;
    free(log_path);
    log_path = jtext(jget(jget(cfg, "log"), "error")) ? strdup(jtext(jget(jget(cfg, "log"), "error"))) : NULL;
    free(auth);
    auth = NULL;
    J *http = NULL;
    for (J *in = jget(cfg, "inbounds") ? jget(cfg, "inbounds")->c : NULL; in; in = in->next)
        if (jtext(jget(in, "protocol")) && !strcmp(jtext(jget(in, "protocol")), "http")) http = in;
    char *err = NULL;
    if (http) {
        J *acc = jat(jget(jget(http, "settings"), "accounts"), 0);
        if (acc) {
            char *up = dupf("%s:%s", jtext(jget(acc, "user")) ? jtext(jget(acc, "user")) : "", jtext(jget(acc, "pass")) ? jtext(jget(acc, "pass")) : "");
            auth = base64(up);
            free(up);
        }
        const char *addr = jtext(jget(http, "listen")) ? jtext(jget(http, "listen")) : "127.0.0.1";
        int port = jget(http, "port") ? (int)jget(http, "port")->n : 0;
        struct sockaddr_in sa = {.sin_family = AF_INET, .sin_port = htons(port)};
        int fd = socket(AF_INET, SOCK_STREAM, 0), one = 1;
        setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
        if (inet_pton(AF_INET, addr, &sa.sin_addr) != 1 || bind(fd, (struct sockaddr *)&sa, sizeof sa) != 0 || listen(fd, 64) != 0) {
            err = dupf("failed to start inbound http-in: listen tcp %s:%d: %s", addr, port, strerror(errno));
            close(fd);
        } else {
            listen_fd = fd;
            pthread_create(&acceptor, NULL, accept_loop, (void *)(intptr_t)fd);
        }
    }
    if (!err) { running = 1; rx = tx = 0; }
    pthread_mutex_unlock(&lock);
    if (err) core_log("Error", "%s", err);
    else core_log("Warning", "core: Xray (anikacore stand-in) started");
    return err;
}

char *AnikaStop(void) {
    pthread_mutex_lock(&lock);
    int fd = listen_fd, was = running;
    listen_fd = -1;
    running = 0;
    for (int i = 0; i < 256; i++) if (clients[i]) shutdown(clients[i] - 1, SHUT_RDWR);
    pthread_mutex_unlock(&lock);
    if (fd >= 0) { shutdown(fd, SHUT_RDWR); pthread_join(acceptor, NULL); close(fd); }
    if (was) core_log("Warning", "core: Xray (anikacore stand-in) stopped");
    return NULL;
}

int AnikaIsRunning(void) {
    pthread_mutex_lock(&lock);
    int r = running;
    pthread_mutex_unlock(&lock);
    return r;
}

char *AnikaTraffic(void) {
    return dupf("%llu %llu", (unsigned long long)__atomic_load_n(&rx, __ATOMIC_RELAXED), (unsigned long long)__atomic_load_n(&tx, __ATOMIC_RELAXED));
}

static char *state_file(void) { return dupf("%s/killswitch.state", asset_dir ? asset_dir : "/tmp"); }

char *AnikaKillSwitchOn(int persistent, const char *tun4, const char *tun6) {
    if (!tun4 || !*tun4 || !tun6 || !*tun6) return strdup("kill switch: tunnel addresses missing");
    pthread_mutex_lock(&lock);
    char *path = state_file(), *err = NULL;
    if (persistent) {
        FILE *f = fopen(path, "w");
        if (f) { fprintf(f, "%s %s\n", tun4, tun6); fclose(f); } else err = dupf("kill switch: %s: %s", path, strerror(errno));
    } else unlink(path);
    if (!err) ks_state = persistent ? 2 : 1;
    free(path);
    pthread_mutex_unlock(&lock);
    return err;
}

char *AnikaKillSwitchOff(void) {
    pthread_mutex_lock(&lock);
    char *path = state_file(), *err = NULL;
    if (unlink(path) != 0 && errno != ENOENT) err = dupf("kill switch: %s: %s", path, strerror(errno));
    else ks_state = 0;
    free(path);
    pthread_mutex_unlock(&lock);
    return err;
}

int AnikaKillSwitchState(void) {
    pthread_mutex_lock(&lock);
    char *path = state_file();
    int s = ks_state ? ks_state : access(path, F_OK) == 0 ? 2 : 0;
    free(path);
    pthread_mutex_unlock(&lock);
    return s;
}
