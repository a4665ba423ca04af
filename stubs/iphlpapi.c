/* Stand-in for iphlpapi.dll (libiphlpapi.so): answers from this machine's interfaces
   (if_nametoindex, SIOCGIFFLAGS, /sys/class/net/<if>/type, the ethtool driver name) and its IPv4
   routes (/proc/net/route). Rows are laid out as the program reads them (x64 Windows structs,
   strings as wchar_t). An interface LUID is (IfType << 48) | (index << 24). */
#define _GNU_SOURCE
#include "win.h"
#include <linux/ethtool.h>
#include <linux/sockios.h>
#include <net/if.h>
#include <stdio.h>
#include <string.h>
#include <sys/ioctl.h>
#include <sys/socket.h>
#include <unistd.h>

#define NO_ERROR 0
#define ERROR_INVALID_PARAMETER 87
#define ERROR_NOT_FOUND 1168
#define ERROR_NETWORK_UNREACHABLE 1231

typedef struct { char name[IF_NAMESIZE]; uint32_t dest, gateway, mask, metric; } Route;

static int read_routes(Route *r, int max) {
    FILE *f = fopen("/proc/net/route", "r");
    if (!f) return 0;
    char line[512];
    int n = 0;
    if (!fgets(line, sizeof line, f)) { fclose(f); return 0; }
    while (n < max && fgets(line, sizeof line, f)) {
        unsigned flags;
        if (sscanf(line, "%15s %x %x %x %*d %*d %u %x", r[n].name, &r[n].dest, &r[n].gateway, &flags, &r[n].metric, &r[n].mask) == 6 && (flags & 1)) n++;
    }
    fclose(f);
    return n;
}

/* IANA ifType of an interface, from its ARPHRD type. */
static uint64_t if_type(const char *name) {
    char path[128];
    int t = 0;
    snprintf(path, sizeof path, "/sys/class/net/%s/type", name);
    FILE *f = fopen(path, "r");
    if (f) { if (fscanf(f, "%d", &t) != 1) t = 0; fclose(f); }
    switch (t) {
    case 1: return 6;       /* ETHERNET_CSMACD */
    case 772: return 24;    /* SOFTWARE_LOOPBACK */
    case 512: return 23;    /* PPP */
    case 768: case 769: case 776: case 778: case 823: return 131; /* TUNNEL: ipip, ip6tnl, sit, gre, ip6gre */
    case 65534: return 53;  /* PROP_VIRTUAL: tun, wireguard */
    case 801: return 71;    /* IEEE80211 */
    default: return 1;      /* OTHER */
    }
}

static int index_of(uint64_t luid) { return (int)(luid >> 24 & 0xFFFFFF); }

static uint64_t luid_of(int index) {
    char name[IF_NAMESIZE];
    if (!if_indextoname(index, name)) return 0;
    return if_type(name) << 48 | (uint64_t)index << 24;
}

int GetBestInterface(uint32_t destAddr, int *bestIfIndex) {
    Route r[256];
    int n = read_routes(r, 256), best = -1;
    for (int i = 0; i < n; i++) {
        if ((destAddr & r[i].mask) != r[i].dest) continue;
        if (best < 0 || __builtin_popcount(r[i].mask) > __builtin_popcount(r[best].mask) ||
            (r[i].mask == r[best].mask && r[i].metric < r[best].metric)) best = i;
    }
    if (best < 0) return ERROR_NETWORK_UNREACHABLE;
    *bestIfIndex = (int)if_nametoindex(r[best].name);
    return *bestIfIndex ? NO_ERROR : ERROR_NOT_FOUND;
}

int ConvertInterfaceIndexToLuid(int index, uint64_t *luid) {
    *luid = luid_of(index);
    return *luid ? NO_ERROR : ERROR_NOT_FOUND;
}

/* The alias of an interface is its name. JNA passes the char[] buffer as UTF-16 units (as on
   Windows); length is in characters. Linux interface names are ASCII. */
int ConvertInterfaceLuidToAlias(const uint64_t *luid, uint16_t *alias, size_t length) {
    char name[IF_NAMESIZE];
    if (!if_indextoname(index_of(*luid), name)) return ERROR_INVALID_PARAMETER;
    if (strlen(name) + 1 > length) return 122; /* ERROR_INSUFFICIENT_BUFFER */
    size_t i = 0;
    for (; name[i]; i++) alias[i] = (unsigned char)name[i];
    alias[i] = 0;
    return NO_ERROR;
}

/* MIB_IPFORWARD_TABLE2 { ULONG NumEntries; MIB_IPFORWARD_ROW2 Table[] } with 104-byte rows at 8. */
int GetIpForwardTable2(short family, void **table) {
    if (family != 2) return ERROR_NOT_FOUND; /* only IPv4 routes are read */
    Route r[256];
    int n = read_routes(r, 256);
    unsigned char *t = calloc(1, 8 + 104 * (size_t)(n ? n : 1));
    int count = 0;
    for (int i = 0; i < n; i++) {
        int index = (int)if_nametoindex(r[i].name);
        if (!index) continue;
        unsigned char *row = t + 8 + 104 * count++;
        uint64_t luid = luid_of(index);
        memcpy(row, &luid, 8);
        memcpy(row + 8, &index, 4);
        *(uint16_t *)(row + 12) = 2;
        memcpy(row + 16, &r[i].dest, 4);
        row[40] = (unsigned char)__builtin_popcount(r[i].mask);
        *(uint16_t *)(row + 44) = 2;
        memcpy(row + 48, &r[i].gateway, 4);
        memcpy(row + 84, &r[i].metric, 4);
        *(uint32_t *)(row + 88) = 3; /* MIB_IPPROTO_NETMGMT */
    }
    *(uint32_t *)t = (uint32_t)count;
    *table = t;
    return NO_ERROR;
}

void FreeMibTable(void *memory) { free(memory); }

static int if_flags(const char *name) {
    struct ifreq ifr = {0};
    int s = socket(AF_INET, SOCK_DGRAM, 0), flags = -1;
    snprintf(ifr.ifr_name, IF_NAMESIZE, "%s", name);
    if (s >= 0 && ioctl(s, SIOCGIFFLAGS, &ifr) == 0) flags = ifr.ifr_flags;
    if (s >= 0) close(s);
    return flags;
}

/* MIB_IPINTERFACE_ROW: Family at 0, InterfaceLuid at 8, Metric at 148, Connected at 156. Linux keeps
   metrics on routes, so the interface adds 0. */
int GetIpInterfaceEntry(unsigned char *row) {
    uint64_t luid;
    memcpy(&luid, row + 8, 8);
    char name[IF_NAMESIZE];
    int index = index_of(luid);
    if (*(uint16_t *)row != 2 || !if_indextoname(index, name)) return ERROR_NOT_FOUND;
    int flags = if_flags(name);
    memcpy(row + 16, &index, 4);
    *(uint32_t *)(row + 148) = 0;
    row[156] = flags >= 0 && (flags & IFF_UP) && (flags & IFF_RUNNING);
    return NO_ERROR;
}

/* MIB_IF_ROW2: InterfaceLuid at 0, InterfaceIndex at 8, Description (wchar_t) at 542: the driver's
   name as ethtool gives it (e.g. "tun", "wireguard", "virtio_net"), else the interface name. */
int GetIfEntry2(unsigned char *row) {
    uint64_t luid;
    memcpy(&luid, row, 8);
    char name[IF_NAMESIZE], desc[64];
    int index = index_of(luid);
    if (!if_indextoname(index, name)) return ERROR_NOT_FOUND;
    memcpy(row + 8, &index, 4);
    struct ethtool_drvinfo info = {.cmd = ETHTOOL_GDRVINFO};
    struct ifreq ifr = {0};
    snprintf(ifr.ifr_name, IF_NAMESIZE, "%s", name);
    ifr.ifr_data = (void *)&info;
    int s = socket(AF_INET, SOCK_DGRAM, 0);
    snprintf(desc, sizeof desc, "%s", s >= 0 && ioctl(s, SIOCETHTOOL, &ifr) == 0 && info.driver[0] ? info.driver : name);
    if (s >= 0) close(s);
    wchar_t w[64];
    size_t n = u2w(desc, w, 64);
    memcpy(row + 542, w, (n + 1) * sizeof(wchar_t));
    return NO_ERROR;
}
