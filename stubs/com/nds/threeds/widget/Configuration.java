// Stand-in for the 3-D Secure widget library's configuration of one challenge.
package com.nds.threeds.widget;

import android.app.Activity;
import com.nds.threeds.core.EMVUiCustomization;

public final class Configuration {
  private final ThreeDSCallbacks callbacks;
  private EMVUiCustomization uiCustomization;
  private long timeout;

  /** The stand-in keeps only what its start() reads. */
  public Configuration(String notificationUrl, Activity activity, ThreeDSCallbacks callbacks,
      String messageVersion, DsConfig dsConfig) {
    this.callbacks = callbacks;
  }

  public ThreeDSCallbacks getCallbacks() {
    return callbacks;
  }

  public EMVUiCustomization getUiCustomization() {
    return uiCustomization;
  }

  public void setUiCustomization(EMVUiCustomization uiCustomization) {
    this.uiCustomization = uiCustomization;
  }

  public long getTimeout() {
    return timeout;
  }

  public void setTimeout(long timeout) {
    this.timeout = timeout;
  }
}
