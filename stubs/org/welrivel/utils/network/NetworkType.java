// Stand-in for the SIP SDK's (org.welrivel) network types, which no registry serves: the keys of
// the preferences that allow incoming and outgoing calls on a kind of network.
package org.welrivel.utils.network;

public enum NetworkType {
    WIFI("use_wifi_in", "use_wifi_out"),
    MOBILE("use_mobile_in", "use_mobile_out");

    private final String inParamName;
    private final String outParamName;

    NetworkType(String inParamName, String outParamName) {
        this.inParamName = inParamName;
        this.outParamName = outParamName;
    }

    public String getInParamName() {
        return inParamName;
    }

    public String getOutParamNamem() {
        return outParamName;
    }
}
