/*
 * Dagger module that supplies the verification graph. It includes the Android, HTTP and URL
 * modules and builds the create and update service interfaces and an error-body converter from the
 * shared Retrofit instance. It also binds the request handler interface to its Real
 * implementation. Each provided object is a singleton within the component.
 */
package sqip.internal.verification

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

import dagger.Binds
import dagger.Module
import dagger.Provides

import sqip.internal.AndroidModule
import sqip.internal.HttpModule
import sqip.internal.UrlModule
import sqip.internal.verification.create.CreateVerificationService
import sqip.internal.verification.service.VerificationService
import sqip.internal.verification.service.nudata.NuDataVerificationService
import sqip.internal.verification.update.UpdateVerificationService

@Module(includes = [
    AndroidModule::class,
    HttpModule::class,
    UrlModule::class,
    BuyerVerificationModule.BindsModule::class
])
internal object BuyerVerificationModule {
    @JvmStatic
    @Provides
    @Singleton
    fun createVerificationService(retrofit: Retrofit): CreateVerificationService {
        return retrofit.create(CreateVerificationService::class.java)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun updateVerificationService(retrofit: Retrofit): UpdateVerificationService {
        return retrofit.create(UpdateVerificationService::class.java)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun verificationErrorConverter(retrofit: Retrofit): Converter<ResponseBody, ConnectErrorResponse> {
        // Turns error response bodies into ConnectErrorResponse using the converter factories the
        // Retrofit instance was built with; the empty array passes no annotations.
        return retrofit.responseBodyConverter(ConnectErrorResponse::class.java, emptyArray())
    }

    @JvmStatic
    @Provides
    @Singleton
    fun verificationService(): VerificationService {
        return NuDataVerificationService()
    }

    @Module
    interface BindsModule {
        /**
         * Binds only maps the interface to Real, so Dagger must be able to construct Real itself.
         */
        @Binds
        fun createVerifyBuyerRequestHandler(handler: BuyerVerificationRequestHandler.Real): BuyerVerificationRequestHandler
    }
}
