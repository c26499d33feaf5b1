/*
 * Wraps a native RTCP statistics record held by pointer, exposing its fields through paired
 * pjsuaJNI get and set calls. Nested rx, tx and start records come back as non-owning wrappers,
 * while the public constructor allocates a record this object owns. delete, also run from
 * finalize, releases owned memory once and zeroes the pointer, after which every accessor passes
 * 0.
 */
package org.welrivel.jni;

public class pjmedia_rtcp_stat {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * When cMemoryOwn is false, delete only zeroes the pointer and never calls the native free,
   * which is how the nested records are wrapped.
   */
  protected pjmedia_rtcp_stat(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        pjsuaJNI.delete_pjmedia_rtcp_stat(swigCPtr);
      }
    swigCPtr = 0;
  }

  public pjmedia_rtcp_stream_stat getRx() {
    long cPtr = pjsuaJNI.pjmedia_rtcp_stat_rx_get(swigCPtr, this);
    // A zero pointer maps to null; otherwise the wrapper is created with ownership false, so
    // deleting or finalizing it leaves the native memory alone.
    return (cPtr == 0) ? null : new pjmedia_rtcp_stream_stat(cPtr, false);
  }

  public pj_time_val getStart() {
    long cPtr = pjsuaJNI.pjmedia_rtcp_stat_start_get(swigCPtr, this);
    return (cPtr == 0) ? null : new pj_time_val(cPtr, false);
  }

  public pjmedia_rtcp_stream_stat getTx() {
    long cPtr = pjsuaJNI.pjmedia_rtcp_stat_tx_get(swigCPtr, this);
    return (cPtr == 0) ? null : new pjmedia_rtcp_stream_stat(cPtr, false);
  }

  public pjmedia_rtcp_stat() {
    this(pjsuaJNI.new_pjmedia_rtcp_stat(), true);
  }

  protected static long getCPtr(pjmedia_rtcp_stat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public SWIGTYPE_p_pjmedia_rtcp_sdes getPeer_sdes() {
    // Unlike the rx, tx and start getters, there is no zero check here, and the returned pointer
    // is always wrapped.
    return new SWIGTYPE_p_pjmedia_rtcp_sdes(pjsuaJNI.pjmedia_rtcp_stat_peer_sdes_get(swigCPtr, this), true);
  }

  public String getPeer_sdes_buf_() {
    return pjsuaJNI.pjmedia_rtcp_stat_peer_sdes_buf__get(swigCPtr, this);
  }

  public int getRtp_tx_last_seq() {
    return pjsuaJNI.pjmedia_rtcp_stat_rtp_tx_last_seq_get(swigCPtr, this);
  }

  public long getRtp_tx_last_ts() {
    return pjsuaJNI.pjmedia_rtcp_stat_rtp_tx_last_ts_get(swigCPtr, this);
  }

  public SWIGTYPE_p_pj_math_stat getRtt() {
    return new SWIGTYPE_p_pj_math_stat(pjsuaJNI.pjmedia_rtcp_stat_rtt_get(swigCPtr, this), true);
  }

  public void setPeer_sdes(SWIGTYPE_p_pjmedia_rtcp_sdes value) {
    pjsuaJNI.pjmedia_rtcp_stat_peer_sdes_set(swigCPtr, this, SWIGTYPE_p_pjmedia_rtcp_sdes.getCPtr(value));
  }

  public void setPeer_sdes_buf_(String value) {
    pjsuaJNI.pjmedia_rtcp_stat_peer_sdes_buf__set(swigCPtr, this, value);
  }

  public void setRtp_tx_last_seq(int value) {
    pjsuaJNI.pjmedia_rtcp_stat_rtp_tx_last_seq_set(swigCPtr, this, value);
  }

  public void setRtp_tx_last_ts(long value) {
    pjsuaJNI.pjmedia_rtcp_stat_rtp_tx_last_ts_set(swigCPtr, this, value);
  }

  public void setRtt(SWIGTYPE_p_pj_math_stat value) {
    pjsuaJNI.pjmedia_rtcp_stat_rtt_set(swigCPtr, this, SWIGTYPE_p_pj_math_stat.getCPtr(value));
  }

  public void setRx(pjmedia_rtcp_stream_stat value) {
    // The value object is passed alongside its raw pointer; a null value yields pointer 0 from
    // getCPtr.
    pjsuaJNI.pjmedia_rtcp_stat_rx_set(swigCPtr, this, pjmedia_rtcp_stream_stat.getCPtr(value), value);
  }

  public void setStart(pj_time_val value) {
    pjsuaJNI.pjmedia_rtcp_stat_start_set(swigCPtr, this, pj_time_val.getCPtr(value), value);
  }

  public void setTx(pjmedia_rtcp_stream_stat value) {
    pjsuaJNI.pjmedia_rtcp_stat_tx_set(swigCPtr, this, pjmedia_rtcp_stream_stat.getCPtr(value), value);
  }

}
