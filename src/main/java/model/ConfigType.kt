package model

enum class ConfigType {
    CUSTOM,
    VMESS,
    SHADOWSOCKS,
    SOCKS,
    TROJAN,
    VLESS,
    WIREGUARD,
    HYSTERIA2,
}
