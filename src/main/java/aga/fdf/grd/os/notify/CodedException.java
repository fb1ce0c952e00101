/*
 * Checked exception that can carry an integer error code; only the format-string constructor sets
 * it, so every other constructor leaves getErrorCode() at 0.
 */
package aga.fdf.grd.os.notify;

/**
 * 包含错误码和错误信息的异常
 */
public class CodedException extends Exception {

  private int errorCode;

  public CodedException() {
  }

  /**
   * The message is built with String.format before the code is stored, e.g. ("code %d", 5) gives
   * "code 5".
   */
  public CodedException(int errorCode, String detailMessageFormat, Object... args) {
    super(String.format(detailMessageFormat, args));
    this.errorCode = errorCode;
  }

  public CodedException(String message) {
    super(message);
  }

  public CodedException(String detailMessage, Throwable e) {
    super(detailMessage, e);
  }

  public CodedException(Throwable e) {
    super(e);
  }


  /**
   * 获取错误码
   *
   * @return 错误码
   */
  public int getErrorCode() {
    return errorCode;
  }

}
