/*
 * An unchecked exception that can carry another throwable as its cause.
 */
package com.alnora.exception;

public final class WrappedRuntimeException extends RuntimeException {

  public WrappedRuntimeException() {
    super();
  }

  public WrappedRuntimeException(Throwable throwable) {
    super(throwable);
  }
}
