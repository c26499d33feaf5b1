/*
 * Wraps a native dynamic_factory struct held as a raw pointer, reading and writing its two
 * pj_str_t fields through pjsuaJNI calls. The ownership flag decides whether delete, also reached
 * from finalize, frees the native memory.
 */
package org.welrivel.jni;

public class dynamic_factory {
  /**
   * Zero marks a wrapper with no native struct or one already released.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected dynamic_factory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(dynamic_factory obj) {
    // A null wrapper maps to a zero pointer for the native side.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long[] cArrayUnwrap(dynamic_factory[] arrayWrapper) {
    long[] cArray = new long[arrayWrapper.length];
    for (int i=0; i<arrayWrapper.length; i++)
      cArray[i] = dynamic_factory.getCPtr(arrayWrapper[i]);
    return cArray;
  }

  protected static dynamic_factory[] cArrayWrap(long[] cArray, boolean cMemoryOwn) {
    dynamic_factory[] arrayWrapper = new dynamic_factory[cArray.length];
    for (int i=0; i<cArray.length; i++)
      arrayWrapper[i] = new dynamic_factory(cArray[i], cMemoryOwn);
    return arrayWrapper;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native delete so later calls never free the same memory twice.
        swigCMemOwn = false;
        pjsuaJNI.delete_dynamic_factory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setInit_factory_name(pj_str_t value) {
    pjsuaJNI.dynamic_factory_init_factory_name_set(swigCPtr, this, pj_str_t.getCPtr(value), value);
  }

  public pj_str_t getInit_factory_name() {
    long cPtr = pjsuaJNI.dynamic_factory_init_factory_name_get(swigCPtr, this);
	// The returned wrapper is built without ownership of the native string.
	return (cPtr == 0) ? null : new pj_str_t(cPtr, false);
  }

  public void setShared_lib_path(pj_str_t value) {
    pjsuaJNI.dynamic_factory_shared_lib_path_set(swigCPtr, this, pj_str_t.getCPtr(value), value);
  }

  public pj_str_t getShared_lib_path() {
    long cPtr = pjsuaJNI.dynamic_factory_shared_lib_path_get(swigCPtr, this);
	return (cPtr == 0) ? null : new pj_str_t(cPtr, false);
  }

  public dynamic_factory() {
    // Allocates a fresh native struct that this wrapper owns and frees on delete.
    this(pjsuaJNI.new_dynamic_factory(), true);
  }

}
