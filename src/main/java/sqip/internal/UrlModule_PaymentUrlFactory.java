/*
 * Supplies the payment base URL to the dependency graph through one shared, stateless instance;
 * each get calls UrlModule.paymentUrl again, and checkNotNull throws with the given message if
 * that returns null.
 */
package sqip.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlModule_PaymentUrlFactory implements Factory<String> {
  private static final UrlModule_PaymentUrlFactory INSTANCE = new UrlModule_PaymentUrlFactory();

  @Override
  public String get() {
    return provideInstance();
  }

  public static String provideInstance() {
    return proxyPaymentUrl();
  }

  public static UrlModule_PaymentUrlFactory create() {
    return INSTANCE;
  }

  public static String proxyPaymentUrl() {
    return Preconditions.checkNotNull(
        UrlModule.paymentUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
