// Stand-in for the SIP SDK's (org.welrivel) service interface, which no registry serves: the
// binder of org.welrivel.service.ABTOSipService. Only the in-process form exists: asInterface
// returns the service's own Stub.
package org.welrivel.api;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISipService extends IInterface {
    boolean isCreated() throws RemoteException;
    /** True while the SDK runs in trial mode (no licence accepted). */
    boolean getTk() throws RemoteException;
    void addMessenger(Intent intent) throws RemoteException;
    void refreshVideoDevices() throws RemoteException;
    void sipStart() throws RemoteException;
    void sipStop() throws RemoteException;
    void forceStopService() throws RemoteException;
    void stopForeground() throws RemoteException;
    void createTransports() throws RemoteException;

    void addAllAccounts() throws RemoteException;
    void removeAllAccounts() throws RemoteException;
    void removeAccount(long accountId) throws RemoteException;
    void setAccountRegistration(long accountId, int renew) throws RemoteException;
    SipProfileState getSipProfileState(long accountId) throws RemoteException;

    int makeCall(String callee, long accountId) throws RemoteException;
    int makeCallWithOptions(String callee, long accountId, Bundle options) throws RemoteException;
    void hangup(int callId, int statusCode) throws RemoteException;
    void answer(int callId, int statusCode, boolean withVideo) throws RemoteException;
    void hold(int callId) throws RemoteException;
    void reinvite(int callId, boolean unhold) throws RemoteException;
    void xfer(int callId, String callee) throws RemoteException;
    void xferReplace(int callId, int otherCallId, int options) throws RemoteException;
    void callUpdate(int callId, boolean withVideo, boolean option) throws RemoteException;
    void updateCallOptions(int callId, Bundle options) throws RemoteException;
    SipCallSession[] getCalls() throws RemoteException;
    boolean setCurrentCall(int callId) throws RemoteException;
    void joinAllCallsToConf() throws RemoteException;
    void sendDtmf(int callId, int keyCode) throws RemoteException;

    void setMicrophoneMute(boolean on) throws RemoteException;
    void setSpeakerphoneOn(boolean on) throws RemoteException;
    void setBluetoothOn(boolean on) throws RemoteException;
    MediaState getCurrentMediaState() throws RemoteException;
    void confAdjustRxLevel(int port, float level) throws RemoteException;
    void confAdjustTxLevel(int port, float level) throws RemoteException;
    float confGetRxLevel(int port) throws RemoteException;
    float confGetTxLevel(int port) throws RemoteException;
    AbtoPhoneMediaQuality readCallMediaQuality(int callId, boolean isVideo) throws RemoteException;
    void playWaveFile(String filePath, int callId, int way) throws RemoteException;
    void stopWaveFile(int callId) throws RemoteException;
    void startRecording(int callId, String filePath) throws RemoteException;
    void stopRecording(int callId) throws RemoteException;
    void setSendingRtpAudio(int callId, boolean enabled) throws RemoteException;

    void setVideoMuteOn(int callId, boolean mute) throws RemoteException;
    void rotateCapturer(int callId, int rotation) throws RemoteException;
    void rotateVideo(int callId, boolean remote, int rotation) throws RemoteException;
    boolean switchCameraToFront(int windowId, boolean front) throws RemoteException;
    void setSendingRtpVideo(int callId, boolean enabled) throws RemoteException;

    void addBuddy(String buddy) throws RemoteException;
    void removeBuddy(String buddy) throws RemoteException;
    void setPresence(int status, String note, long accountId) throws RemoteException;
    void sendMessage(String body, String to, long accountId) throws RemoteException;
    void sendNotify(String body, String to, long accountId, String event) throws RemoteException;
    void zrtpSASVerified(int callId) throws RemoteException;
    void zrtpSASRevoke(int callId) throws RemoteException;

    /**
     * This Stub doesn't override onTransact, so a call coming through the binder from another
     * process never reaches these methods. Generated AIDL stubs unpack the parcel and dispatch it
     * to the matching method.
     */
    abstract class Stub extends Binder implements ISipService {
        private static final String DESCRIPTOR = "org.welrivel.api.ISipService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process has no local interface, so this gives null for it.
         * Generated AIDL code would instead wrap such a binder in a proxy that forwards the calls.
         */
        public static ISipService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISipService ? (ISipService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
