package network

typealias NetworkRequest = net.norsarix.RequestInfo
