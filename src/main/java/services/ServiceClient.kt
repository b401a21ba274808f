package services

/**
 * A client of an SDK service.
 */
interface ServiceClient
