/*
 * Maps each audio or video codec constant to a fixed descriptor string that callers read through
 * getName. Audio entries hold three slash-separated parts, such as "PCMU/8000/1", while video
 * entries hold only the encoding name.
 */
package org.welrivel.utils.codec;

public enum Codec {
    speex_16000("speex/16000/1"),
    speex_8000("speex/8000/1"),
    speex_32000("speex/32000/1"),
    GSM("GSM/8000/1"),
    PCMU("PCMU/8000/1"),
    PCMA("PCMA/8000/1"),
    OPUS("opus/16000/1"),
    G729("G729/8000/1"),
    ISAC_16000("ISAC/16000/1"),
    ISAC_32000("ISAC/32000/1"),
    G722("G722/16000/1"),
    G7221_16000("G7221/16000/1"),
    G7221_32000("G7221/32000/1"),
    AMR("AMR/8000/1"),
    ILBC("ILBC/8000/1"),
    SILK_8000("SILK/8000/1"),
    SILK_12000("SILK/12000/1"),
    SILK_16000("SILK/16000/1"),
    SILK_24000("SILK/24000/1"),
    CODEC2("CODEC2/8000/1"),
    H264("H264"),
    H263_1998("H263-1998"),
    VP8("VP8"),
    G723("G723/8000/1"),
    H263("H263");

    private String name;

    private Codec(String _name) {
        name = _name;
    }

    /**
     * Returns the descriptor rather than the constant's identifier, so OPUS.getName() gives
     * "opus/16000/1" while OPUS.name() gives "OPUS".
     */
    public String getName() {
        return name;
    }
}
