// Stand-in for the 3-D Secure widget library's answer to an authentication or a challenge.
package com.nds.threeds.widget;

import com.nds.nudetect.TransactionStatus;

public final class TransactionResult {
  private final TransactionStatus transStatus;

  public TransactionResult(TransactionStatus transStatus) {
    this.transStatus = transStatus;
  }

  public TransactionStatus getTransStatus() {
    return transStatus;
  }
}
