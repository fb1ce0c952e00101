/*
 * Checked exception with message and cause constructors; the varargs one formats with
 * String.format. A call passing a String and a Throwable binds to the cause constructor, not the
 * varargs one.
 */
package aga.fdf.grd.os.notify;

public class SdkException extends Exception {

  public SdkException() {
  }

  public SdkException(String detailMessage) {
    super(detailMessage);
  }

  public SdkException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public SdkException(String detailMessageFormat, Object... args) {
    super(String.format(detailMessageFormat, args));
  }

  public SdkException(Throwable throwable) {
    super(throwable);
  }

}
