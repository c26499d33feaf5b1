/*
 * Contract the call screen implements: hang up, take a volume result, send a dialed digit, report
 * its launch action.
 */
package llc.blablatel.lib.screen.currentCall;

import androidx.annotation.Nullable;

import llc.blablatel.lib.data.api.ResponseVolume;

public interface CurrentCallView {
    void hangup();

    void volumeRequestFinished(ResponseVolume response);

    void onDtmfClick(String text, @Nullable String digit);

    String getAction();
}
