/*
 * Wraps a native rectangle-size record, reading and writing its h and w fields through pjsuaJNI
 * with the stored pointer. The public constructor allocates that memory and owns it.
 */
package org.welrivel.jni;

public class pjmedia_rect_size {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected pjmedia_rect_size(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a later delete or finalize on this
        // object cannot free it a second time; the pointer is zeroed either way.
        swigCMemOwn = false;
        pjsuaJNI.delete_pjmedia_rect_size(swigCPtr);
      }
    swigCPtr = 0;
  }

  public pjmedia_rect_size() {
    this(pjsuaJNI.new_pjmedia_rect_size(), true);
  }

  protected static long getCPtr(pjmedia_rect_size obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public long getH() {
    return pjsuaJNI.pjmedia_rect_size_h_get(swigCPtr, this);
  }

  public long getW() {
    return pjsuaJNI.pjmedia_rect_size_w_get(swigCPtr, this);
  }

  public void setH(long value) {
    pjsuaJNI.pjmedia_rect_size_h_set(swigCPtr, this, value);
  }

  public void setW(long value) {
    pjsuaJNI.pjmedia_rect_size_w_set(swigCPtr, this, value);
  }

}
