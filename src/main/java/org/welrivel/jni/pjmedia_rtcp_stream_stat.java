/*
 * Wraps a native per-direction RTCP stream statistics record, exposing its counters, the update
 * time and two math-stat fields through paired pjsuaJNI get and set calls on the stored pointer.
 * The public constructor allocates an owned record, while instances made with ownership false, as
 * the rx and tx getters of pjmedia_rtcp_stat create them, never free it. delete, also run from
 * finalize, frees owned memory at most once and zeroes the pointer.
 */
package org.welrivel.jni;

public class pjmedia_rtcp_stream_stat {
  /**
   * Address of the native record; it is 0 after delete and is passed unchanged to every pjsuaJNI
   * accessor.
   */
  private transient long swigCPtr;
  /**
   * True only for records this wrapper must free; delete clears it before the native free.
   */
  protected transient boolean swigCMemOwn;

  protected pjmedia_rtcp_stream_stat(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        pjsuaJNI.delete_pjmedia_rtcp_stream_stat(swigCPtr);
      }
    swigCPtr = 0;
  }

  public pj_time_val getUpdate() {
    long cPtr = pjsuaJNI.pjmedia_rtcp_stream_stat_update_get(swigCPtr, this);
    // Returns null for a zero pointer; the update record is wrapped without ownership, so it is
    // never freed through this wrapper.
    return (cPtr == 0) ? null : new pj_time_val(cPtr, false);
  }

  public pjmedia_rtcp_stream_stat() {
    this(pjsuaJNI.new_pjmedia_rtcp_stream_stat(), true);
  }

  protected static long getCPtr(pjmedia_rtcp_stream_stat obj) {
    // Maps a null wrapper to pointer 0, which the setters then hand to native code in place of the
    // value.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public long getBytes() {
    return pjsuaJNI.pjmedia_rtcp_stream_stat_bytes_get(swigCPtr, this);
  }

  public long getDiscard() {
    return pjsuaJNI.pjmedia_rtcp_stream_stat_discard_get(swigCPtr, this);
  }

  public long getDup() {
    return pjsuaJNI.pjmedia_rtcp_stream_stat_dup_get(swigCPtr, this);
  }

  public SWIGTYPE_p_pj_math_stat getJitter() {
    // The jitter and loss_period getters skip the zero check and always wrap the returned pointer.
    return new SWIGTYPE_p_pj_math_stat(pjsuaJNI.pjmedia_rtcp_stream_stat_jitter_get(swigCPtr, this), true);
  }

  public long getLoss() {
    return pjsuaJNI.pjmedia_rtcp_stream_stat_loss_get(swigCPtr, this);
  }

  public SWIGTYPE_p_pj_math_stat getLoss_period() {
    return new SWIGTYPE_p_pj_math_stat(pjsuaJNI.pjmedia_rtcp_stream_stat_loss_period_get(swigCPtr, this), true);
  }

  public long getPkt() {
    return pjsuaJNI.pjmedia_rtcp_stream_stat_pkt_get(swigCPtr, this);
  }

  public long getReorder() {
    return pjsuaJNI.pjmedia_rtcp_stream_stat_reorder_get(swigCPtr, this);
  }

  public long getUpdate_cnt() {
    return pjsuaJNI.pjmedia_rtcp_stream_stat_update_cnt_get(swigCPtr, this);
  }

  public void setBytes(long value) {
    pjsuaJNI.pjmedia_rtcp_stream_stat_bytes_set(swigCPtr, this, value);
  }

  public void setDiscard(long value) {
    pjsuaJNI.pjmedia_rtcp_stream_stat_discard_set(swigCPtr, this, value);
  }

  public void setDup(long value) {
    pjsuaJNI.pjmedia_rtcp_stream_stat_dup_set(swigCPtr, this, value);
  }

  public void setJitter(SWIGTYPE_p_pj_math_stat value) {
    pjsuaJNI.pjmedia_rtcp_stream_stat_jitter_set(swigCPtr, this, SWIGTYPE_p_pj_math_stat.getCPtr(value));
  }

  public void setLoss(long value) {
    pjsuaJNI.pjmedia_rtcp_stream_stat_loss_set(swigCPtr, this, value);
  }

  public void setLoss_period(SWIGTYPE_p_pj_math_stat value) {
    pjsuaJNI.pjmedia_rtcp_stream_stat_loss_period_set(swigCPtr, this, SWIGTYPE_p_pj_math_stat.getCPtr(value));
  }

  public void setPkt(long value) {
    pjsuaJNI.pjmedia_rtcp_stream_stat_pkt_set(swigCPtr, this, value);
  }

  public void setReorder(long value) {
    pjsuaJNI.pjmedia_rtcp_stream_stat_reorder_set(swigCPtr, this, value);
  }

  public void setUpdate(pj_time_val value) {
    pjsuaJNI.pjmedia_rtcp_stream_stat_update_set(swigCPtr, this, pj_time_val.getCPtr(value), value);
  }

  public void setUpdate_cnt(long value) {
    pjsuaJNI.pjmedia_rtcp_stream_stat_update_cnt_set(swigCPtr, this, value);
  }

}
