package errors

/** The backend refused a request that was sent again too soon (for the network layer to throw). */
class TooManyRequestsException : Exception()
