// Stand-in for the SIP SDK's (org.welrivel) media quality report, which no registry serves; the
// stand-in service carries no media, so it has none to report.
package org.welrivel.api;

public class AbtoPhoneMediaQuality {
}
