/* Stand-in for advapi32.dll (libadvapi32.so): the security descriptor made from SDDL text (kept as
   that text, read by the kernel32 stand-in to set the named objects' file modes), and the process
   token's elevation from this machine's user rights: root is elevated (TokenElevationTypeFull), a
   member of sudo/wheel/admin can elevate (TokenElevationTypeLimited), anyone else is a plain user
   (TokenElevationTypeDefault). And HKEY_CURRENT_USER for the link scheme's registration, kept in
   the folder $HKEY_CURRENT_USER (made when missing): a key is a folder (each part of a key path a
   folder in the one before), a value a file in its key's folder named after the value, the unnamed
   default value "(Default)", holding the bytes RegSetValueExW was given (REG_SZ: the UTF-16 text
   with its NUL; REG_SZ is the only type the program writes, another is refused). */
#define _GNU_SOURCE
#include "win.h"
#include <errno.h>
#include <fcntl.h>
#include <grp.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define ERROR_SUCCESS 0
#define ERROR_FILE_NOT_FOUND 2
#define ERROR_ACCESS_DENIED 5
#define ERROR_INVALID_HANDLE 6
#define ERROR_NOT_SUPPORTED 50
#define ERROR_INVALID_PARAMETER 87
#define ERROR_INSUFFICIENT_BUFFER 122

int ConvertStringSecurityDescriptorToSecurityDescriptorW(const wchar_t *sddl, int revision, void **descriptor, uint32_t *size) {
    if (!sddl || revision != 1 || !descriptor || (wcsncmp(sddl, L"D:", 2) && wcsncmp(sddl, L"O:", 2) && wcsncmp(sddl, L"G:", 2) && wcsncmp(sddl, L"S:", 2))) {
        errno = ERROR_INVALID_PARAMETER;
        return 0;
    }
    char *text = w2u(sddl);
    *descriptor = text;
    if (size) *size = (uint32_t)strlen(text) + 1;
    errno = 0;
    return 1;
}

int OpenProcessToken(void *process, int access, void **token) {
    (void)access;
    if (process != (void *)-1 || !token) { errno = ERROR_INVALID_HANDLE; return 0; }
    H *h = malloc(sizeof *h);
    *h = (H){H_TOKEN, -1, NULL};
    *token = h;
    errno = 0;
    return 1;
}

static int can_elevate(void) {
    gid_t groups[256];
    int n = getgroups(256, groups);
    for (int i = 0; i < n; i++) {
        struct group *g = getgrgid(groups[i]);
        if (g && (!strcmp(g->gr_name, "sudo") || !strcmp(g->gr_name, "wheel") || !strcmp(g->gr_name, "admin"))) return 1;
    }
    return 0;
}

/* TokenElevationType (18) and TokenElevation (20): both one DWORD. */
int GetTokenInformation(void *token, int infoClass, int *info, int length, int *returned) {
    H *h = token;
    if (!h || h->kind != H_TOKEN) { errno = ERROR_INVALID_HANDLE; return 0; }
    if (infoClass != 18 && infoClass != 20) { errno = ERROR_INVALID_PARAMETER; return 0; }
    if (returned) *returned = 4;
    if (length < 4 || !info) { errno = ERROR_INSUFFICIENT_BUFFER; return 0; }
    int root = geteuid() == 0;
    *info = infoClass == 20 ? root : root ? 2 : can_elevate() ? 3 : 1;
    errno = 0;
    return 1;
}

#define HKEY_CURRENT_USER ((void *)(intptr_t)(int32_t)0x80000001)
#define REG_SZ 1
#define REG_CREATED_NEW_KEY 1
#define REG_OPENED_EXISTING_KEY 2

/* The Win32 error code of the errno a file call left. */
static int reg_error(void) {
    return errno == EACCES || errno == EPERM ? ERROR_ACCESS_DENIED : errno == ENOENT ? ERROR_FILE_NOT_FOUND
        : errno == EBADF ? ERROR_INVALID_HANDLE : ERROR_INVALID_PARAMETER;
}

/* A new fd of the key's folder, or -1 with errno set. */
static int key_folder(void *key) {
    H *h = key;
    if (key == HKEY_CURRENT_USER) {
        const char *root = getenv("HKEY_CURRENT_USER");
        if (!root || !*root) { errno = ENOENT; return -1; }
        mkdir(root, 0755);
        return open(root, O_RDONLY | O_DIRECTORY | O_CLOEXEC);
    }
    if (!h || h->kind != H_KEY) { errno = EBADF; return -1; }
    return fcntl(h->fd, F_DUPFD_CLOEXEC, 0);
}

int RegCreateKeyExW(void *key, const wchar_t *sub, int reserved, const wchar_t *cls, int options, int access,
                    void *attributes, void **result, int *disposition) {
    (void)reserved; (void)cls; (void)options; (void)access; (void)attributes;
    if (!result) return ERROR_INVALID_PARAMETER;
    int fd = key_folder(key), created = 0;
    if (fd < 0) return reg_error();
    char *path = sub ? w2u(sub) : strdup(""), *save = NULL;
    for (char *part = strtok_r(path, "\\", &save); part; part = strtok_r(NULL, "\\", &save)) {
        if (mkdirat(fd, part, 0755) == 0) created = 1;
        int next = openat(fd, part, O_RDONLY | O_DIRECTORY | O_CLOEXEC), e = errno;
        close(fd);
        if ((fd = next) < 0) { errno = e; break; }
    }
    free(path);
    if (fd < 0) return reg_error();
    H *h = malloc(sizeof *h);
    *h = (H){H_KEY, fd, NULL};
    *result = h;
    if (disposition) *disposition = created ? REG_CREATED_NEW_KEY : REG_OPENED_EXISTING_KEY;
    return ERROR_SUCCESS;
}

int RegSetValueExW(void *key, const wchar_t *name, int reserved, int type, const void *data, int bytes) {
    (void)reserved;
    if (type != REG_SZ) return ERROR_NOT_SUPPORTED;
    int dir = key_folder(key);
    if (dir < 0) return reg_error();
    char *file = name && *name ? w2u(name) : strdup("(Default)");
    int fd = openat(dir, file, O_WRONLY | O_CREAT | O_TRUNC | O_CLOEXEC, 0644), e = errno;
    free(file);
    close(dir);
    if (fd < 0) { errno = e; return reg_error(); }
    int ok = write(fd, data, bytes) == bytes;
    e = errno;
    close(fd);
    errno = e;
    return ok ? ERROR_SUCCESS : reg_error();
}

int RegCloseKey(void *key) {
    H *h = key;
    if (key == HKEY_CURRENT_USER) return ERROR_SUCCESS;
    if (!h || h->kind != H_KEY) return ERROR_INVALID_HANDLE;
    close(h->fd);
    free(h);
    return ERROR_SUCCESS;
}
