/* Stand-in for shell32.dll (libshell32.so): IsUserAnAdmin answers whether this process runs as root;
   ShellExecuteW starts the given program with its parameters split by the Windows command-line
   rules, in the given directory, detached, as this user (the "runas" prompt has no counterpart
   here). Returns 42 when started, SE_ERR_FNF (2) when the program cannot be run. */
#define _GNU_SOURCE
#include "win.h"
#include <errno.h>
#include <fcntl.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

int IsUserAnAdmin(void) { return geteuid() == 0; }

/* Splits a command line as CommandLineToArgvW does (quotes and backslashes). */
static int split_args(const char *s, char **argv, int max) {
    int n = 0;
    while (*s && n < max) {
        while (*s == ' ' || *s == '\t') s++;
        if (!*s) break;
        char *out = malloc(strlen(s) + 1), *o = out;
        int quoted = 0;
        while (*s && (quoted || (*s != ' ' && *s != '\t'))) {
            int bs = 0;
            while (*s == '\\') { bs++; s++; }
            if (*s == '"') {
                for (int i = 0; i < bs / 2; i++) *o++ = '\\';
                if (bs % 2) *o++ = '"'; else quoted = !quoted;
                s++;
            } else {
                for (int i = 0; i < bs; i++) *o++ = '\\';
                if (*s && (quoted || (*s != ' ' && *s != '\t'))) *o++ = *s++;
            }
        }
        *o = 0;
        argv[n++] = out;
    }
    return n;
}

void *ShellExecuteW(void *hwnd, const wchar_t *operation, const wchar_t *file, const wchar_t *params, const wchar_t *directory, int show) {
    (void)hwnd; (void)operation; (void)show;
    if (!file) return (void *)2;
    char *argv[256], *prog = w2u(file), *line = w2u(params), *dir = w2u(directory);
    argv[0] = prog;
    int argc = 1 + (line ? split_args(line, argv + 1, 254) : 0);
    argv[argc] = NULL;
    int pipefd[2], err = ENOENT;
    if (pipe2(pipefd, O_CLOEXEC) == 0) {
        pid_t child = fork();
        if (child == 0) {
            setsid();
            if (fork() == 0) {
                if (dir && *dir && chdir(dir) != 0) { err = errno; write(pipefd[1], &err, sizeof err); _exit(127); }
                execvp(prog, argv);
                err = errno;
                write(pipefd[1], &err, sizeof err);
                _exit(127);
            }
            _exit(0);
        }
        close(pipefd[1]);
        if (child > 0) waitpid(child, NULL, 0);
        if (child > 0 && read(pipefd[0], &err, sizeof err) <= 0) err = 0;
        close(pipefd[0]);
    }
    for (int i = 0; i < argc; i++) free(argv[i]);
    free(line); free(dir);
    errno = err;
    return (void *)(intptr_t)(err ? 2 : 42);
}
