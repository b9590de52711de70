// Stand-in for the 3-D Secure widget library's callback type: a plain Java SAM interface.
package com.nds.nudetect;

public interface IConsumer<T> {
  void accept(T value);
}
