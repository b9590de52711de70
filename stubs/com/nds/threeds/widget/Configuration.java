// Stand-in for the 3-D Secure widget library's configuration of one challenge.
package com.nds.threeds.widget;

import android.app.Activity;
import com.nds.threeds.core.EMVUiCustomization;

public final class Configuration {
  private final String notificationUrl;
  private final Activity activity;
  private final ThreeDSCallbacks callbacks;
  private final String messageVersion;
  private final DsConfig dsConfig;
  private EMVUiCustomization uiCustomization;
  private long timeout;

  /** A null messageVersion takes the widget's default. */
  public Configuration(String notificationUrl, Activity activity, ThreeDSCallbacks callbacks,
      String messageVersion, DsConfig dsConfig) {
    this.notificationUrl = notificationUrl;
    this.activity = activity;
    this.callbacks = callbacks;
    this.messageVersion = messageVersion;
    this.dsConfig = dsConfig;
  }

  public String getNotificationUrl() {
    return notificationUrl;
  }

  public Activity getActivity() {
    return activity;
  }

  public ThreeDSCallbacks getCallbacks() {
    return callbacks;
  }

  public DsConfig getDsConfig() {
    return dsConfig;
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
