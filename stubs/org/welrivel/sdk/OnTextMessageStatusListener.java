// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

import org.welrivel.api.SipMessage;

public interface OnTextMessageStatusListener {
    void onTextMessageStatus(SipMessage message);
}
