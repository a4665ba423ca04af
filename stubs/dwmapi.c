/* Stand-in for dwmapi.dll (libdwmapi.so): DwmSetWindowAttribute with DWMWA_USE_IMMERSIVE_DARK_MODE
   (20) sets the X11 window's _GTK_THEME_VARIANT ("dark" or "light"), which window managers read for
   the title bar; hwnd is the X window id (JNA's Native.getComponentID). libX11 is opened at the call. */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <stdint.h>
#include <string.h>

#define S_OK 0
#define E_INVALIDARG ((int)0x80070057)
#define E_FAIL ((int)0x80004005)

int DwmSetWindowAttribute(void *hwnd, int attribute, const int *value, int size) {
    if (attribute != 20 || size != 4 || !value || !hwnd) return E_INVALIDARG;
    void *x = dlopen("libX11.so.6", RTLD_LAZY | RTLD_LOCAL);
    if (!x) return E_FAIL;
    void *(*open)(const char *) = (void *(*)(const char *))dlsym(x, "XOpenDisplay");
    unsigned long (*atom)(void *, const char *, int) = (unsigned long (*)(void *, const char *, int))dlsym(x, "XInternAtom");
    int (*change)(void *, unsigned long, unsigned long, unsigned long, int, int, const unsigned char *, int) =
        (int (*)(void *, unsigned long, unsigned long, unsigned long, int, int, const unsigned char *, int))dlsym(x, "XChangeProperty");
    int (*sync)(void *, int) = (int (*)(void *, int))dlsym(x, "XSync");
    int (*close)(void *) = (int (*)(void *))dlsym(x, "XCloseDisplay");
    void *d = open && atom && change && sync && close ? open(NULL) : NULL;
    if (!d) { dlclose(x); return E_FAIL; }
    const char *variant = *value ? "dark" : "light";
    change(d, (unsigned long)(uintptr_t)hwnd, atom(d, "_GTK_THEME_VARIANT", 0), atom(d, "UTF8_STRING", 0), 8, 0,
           (const unsigned char *)variant, (int)strlen(variant));
    sync(d, 0);
    close(d);
    dlclose(x);
    return S_OK;
}
