// Stand-in for the 3-D Secure widget library's directory-server configuration.
package com.nds.threeds.core;

public final class EMVDirectoryServer {
  private final String id;
  private final String caCert;

  public EMVDirectoryServer(String id, String caCert) {
    this.id = id;
    this.caCert = caCert;
  }
}
