// Stand-in for the 3-D Secure widget library's list of directory servers.
package com.nds.threeds.widget;

import com.nds.threeds.core.EMVDirectoryServer;
import java.util.List;

public final class DsConfig {
  private final List<EMVDirectoryServer> directoryServers;

  public DsConfig(List<EMVDirectoryServer> directoryServers) {
    this.directoryServers = directoryServers;
  }
}
