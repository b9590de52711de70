/*
 * Supplies the Application stored in AndroidModule through one shared, stateless instance. Every
 * path ends in proxyApplication, which throws UninitializedPropertyAccessException if the activity
 * has not set that property yet; checkNotNull would reject a null with the given message.
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ApplicationFactory implements Factory<Application> {
  private static final AndroidModule_ApplicationFactory INSTANCE = new AndroidModule_ApplicationFactory();

  @Override
  public Application get() {
    return provideInstance();
  }

  public static Application provideInstance() {
    return proxyApplication();
  }

  public static AndroidModule_ApplicationFactory create() {
    return INSTANCE;
  }

  public static Application proxyApplication() {
    return Preconditions.checkNotNull(
        AndroidModule.application(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
