package tunnel

class PrivateAddress(val prefixLength: Int, val ipAddress: String, val subnet: String, val router: String)
