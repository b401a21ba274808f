package network

typealias StandardEncoding = net.norsarix.RequestEncoding
