// Stand-in for the SIP SDK's (org.welrivel) SWIG proxy of the native type behind SWIGTYPE_p_pj_math_stat, which no
// registry serves: a handle on an address of pjsuaJNI's struct store.
package org.welrivel.jni;

public class SWIGTYPE_p_pj_math_stat {
    private final long swigCPtr;

    protected SWIGTYPE_p_pj_math_stat(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    protected static long getCPtr(SWIGTYPE_p_pj_math_stat obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
