/*
 * Supplies a Moshi from HttpModule.moshi through one shared, stateless factory instance. Each
 * get() builds a new Moshi, and checkNotNull rejects a null with the given message.
 */
package sqip.internal;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_MoshiFactory implements Factory<Moshi> {
  private static final HttpModule_MoshiFactory INSTANCE = new HttpModule_MoshiFactory();

  @Override
  public Moshi get() {
    return provideInstance();
  }

  public static Moshi provideInstance() {
    return proxyMoshi();
  }

  public static HttpModule_MoshiFactory create() {
    return INSTANCE;
  }

  public static Moshi proxyMoshi() {
    return Preconditions.checkNotNull(
        HttpModule.moshi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
