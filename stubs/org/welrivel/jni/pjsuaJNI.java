// Stand-in for the SIP SDK's (org.welrivel) native bridge to pjsua, whose library no registry
// serves: a plain Java store of the structs the jni/*.java proxies use. An address names a map of
// field values; a struct field inside a struct (e.g. rtcp_stat.rx) has its own address, and
// setting it copies the given struct's fields in, as C assignment does.
package org.welrivel.jni;

import java.util.HashMap;
import java.util.Map;

public class pjsuaJNI {
    private static final Map<String, String[]> EMBEDDED = new HashMap<>();
    private static final Map<Long, Map<String, Object>> structs = new HashMap<>();
    private static long nextAddress = 16;

    static {
        EMBEDDED.put("dynamic_factory", new String[]{"init_factory_name:pj_str_t", "shared_lib_path:pj_str_t"});
        EMBEDDED.put("pjmedia_rtcp_stat", new String[]{"rx:pjmedia_rtcp_stream_stat", "tx:pjmedia_rtcp_stream_stat",
                "start:pj_time_val", "rtt:pj_math_stat", "peer_sdes:pjmedia_rtcp_sdes"});
        EMBEDDED.put("pjmedia_rtcp_stream_stat", new String[]{"update:pj_time_val", "jitter:pj_math_stat",
                "loss_period:pj_math_stat"});
    }

    private static synchronized long alloc(String type) {
        long address = nextAddress;
        nextAddress += 16;
        Map<String, Object> fields = new HashMap<>();
        structs.put(address, fields);
        for (String field : EMBEDDED.getOrDefault(type, new String[0])) {
            String[] nameType = field.split(":");
            fields.put("&" + nameType[0], alloc(nameType[1]));
        }
        return address;
    }

    private static synchronized void free(long address) {
        Map<String, Object> fields = structs.remove(address);
        if (fields == null) return;
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (e.getKey().startsWith("&")) free((Long) e.getValue());
        }
    }

    private static synchronized Map<String, Object> at(long address) {
        Map<String, Object> fields = structs.get(address);
        if (fields == null) throw new NullPointerException("no struct at address " + address);
        return fields;
    }

    private static synchronized long getLong(long address, String field) {
        Object v = at(address).get(field);
        return v == null ? 0 : ((Number) v).longValue();
    }

    private static synchronized void put(long address, String field, Object value) {
        at(address).put(field, value);
    }

    private static synchronized long embedded(long address, String field) {
        return (Long) at(address).get("&" + field);
    }

    private static synchronized void copy(long from, long into) {
        Map<String, Object> target = at(into);
        for (Map.Entry<String, Object> e : at(from).entrySet()) {
            if (e.getKey().startsWith("&")) copy((Long) e.getValue(), (Long) target.get(e.getKey()));
            else target.put(e.getKey(), e.getValue());
        }
    }

    private static void assign(long address, String field, long from) {
        // A zero address throws NullPointerException here as it does natively, but the message
        // ends with the field name where the native bridge names the struct type (pj_str_t, for
        // example).
        if (from == 0) throw new NullPointerException("Attempt to dereference null " + field);
        copy(from, embedded(address, field));
    }

    public static int PJSUA_CALL_UNHOLD_get() {
        return 1;
    }

    public static int PJSUA_CALL_UPDATE_CONTACT_get() {
        return 2;
    }

    public static int PJSUA_CALL_INCLUDE_DISABLED_MEDIA_get() {
        return 4;
    }

    // dynamic_factory
    public static long new_dynamic_factory() {
        return alloc("dynamic_factory");
    }

    public static void delete_dynamic_factory(long p) {
        free(p);
    }

    public static long dynamic_factory_init_factory_name_get(long p, dynamic_factory self) {
        return embedded(p, "init_factory_name");
    }

    public static void dynamic_factory_init_factory_name_set(long p, dynamic_factory self, long v, pj_str_t value) {
        assign(p, "init_factory_name", v);
    }

    public static long dynamic_factory_shared_lib_path_get(long p, dynamic_factory self) {
        return embedded(p, "shared_lib_path");
    }

    public static void dynamic_factory_shared_lib_path_set(long p, dynamic_factory self, long v, pj_str_t value) {
        assign(p, "shared_lib_path", v);
    }

    // pjmedia_rect_size
    public static long new_pjmedia_rect_size() {
        return alloc("pjmedia_rect_size");
    }

    public static void delete_pjmedia_rect_size(long p) {
        free(p);
    }

    public static long pjmedia_rect_size_w_get(long p, pjmedia_rect_size self) {
        return getLong(p, "w");
    }

    public static void pjmedia_rect_size_w_set(long p, pjmedia_rect_size self, long v) {
        // The value is stored as given. Natively w is a C unsigned int, so values wrap modulo
        // 2^32: setting -1 reads back 4294967295 there but -1 in this stub.
        put(p, "w", v);
    }

    public static long pjmedia_rect_size_h_get(long p, pjmedia_rect_size self) {
        return getLong(p, "h");
    }

    public static void pjmedia_rect_size_h_set(long p, pjmedia_rect_size self, long v) {
        // The same as w: there is no wrap to 32 unsigned bits here.
        put(p, "h", v);
    }

    // pjmedia_rtcp_stat
    public static long new_pjmedia_rtcp_stat() {
        return alloc("pjmedia_rtcp_stat");
    }

    public static void delete_pjmedia_rtcp_stat(long p) {
        free(p);
    }

    public static long pjmedia_rtcp_stat_start_get(long p, pjmedia_rtcp_stat self) {
        return embedded(p, "start");
    }

    public static void pjmedia_rtcp_stat_start_set(long p, pjmedia_rtcp_stat self, long v, pj_time_val value) {
        assign(p, "start", v);
    }

    public static long pjmedia_rtcp_stat_rx_get(long p, pjmedia_rtcp_stat self) {
        return embedded(p, "rx");
    }

    public static void pjmedia_rtcp_stat_rx_set(long p, pjmedia_rtcp_stat self, long v, pjmedia_rtcp_stream_stat value) {
        assign(p, "rx", v);
    }

    public static long pjmedia_rtcp_stat_tx_get(long p, pjmedia_rtcp_stat self) {
        return embedded(p, "tx");
    }

    public static void pjmedia_rtcp_stat_tx_set(long p, pjmedia_rtcp_stat self, long v, pjmedia_rtcp_stream_stat value) {
        assign(p, "tx", v);
    }

    public static long pjmedia_rtcp_stat_rtt_get(long p, pjmedia_rtcp_stat self) {
        return embedded(p, "rtt");
    }

    public static void pjmedia_rtcp_stat_rtt_set(long p, pjmedia_rtcp_stat self, long v) {
        assign(p, "rtt", v);
    }

    public static long pjmedia_rtcp_stat_peer_sdes_get(long p, pjmedia_rtcp_stat self) {
        return embedded(p, "peer_sdes");
    }

    public static void pjmedia_rtcp_stat_peer_sdes_set(long p, pjmedia_rtcp_stat self, long v) {
        assign(p, "peer_sdes", v);
    }

    public static String pjmedia_rtcp_stat_peer_sdes_buf__get(long p, pjmedia_rtcp_stat self) {
        // This gives null when the field was never set or was set to null, while natively the
        // zeroed char buffer reads back as an empty string.
        return (String) at(p).get("peer_sdes_buf_");
    }

    public static void pjmedia_rtcp_stat_peer_sdes_buf__set(long p, pjmedia_rtcp_stat self, String v) {
        // Natively this is a fixed char buffer, so a longer string is cut to its length and null
        // empties it. This stub keeps the whole string and stores null as null.
        put(p, "peer_sdes_buf_", v);
    }

    public static int pjmedia_rtcp_stat_rtp_tx_last_seq_get(long p, pjmedia_rtcp_stat self) {
        return (int) getLong(p, "rtp_tx_last_seq");
    }

    public static void pjmedia_rtcp_stat_rtp_tx_last_seq_set(long p, pjmedia_rtcp_stat self, int v) {
        // The native field is 16-bit unsigned, so 70000 reads back 4464 (70000 − 65536) there.
        // This stub keeps 70000.
        put(p, "rtp_tx_last_seq", v);
    }

    public static long pjmedia_rtcp_stat_rtp_tx_last_ts_get(long p, pjmedia_rtcp_stat self) {
        return getLong(p, "rtp_tx_last_ts");
    }

    public static void pjmedia_rtcp_stat_rtp_tx_last_ts_set(long p, pjmedia_rtcp_stat self, long v) {
        // The native field is 32-bit unsigned and wraps the same way as w. This stub does not wrap
        // it.
        put(p, "rtp_tx_last_ts", v);
    }

    // pjmedia_rtcp_stream_stat
    public static long new_pjmedia_rtcp_stream_stat() {
        return alloc("pjmedia_rtcp_stream_stat");
    }

    public static void delete_pjmedia_rtcp_stream_stat(long p) {
        free(p);
    }

    public static long pjmedia_rtcp_stream_stat_update_get(long p, pjmedia_rtcp_stream_stat self) {
        return embedded(p, "update");
    }

    public static void pjmedia_rtcp_stream_stat_update_set(long p, pjmedia_rtcp_stream_stat self, long v, pj_time_val value) {
        assign(p, "update", v);
    }

    public static long pjmedia_rtcp_stream_stat_jitter_get(long p, pjmedia_rtcp_stream_stat self) {
        return embedded(p, "jitter");
    }

    public static void pjmedia_rtcp_stream_stat_jitter_set(long p, pjmedia_rtcp_stream_stat self, long v) {
        assign(p, "jitter", v);
    }

    public static long pjmedia_rtcp_stream_stat_loss_period_get(long p, pjmedia_rtcp_stream_stat self) {
        return embedded(p, "loss_period");
    }

    public static void pjmedia_rtcp_stream_stat_loss_period_set(long p, pjmedia_rtcp_stream_stat self, long v) {
        assign(p, "loss_period", v);
    }

    public static long pjmedia_rtcp_stream_stat_update_cnt_get(long p, pjmedia_rtcp_stream_stat self) {
        return getLong(p, "update_cnt");
    }

    public static void pjmedia_rtcp_stream_stat_update_cnt_set(long p, pjmedia_rtcp_stream_stat self, long v) {
        // update_cnt and the counters below it, through dup, are 32-bit unsigned natively and wrap
        // modulo 2^32. This stub keeps any long exactly as it was set.
        put(p, "update_cnt", v);
    }

    public static long pjmedia_rtcp_stream_stat_pkt_get(long p, pjmedia_rtcp_stream_stat self) {
        return getLong(p, "pkt");
    }

    public static void pjmedia_rtcp_stream_stat_pkt_set(long p, pjmedia_rtcp_stream_stat self, long v) {
        put(p, "pkt", v);
    }

    public static long pjmedia_rtcp_stream_stat_bytes_get(long p, pjmedia_rtcp_stream_stat self) {
        return getLong(p, "bytes");
    }

    public static void pjmedia_rtcp_stream_stat_bytes_set(long p, pjmedia_rtcp_stream_stat self, long v) {
        put(p, "bytes", v);
    }

    public static long pjmedia_rtcp_stream_stat_discard_get(long p, pjmedia_rtcp_stream_stat self) {
        return getLong(p, "discard");
    }

    public static void pjmedia_rtcp_stream_stat_discard_set(long p, pjmedia_rtcp_stream_stat self, long v) {
        put(p, "discard", v);
    }

    public static long pjmedia_rtcp_stream_stat_loss_get(long p, pjmedia_rtcp_stream_stat self) {
        return getLong(p, "loss");
    }

    public static void pjmedia_rtcp_stream_stat_loss_set(long p, pjmedia_rtcp_stream_stat self, long v) {
        put(p, "loss", v);
    }

    public static long pjmedia_rtcp_stream_stat_reorder_get(long p, pjmedia_rtcp_stream_stat self) {
        return getLong(p, "reorder");
    }

    public static void pjmedia_rtcp_stream_stat_reorder_set(long p, pjmedia_rtcp_stream_stat self, long v) {
        put(p, "reorder", v);
    }

    public static long pjmedia_rtcp_stream_stat_dup_get(long p, pjmedia_rtcp_stream_stat self) {
        return getLong(p, "dup");
    }

    public static void pjmedia_rtcp_stream_stat_dup_set(long p, pjmedia_rtcp_stream_stat self, long v) {
        put(p, "dup", v);
    }
}
