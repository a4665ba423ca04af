/* Stand-in for kernel32.dll (libkernel32.so): named events, mutexes and file mappings shared by the
   processes of this machine, plus GetCurrentProcess, CloseHandle and GlobalFree. A named object is
   a file under /dev/shm (or /tmp) that every open handle holds with a shared flock: it exists while
   some handle holds it; a creator that finds it held gets ERROR_ALREADY_EXISTS (via errno, which
   JNA reports as Native.getLastError()). An event is an auto-reset POSIX named semaphore; a mapping
   is the file's contents. Security attributes carry the descriptor made by advapi32's
   ConvertStringSecurityDescriptorToSecurityDescriptorW: granting Everyone (WD) makes it world-usable. */
#define _GNU_SOURCE
#include "win.h"
#include <errno.h>
#include <fcntl.h>
#include <pthread.h>
#include <semaphore.h>
#include <stdio.h>
#include <string.h>
#include <sys/file.h>
#include <sys/mman.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#define ERROR_FILE_NOT_FOUND 2
#define ERROR_INVALID_HANDLE 6
#define ERROR_INVALID_PARAMETER 87
#define ERROR_ALREADY_EXISTS 183

static const char *base_dir(void) { return access("/dev/shm", W_OK) == 0 ? "/dev/shm" : "/tmp"; }

static void object_path(char *out, size_t cap, const char *kind, const wchar_t *name) {
    char *u = w2u(name);
    for (char *p = u; *p; p++) if (!((*p >= 'a' && *p <= 'z') || (*p >= 'A' && *p <= 'Z') || (*p >= '0' && *p <= '9') || *p == '-' || *p == '.')) *p = '_';
    snprintf(out, cap, "%s/winstub.%s.%s", base_dir(), kind, u);
    free(u);
}

/* SECURITY_ATTRIBUTES { DWORD nLength; void *lpSecurityDescriptor; BOOL inherit } */
static mode_t mode_of(const void *sa) {
    const char *sd = sa ? *(char *const *)((const char *)sa + 8) : NULL;
    return sd && strstr(sd, "(A;;GA;;;WD)") ? 0666 : 0600;
}

/* Opens (create: or makes) the named object; *fresh tells whether no other handle held it. */
static int open_object(const char *path, int create, mode_t mode, int *fresh) {
    char guard[300];
    snprintf(guard, sizeof guard, "%s/winstub.guard", base_dir());
    int g = open(guard, O_RDWR | O_CREAT, 0666);
    if (g < 0) return -1;
    fchmod(g, 0666);
    flock(g, LOCK_EX);
    int fd = open(path, O_RDWR | (create ? O_CREAT : 0), mode);
    if (fd >= 0) {
        *fresh = flock(fd, LOCK_EX | LOCK_NB) == 0;
        if (*fresh && !create) { close(fd); fd = -1; errno = ENOENT; }
        else { if (*fresh) fchmod(fd, mode); flock(fd, LOCK_SH); }
    }
    int saved = errno;
    close(g);
    errno = saved;
    return fd;
}

/* Opens the named object of [kind] at path (512 chars); its fd, or -1 with errno set. */
static int named_object(char *path, const char *kind, const wchar_t *name, int create, mode_t mode, int *fresh) {
    if (!name) { errno = ERROR_INVALID_PARAMETER; return -1; }
    object_path(path, 512, kind, name);
    int fd = open_object(path, create, mode, fresh);
    if (fd < 0) errno = ERROR_FILE_NOT_FOUND;
    return fd;
}

/* A new handle; errno tells whether the object already existed. */
static H *new_handle(int kind, int fd, void *sem, int fresh) {
    H *h = malloc(sizeof *h);
    *h = (H){kind, fd, sem};
    errno = fresh ? 0 : ERROR_ALREADY_EXISTS;
    return h;
}

static void *event_handle(const wchar_t *name, int create, mode_t mode, int initial) {
    char path[512];
    int fresh, fd = named_object(path, "event", name, create, mode, &fresh);
    if (fd < 0) return NULL;
    sem_t *s = sem_open(strrchr(path, '/'), O_CREAT, mode, 0);
    if (s == SEM_FAILED) { close(fd); errno = ERROR_INVALID_HANDLE; return NULL; }
    if (fresh) { while (sem_trywait(s) == 0) {} if (initial) sem_post(s); }
    return new_handle(H_EVENT, fd, s, fresh);
}

void *CreateEventW(void *sa, int manualReset, int initialState, const wchar_t *name) {
    (void)manualReset; /* only auto-reset events are made by the program */
    return event_handle(name, 1, mode_of(sa), initialState);
}

void *OpenEventW(int access, int inherit, const wchar_t *name) {
    (void)access; (void)inherit;
    void *h = event_handle(name, 0, 0600, 0);
    if (h) errno = 0;
    return h;
}

int SetEvent(void *handle) {
    H *h = handle;
    if (!h || h->kind != H_EVENT) { errno = ERROR_INVALID_HANDLE; return 0; }
    int v = 0;
    sem_getvalue(h->sem, &v);
    if (v <= 0) sem_post(h->sem);
    return 1;
}

int WaitForSingleObject(void *handle, int milliseconds) {
    H *h = handle;
    if (!h || h->kind != H_EVENT) { errno = ERROR_INVALID_HANDLE; return -1; }
    int r;
    if (milliseconds == -1) {
        while ((r = sem_wait(h->sem)) != 0 && errno == EINTR) {}
    } else {
        struct timespec t;
        clock_gettime(CLOCK_REALTIME, &t);
        t.tv_sec += milliseconds / 1000;
        t.tv_nsec += (long)(milliseconds % 1000) * 1000000;
        if (t.tv_nsec >= 1000000000) { t.tv_sec++; t.tv_nsec -= 1000000000; }
        while ((r = sem_timedwait(h->sem, &t)) != 0 && errno == EINTR) {}
        if (r != 0 && errno == ETIMEDOUT) return 0x102; /* WAIT_TIMEOUT */
    }
    return r == 0 ? 0 : -1;
}

void *CreateMutexW(void *sa, int initialOwner, const wchar_t *name) {
    (void)initialOwner; /* the program never takes or releases it: it only marks a running instance */
    char path[512];
    int fresh, fd = named_object(path, "mutex", name, 1, mode_of(sa), &fresh);
    return fd < 0 ? NULL : new_handle(H_MUTEX, fd, NULL, fresh);
}

static void *mapping_handle(const wchar_t *name, int create, mode_t mode, off_t size) {
    char path[512];
    int fresh, fd = named_object(path, "mapping", name, create, mode, &fresh);
    if (fd < 0) return NULL;
    if (fresh && (ftruncate(fd, 0) != 0 || ftruncate(fd, size) != 0)) { close(fd); errno = ERROR_INVALID_PARAMETER; return NULL; }
    return new_handle(H_MAPPING, fd, NULL, fresh);
}

/* Only page-file backed mappings (hFile = INVALID_HANDLE_VALUE), as the program makes. */
void *CreateFileMappingW(void *hFile, void *sa, int protect, int maxSizeHigh, int maxSizeLow, const wchar_t *name) {
    (void)protect;
    if (hFile != (void *)-1) { errno = ERROR_INVALID_HANDLE; return NULL; }
    return mapping_handle(name, 1, mode_of(sa), (off_t)(((uint64_t)(uint32_t)maxSizeHigh << 32) | (uint32_t)maxSizeLow));
}

void *OpenFileMappingW(int access, int inherit, const wchar_t *name) {
    (void)access; (void)inherit;
    void *h = mapping_handle(name, 0, 0600, 0);
    if (h) errno = 0;
    return h;
}

static struct { void *base; size_t len; } views[64];
static pthread_mutex_t views_lock = PTHREAD_MUTEX_INITIALIZER;

void *MapViewOfFile(void *handle, int access, int offsetHigh, int offsetLow, int64_t size) {
    (void)access;
    H *h = handle;
    if (!h || h->kind != H_MAPPING) { errno = ERROR_INVALID_HANDLE; return NULL; }
    off_t off = (off_t)(((uint64_t)(uint32_t)offsetHigh << 32) | (uint32_t)offsetLow);
    struct stat st;
    fstat(h->fd, &st);
    size_t len = size ? (size_t)size : (size_t)(st.st_size - off);
    void *p = mmap(NULL, len, PROT_READ | PROT_WRITE, MAP_SHARED, h->fd, off);
    if (p == MAP_FAILED) { errno = ERROR_INVALID_PARAMETER; return NULL; }
    pthread_mutex_lock(&views_lock);
    for (int i = 0; i < 64; i++) if (!views[i].base) { views[i].base = p; views[i].len = len; break; }
    pthread_mutex_unlock(&views_lock);
    return p;
}

int UnmapViewOfFile(void *base) {
    int ok = 0;
    pthread_mutex_lock(&views_lock);
    for (int i = 0; i < 64; i++) if (base && views[i].base == base) { ok = munmap(base, views[i].len) == 0; views[i].base = NULL; break; }
    pthread_mutex_unlock(&views_lock);
    if (!ok) errno = ERROR_INVALID_PARAMETER;
    return ok;
}

int CloseHandle(void *handle) {
    H *h = handle;
    if (!h || h == (void *)-1) { errno = ERROR_INVALID_HANDLE; return 0; }
    if (h->kind == H_EVENT) sem_close(h->sem);
    if (h->fd >= 0) close(h->fd);
    free(h);
    return 1;
}

void *GetCurrentProcess(void) { return (void *)-1; }

/* Memory that the stand-ins hand out for the caller to free (WinINet option strings). */
void *GlobalFree(void *mem) { free(mem); return NULL; }
