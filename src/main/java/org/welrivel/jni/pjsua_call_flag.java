/*
 * Maps call-flag constants to integer values read from native code through pjsuaJNI, and turns an
 * integer back into its constant.
 */
package org.welrivel.jni;

public enum pjsua_call_flag {
  PJSUA_CALL_UNHOLD(pjsuaJNI.PJSUA_CALL_UNHOLD_get()),
  PJSUA_CALL_UPDATE_CONTACT(pjsuaJNI.PJSUA_CALL_UPDATE_CONTACT_get()),
/**
   * #< Include disabled media type *#
*/
  PJSUA_CALL_INCLUDE_DISABLED_MEDIA(pjsuaJNI.PJSUA_CALL_INCLUDE_DISABLED_MEDIA_get());

  public final int swigValue() {
    return swigValue;
  }

  public static pjsua_call_flag swigToEnum(int swigValue) {
    pjsua_call_flag[] swigValues = pjsua_call_flag.class.getEnumConstants();
    // Fast path: if the values happen to match declaration order (0, 1, 2), value 1 is found
    // directly at index 1; otherwise the scan below runs.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (pjsua_call_flag swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // A value with no matching constant throws instead of returning null.
    throw new IllegalArgumentException("No enum " + pjsua_call_flag.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private pjsua_call_flag() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private pjsua_call_flag(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one past this value, so explicit value 4 would make a following
    // no-argument constant get 5.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private pjsua_call_flag(pjsua_call_flag swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
