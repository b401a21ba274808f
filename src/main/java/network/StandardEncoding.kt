package network

typealias StandardEncoding = net.norsarix.ResponseEncoding
