// Stand-in for the SIP SDK's (org.welrivel) SWIG proxy of the native type behind SWIGTYPE_p_pjmedia_rtcp_sdes, which no
// registry serves: a handle on an address of pjsuaJNI's struct store.
package org.welrivel.jni;

public class SWIGTYPE_p_pjmedia_rtcp_sdes {
    private final long swigCPtr;

    protected SWIGTYPE_p_pjmedia_rtcp_sdes(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    protected static long getCPtr(SWIGTYPE_p_pjmedia_rtcp_sdes obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
