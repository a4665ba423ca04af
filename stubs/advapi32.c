/* Stand-in for advapi32.dll (libadvapi32.so): the security descriptor made from SDDL text (kept as
   that text, read by the kernel32 stand-in to set the named objects' file modes), and the process
   token's elevation from this machine's user rights: root is elevated (TokenElevationTypeFull), a
   member of sudo/wheel/admin can elevate (TokenElevationTypeLimited), anyone else is a plain user
   (TokenElevationTypeDefault). */
#define _GNU_SOURCE
#include "win.h"
#include <errno.h>
#include <grp.h>
#include <string.h>
#include <unistd.h>

#define ERROR_INVALID_HANDLE 6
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
