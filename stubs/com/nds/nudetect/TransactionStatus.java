// Stand-in for the 3-D Secure widget library's transaction outcome.
package com.nds.nudetect;

public enum TransactionStatus {
  SUCCESS,
  CHALLENGE_REQUIRED,
  FAILED
}
