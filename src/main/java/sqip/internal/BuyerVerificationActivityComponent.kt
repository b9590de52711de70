/*
 * Dagger component built from the event and verification modules; each singleton binding lives as
 * long as one component, which hands out the verification controller.
 */
package sqip.internal

import javax.inject.Singleton

import dagger.Component

import sqip.internal.event.EventModule
import sqip.internal.verification.BuyerVerificationController
import sqip.internal.verification.BuyerVerificationModule

@Singleton
@Component(modules = [EventModule::class, BuyerVerificationModule::class])
internal interface BuyerVerificationActivityComponent {
    fun buyerVerificationActivityController(): BuyerVerificationController
}
