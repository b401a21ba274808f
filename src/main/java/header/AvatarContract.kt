package header

typealias AvatarContract = contract.AvatarContract
