/* Stand-in for anika-ping.exe, the core's ping helper: anika-ping <url> <timeoutMs> reads a config
   on stdin and, for each outbound tagged ping-<i>, times a TCP connect to that outbound's server
   (settings.address / vnext[0] / servers[0], with its port; names through the config's dns.hosts,
   then the system resolver), all at once, each within timeoutMs. Prints "ping-<i> <ms>" (at least
   1) for each one that answered and nothing for the others. */
#define _GNU_SOURCE
#include "json.h"
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdio.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

static J *config;
static int timeout_ms;
static pthread_mutex_t out = PTHREAD_MUTEX_INITIALIZER;

static long now_us(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000000L + t.tv_nsec / 1000;
}

static J *server_of(J *settings) {
    if (jtext(jget(settings, "address"))) return settings;
    J *s = jat(jget(settings, "vnext"), 0);
    return s ? s : jat(jget(settings, "servers"), 0);
}

static void *ping(void *arg) {
    J *ob = arg;
    J *srv = server_of(jget(ob, "settings"));
    const char *addr = jtext(jget(srv, "address"));
    J *port = jget(srv, "port");
    if (!addr || !port) return NULL;
    J *pin = jget(jget(jget(config, "dns"), "hosts"), addr);
    const char *name = jtext(pin) ? jtext(pin) : jtext(jat(pin, 0)) ? jtext(jat(pin, 0)) : addr;
    char ps[16];
    snprintf(ps, sizeof ps, "%d", port->t == 'n' ? (int)port->n : atoi(port->s ? port->s : "0"));
    long start = now_us(), deadline = start + timeout_ms * 1000L;
    struct addrinfo hints = {.ai_socktype = SOCK_STREAM}, *res, *r;
    if (getaddrinfo(name, ps, &hints, &res) != 0) return NULL;
    long took = -1;
    for (r = res; r && took < 0 && now_us() < deadline; r = r->ai_next) {
        int fd = socket(r->ai_family, SOCK_STREAM | SOCK_NONBLOCK, 0);
        if (fd < 0) continue;
        int rc = connect(fd, r->ai_addr, r->ai_addrlen), err = 0;
        if (rc != 0 && errno == EINPROGRESS) {
            struct pollfd p = {fd, POLLOUT, 0};
            socklen_t l = sizeof err;
            rc = poll(&p, 1, (int)((deadline - now_us()) / 1000)) == 1 && getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &l) == 0 && !err ? 0 : -1;
        }
        if (rc == 0) took = now_us() - start;
        close(fd);
    }
    freeaddrinfo(res);
    if (took < 0) return NULL;
    pthread_mutex_lock(&out);
    printf("%s %ld\n", jtext(jget(ob, "tag")), took / 1000 + 1);
    pthread_mutex_unlock(&out);
    return NULL;
}

int main(int argc, char **argv) {
    if (argc < 3) { fprintf(stderr, "usage: anika-ping <url> <timeoutMs> < config\n"); return 2; }
    timeout_ms = atoi(argv[2]);
    size_t len = 0, cap = 65536;
    char *text = malloc(cap);
    ssize_t n;
    while ((n = read(0, text + len, cap - len - 1)) > 0) if ((len += n) == cap - 1) text = realloc(text, cap *= 2);
    text[len] = 0;
    if (!(config = jparse(text))) { fprintf(stderr, "invalid config\n"); return 1; }
    pthread_t th[1024];
    int count = 0;
    for (J *ob = jget(config, "outbounds") ? jget(config, "outbounds")->c : NULL; ob && count < 1024; ob = ob->next)
        if (jtext(jget(ob, "tag")) && !strncmp(jtext(jget(ob, "tag")), "ping-", 5) && pthread_create(&th[count], NULL, ping, ob) == 0) count++;
    for (int i = 0; i < count; i++) pthread_join(th[i], NULL);
    return 0;
}
