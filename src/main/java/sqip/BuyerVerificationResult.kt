package sqip

/**
 * Sealed, so every result is either Success or Error. Check isSuccess or isError before reading
 * successValue or errorValue, because the wrong getter throws.
 */
sealed class BuyerVerificationResult {
  /**
   * Instances of [BuyerVerifiedDetails] that signify the status of
   * #BuyerVerification.verify.
   */
  data class Success(
    /**
     * Indicates if the buyer had to solve a challenge for their identity to be successfully
     * verified.
     */
    override val hasChallengedUser: Boolean,

    /**
     * An opaque token that proves that the buyer has been verified.
     */
    override val verificationToken: String
  ) : BuyerVerificationResult(), BuyerVerifiedDetails

  /**
   * Indicates an error occurred during buyer verification.
   */
  data class Error(
    val code: Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
  ) : BuyerVerificationResult() {

    /**
     * A code that indicates different types of errors that may occur during buyer verification.
     */
    enum class Code {
      /**
       * The user failed the buyer verification challenge.
       */
      FAILED,

      /**
       * The user canceled the verification flow.
       */
      CANCELED,

      /**
       * The user may have succeeded buyer verification but the verification flow could not
       * fetch buyer details required to verify buyer.
       */
      NO_NETWORK,

      /**
       * An error occurred in the calling app due to incorrect usage of the SDK.
       */
      USAGE_ERROR,

      /**
       * The buyer verification flow cannot be displayed on the current Android version.
       */
      UNSUPPORTED_SDK_VERSION
    }
  }

  /** Indicates if the call was successful or not. */
  val isSuccess: Boolean
    get() = this is Success

  /**
   * Returns the success value if [isSuccess] returns `true`. Throws an
   * [IllegalStateException] otherwise. It is the responsibility of the calling code to
   * check [isSuccess] before calling this.
   */
  val successValue: Success
    get() {
      (this as? Success)?.let { return it }

      // Reached only for Error. The message uses the getter name that Java callers see for this
      // property.
      throw IllegalStateException("Cannot call getSuccessValue() when isSuccess() returns false")
    }

  /** Indicates if the call returned an error or not. */
  val isError: Boolean
    get() = this is Error

  /**
   * Returns the error value if [isError] returns `true`. Throws an
   * [IllegalStateException] otherwise. It is the responsibility of the calling code to
   * check [isError] before calling this.
   */
  val errorValue: Error
    get() {
      (this as? Error)?.let { return it }

      // Reached only for Success, the one other subclass.
      throw IllegalStateException("Cannot call getErrorValue() when isError() returns false")
    }
}
