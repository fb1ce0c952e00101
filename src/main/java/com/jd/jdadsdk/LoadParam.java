/*
 * Enum of two constants, MIME and ENCODING, with no fields or methods.
 */
package com.jd.jdadsdk;

public enum LoadParam {
  MIME, ENCODING
}
