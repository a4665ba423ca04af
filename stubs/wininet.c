/* Stand-in for wininet.dll (libwininet.so): the LAN connection's per-connection proxy options
   (INTERNET_OPTION_PER_CONNECTION_OPTION, 75), kept for the life of the process and starting as
   Windows does with a direct connection. Query hands out string copies that the caller frees with
   GlobalFree (free in the kernel32 stand-in). INTERNET_OPTION_SETTINGS_CHANGED (39) and
   INTERNET_OPTION_REFRESH (37) are accepted. Layouts are the x64 ones; strings are wchar_t. */
#define _GNU_SOURCE
#include "win.h"
#include <errno.h>
#include <pthread.h>

#define ERROR_INVALID_PARAMETER 87
#define ERROR_INSUFFICIENT_BUFFER 122
#define ERROR_INTERNET_INVALID_OPTION 12009

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int flags = 1; /* PROXY_TYPE_DIRECT */
static wchar_t *strings[5]; /* 2 proxy server, 3 bypass list, 4 autoconfig URL */

/* INTERNET_PER_CONN_OPTION_LIST { DWORD dwSize; LPWSTR pszConnection; DWORD dwOptionCount;
   DWORD dwOptionError; INTERNET_PER_CONN_OPTIONW *pOptions } and 16-byte options { DWORD; value }. */
static int per_connection(unsigned char *list, int length, int set) {
    if (!list || length < 32 || *(uint32_t *)list < 32) { errno = ERROR_INSUFFICIENT_BUFFER; return 0; }
    if (*(void **)(list + 8)) { errno = ERROR_INVALID_PARAMETER; return 0; } /* only the LAN settings */
    uint32_t count = *(uint32_t *)(list + 16);
    unsigned char *options = *(unsigned char **)(list + 24);
    pthread_mutex_lock(&lock);
    for (uint32_t i = 0; i < count; i++) {
        uint32_t code = *(uint32_t *)(options + 16 * i);
        void **value = (void **)(options + 16 * i + 8);
        if (code == 1 || code == 10) {
            if (set) flags = *(int *)value; else *(int *)value = flags;
        } else if (code >= 2 && code <= 4) {
            if (set) { free(strings[code]); strings[code] = *value ? wcsdup(*value) : NULL; }
            else *value = strings[code] ? wcsdup(strings[code]) : NULL;
        } else {
            *(uint32_t *)(list + 20) = i;
            pthread_mutex_unlock(&lock);
            errno = ERROR_INTERNET_INVALID_OPTION;
            return 0;
        }
    }
    pthread_mutex_unlock(&lock);
    errno = 0;
    return 1;
}

int InternetQueryOptionW(void *hInternet, int option, void *buffer, int *length) {
    if (hInternet || option != 75 || !length) { errno = ERROR_INTERNET_INVALID_OPTION; return 0; }
    return per_connection(buffer, *length, 0);
}

int InternetSetOptionW(void *hInternet, int option, void *buffer, int length) {
    if (hInternet) { errno = ERROR_INVALID_PARAMETER; return 0; }
    if (option == 39 || option == 37) { errno = 0; return 1; }
    if (option != 75) { errno = ERROR_INTERNET_INVALID_OPTION; return 0; }
    return per_connection(buffer, length, 1);
}
