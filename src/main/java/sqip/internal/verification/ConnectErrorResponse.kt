package sqip.internal.verification

import sqip.internal.verification.models.ConnectErrorCodes

/**
 * Represents an API error response
 *
 * @property errors The [ConnectErrorCodes] returned from the API.
 */
internal data class ConnectErrorResponse(
  val errors: List<ConnectErrorCodes>
)
