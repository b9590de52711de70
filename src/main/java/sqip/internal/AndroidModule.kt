package sqip.internal

import android.app.Application
import android.content.res.Resources
import dagger.Module
import dagger.Provides

@Module
internal object AndroidModule {
  /** Handed over by the activity before it builds the component. */
  lateinit var application: Application

  @JvmStatic
  @Provides
  fun application(): Application = application

  @JvmStatic
  @Provides
  fun resources(application: Application): Resources = application.resources
}
