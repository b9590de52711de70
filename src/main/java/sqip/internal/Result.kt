package sqip.internal

/** Either a success value or an error; read [successValue] or [error] after checking [isSuccess]. */
internal class Result<out S, out E> private constructor(
  val successValue: S?,
  private val errorValue: E?,
  val isSuccess: Boolean
) {
  val error: E
    get() = if (isSuccess) throw IllegalStateException("A success has no error") else errorValue!!

  companion object {
    fun <S> newSuccess(value: S): Result<S, Nothing> = Result(value, null, true)

    fun <E> newError(error: E): Result<Nothing, E> = Result(null, error, false)
  }
}
