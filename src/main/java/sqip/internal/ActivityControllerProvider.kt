package sqip.internal

/**
 * This controller uses Dagger to manage the dependencies of the BuyerVerificationActivity.
 *
 * This is using a singleton component which should be fine because:
 *  - we only ever use one at a time
 *  - the cleanup is handled by the BuyerVerificationActivity when it finishes
 */
internal object ActivityControllerProvider {
    private var backingActivityComponent: BuyerVerificationActivityComponent? = null

    /**
     * Builds the component on first read and returns that same instance until clear() drops it.
     */
    val activityComponent: BuyerVerificationActivityComponent?
        get() {
            backingActivityComponent
                    ?: let {
                backingActivityComponent = DaggerBuyerVerificationActivityComponent.builder().build()
            }
            return backingActivityComponent
        }

    fun clear() {
        backingActivityComponent = null
    }
}
