// Stand-in for the SIP SDK's (org.welrivel) SWIG proxy of the native type behind pj_str_t, which no
// registry serves: a handle on an address of pjsuaJNI's struct store.
package org.welrivel.jni;

public class pj_str_t {
    private final long swigCPtr;

    protected pj_str_t(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    protected static long getCPtr(pj_str_t obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
