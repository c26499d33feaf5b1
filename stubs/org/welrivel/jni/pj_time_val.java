// Stand-in for the SIP SDK's (org.welrivel) SWIG proxy of the native type behind pj_time_val, which no
// registry serves: a handle on an address of pjsuaJNI's struct store.
package org.welrivel.jni;

public class pj_time_val {
    private final long swigCPtr;

    protected pj_time_val(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    protected static long getCPtr(pj_time_val obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
