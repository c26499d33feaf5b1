/*
 * Wraps a persisted preference store (a PreferencesProviderWrapper built from the application
 * context) with typed getters and setters for SIP signalling, media, codec, NAT traversal and
 * video settings, and creates, updates and counts SIP accounts through the application's content
 * provider. The constructor runs init before firsStart so that the wrapper exists when the
 * first-run check reads "has_already_setup_service" and may reset every default. Most accessors
 * catch any exception, log it and return a fixed fallback, so callers get a value rather than an
 * error; the integer-from-string readers fall back only on NumberFormatException. The nested enums
 * translate between stored integer or string codes and typed values.
 */
package org.welrivel.sdk;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Patterns;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

import org.welrivel.api.SipConfigManager;
import org.welrivel.api.SipProfile;
import org.welrivel.api.SipUri;
import org.welrivel.db.DBProvider;
import org.welrivel.utils.Compatibility;
import org.welrivel.utils.InetAddressUtils;
import org.welrivel.utils.Log;
import org.welrivel.utils.PreferencesProviderWrapper;
import org.welrivel.utils.PreferencesWrapper;
import org.welrivel.utils.codec.Codec;
import org.welrivel.utils.network.NetworkType;

public final class AbtoPhoneCfg 
{
	/**
	 * Band keys passed to the three-argument setCodecPriority; the two-argument overload writes
	 * the same priority under both. They are public and not final, so reassigning either changes
	 * which keys that overload writes.
	 */
	public static String CODEC_NB = "nb";
	public static String CODEC_WB = "wb";	
	
	/**
	 * Stored by setDTMFmode as the ordinal string and read back by index in getDTMFmode, so
	 * reordering or inserting constants changes the meaning of values already saved.
	 */
	public enum DTMF_MODE     { AUTO, RTP, INBAND, INFO };
	public enum TLSMethod     
    {	
		/**
		 * Each constant carries the integer that setTLSMethod writes to "tls_method"; getTLSMethod
		 * maps it back by value, so declaration order does not matter but the numbers must stay
		 * unique.
		 */
		SSL_UNSPECIFIED_METHOD(0), TLSV1_METHOD(31), SSLV2_METHOD(20), SSLV3_METHOD(30), SSLV23_METHOD(23);
		
		private int method;
		
		private TLSMethod(int method)
		{
			this.method = method;
		}
		
		/**
		 * Linear search over the constants by code; a code with no match, such as 5, returns null.
		 * This overload takes an int, so it does not clash with the built-in valueOf(String).
		 */
		public static TLSMethod valueOf(int m)
		{
			for (TLSMethod method : values()) {
				if (m == method.getMethod()) return method;
			}
			return null;
		}

		public int getMethod() 
		{
			return method;
		}
	}
	
	/**
	 * getVideoQualityMode never returns VIDEO_MODE_DEFAULT, and setVideoQualityMode handles it in
	 * its default branch with the same settings as VIDEO_MODE_352_288.
	 */
	public static enum VIDEO_QUALITY_MODE {
		VIDEO_MODE_DEFAULT,
		VIDEO_MODE_352_288, 
		VIDEO_MODE_720_480, 
		VIDEO_MODE_1280_720,
		VIDEO_MODE_1920_1080,
		VIDEO_MODE_176_144,
		VIDEO_MODE_352_288_PORTRAIT,
		VIDEO_MODE_720_480_PORTRAIT,
		VIDEO_MODE_1280_720_PORTRAIT,
		VIDEO_MODE_1920_1080_PORTRAIT,
		VIDEO_MODE_176_144_PORTRAIT
	};
	
	/**
	 * The integer of each constant is what setVideoCaptureContentMode stores under
	 * "video_capture_content_mode" and what valueOf(int) matches when reading it back.
	 */
	public enum VIDEO_CAPTURE_CONTENT_MODE {
		MODE_DEFAULT 		(0),
		MODE_ASPECT_FIT 	(1), 
		MODE_SCALE_FILL 	(2), 
		MODE_ASPECT_FILL 	(3);

		private int value;
		
		private VIDEO_CAPTURE_CONTENT_MODE (int value)
		{
			this.value = value;
		}

		public int getValue() {
			return value;
		}
		
		/**
		 * Linear search by stored code; an unknown code, such as 7, yields null, which
		 * getVideoCaptureContentMode passes straight to its caller.
		 */
		public static VIDEO_CAPTURE_CONTENT_MODE valueOf(int value)
		{
			for (VIDEO_CAPTURE_CONTENT_MODE mode : values()) {
				if (value == mode.getValue()) return mode;
			}
			return null;
		}
	};
	
	/**
	 * The integer of each constant is both the value stored under "signaling_transport" and the
	 * value copied into SipProfile.transport by addAccount.
	 */
	public enum SignalingTransportType
    {
		UDP(1),
		TCP(2),
		TLS(3);

		private int value;

		private SignalingTransportType(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}

		/**
		 * Returns the first constant whose code equals the argument, or null when none does (for
		 * example 0).
		 */
		public static SignalingTransportType getTypeByValue(int value)
		{
			SignalingTransportType[] types = SignalingTransportType.values();

			for (SignalingTransportType type : types)
			{
				if (type.getValue() == value) return type;
			}

			return null;
		};
	}
	
	private static final String THIS_FILE = "AbtoPhoneConfiguration";
	private Context mContext;
	/**
	 * Created by init; every accessor dereferences it, so init must run before any other call,
	 * which the constructor guarantees.
	 */
	private PreferencesProviderWrapper mConfig;
	
	/**
	 * The application context is later cast to AbtoApplicationInterface in the account methods, so
	 * the application behind this context must implement that interface or those calls throw
	 * ClassCastException.
	 */
	public AbtoPhoneCfg(Context context) {		
		mContext = context;
		
		init();
		firsStart();
	}
	
	/**
	 * Reads the setup flag with default false and, when it is unset or false, restores every
	 * preference to its default through the wrapper. Any exception here is logged and swallowed,
	 * so construction always completes even if the reset fails.
	 */
	private void firsStart()
	{
		try {
			boolean hasSetup = mConfig.getPreferenceBooleanValue( "has_already_setup_service", false );
			
			Log.d(THIS_FILE, "Service has been setup ? " + hasSetup);
			
			if( !hasSetup )
			{				
				Log.d(THIS_FILE, "RESET SETTINGS !!!!");

				mConfig.resetAllDefaultValues( );
			}
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	/**
	 * Walks interfaces and their addresses in enumeration order, skips loopback, and returns the
	 * first address of the requested family as an upper-cased string; for IPv6 the zone suffix is
	 * cut, e.g. "fe80::1%wlan0" becomes "FE80::1". Returns an empty string when nothing matches or
	 * the enumeration throws; addAccount relies on that empty string to detect failure.
	 */
	private String getIPAddress(boolean useIPv4) {
	    try {
	        for (NetworkInterface intf : Collections.list( NetworkInterface.getNetworkInterfaces( ) )) {
	            for (InetAddress addr : Collections.list( intf.getInetAddresses( ) )) {
	                if (!addr.isLoopbackAddress( )) {
	                    String sAddr = addr.getHostAddress( ).toUpperCase( );
	                    boolean isIPv4 = InetAddressUtils.isIPv4Address( sAddr ); 
	                    
	                    if (useIPv4) {
	                        if (isIPv4) 
	                            return sAddr;
	                    } else {
	                        if (!isIPv4) {
	                            int delim = sAddr.indexOf( '%' ); // drop IPv6 zone index
	                            return delim<0 ? sAddr : sAddr.substring( 0, delim );
	                        }
	                    }
	                }
	            }
	        }
	    } catch (Exception ex) { } // for now eat exceptions
	    return ""; 
	}
	
	// PUBLIC FUNCTIONS
	// ####################################################################################################################################################
	
	public static void setLogLevel(int log, boolean log_file)
	{
		// Both calls change static state of the Log class, so the level and file setting apply to
		// all logging in the process, not just to this instance.
		Log.setUseFile(log_file);
		Log.setLogLevel(log);
	}
	
	/**
	 * Delegates with removeExisting set to true, so this overload deletes every stored account
	 * before adding the new one.
	 */
	public long addAccount(String domain, String proxy, String login, String pass, String contact, String display_name, int expire, boolean allowContactRewrite )
	{
		return this.addAccount(domain, proxy, login, pass, contact, display_name, expire, allowContactRewrite, true);
	}
	
	/**
	 * Returns the acc_id string that addAccount builds in the form "<scheme:user@domain>", or an
	 * empty string when no account has this id.
	 */
	public String getAccountCallURL(long accountId)
	{
		SipProfile account = getAccount( accountId );
		
		if( account != null ) {
			return account.acc_id;
		}
		
		return "";
	}
	
	public String getAccountDisplayName(long accountId)
	{
		SipProfile account = getAccount( accountId );
		
		if( account != null ) {
			return account.display_name;
		}
		
		return "";
	}
	
	/**
	 * Splits reg_uri on colons and keeps everything after the scheme: "sip:host:5060" gives
	 * "host:5060" and "sip:host" gives "host". A reg_uri without any colon throws
	 * IndexOutOfBoundsException at parts[1], which is logged and leaves the result empty.
	 */
	public String getAccountDomain(long accountId)
	{
		SipProfile account = getAccount( accountId );
		String out = "";
		
		if( account != null )
		{
			try
			{
				String parts[] = account.reg_uri.split( ":" );
				out = parts[1];

				if( parts.length > 2 ) {
					out = out + ":" + parts[2];
				}
			}
			catch( IndexOutOfBoundsException e ) {
				Log.w( THIS_FILE, "account domain wrong or not setted" );
			}
		}
		
		return out;
	}
	
	/**
	 * Returns 0 when the account is missing, the same value addAccount uses to mark a local,
	 * unregistered account, so callers cannot tell the two apart from this result alone.
	 */
	public int getAccountExpire(long accountId)
	{
		SipProfile account = getAccount( accountId );

		if( account != null ) {
			return account.reg_timeout;
		}

		return 0;
	}
	
	public String getAccountUserName(long accountId)
	{
		SipProfile account = getAccount( accountId );

		if( account != null ) {
			return account.username;
		}
		
		return "";
	}
	
	/**
	 * Counts rows of a full query over the account table; a null cursor or any exception while
	 * reading yields 0, and the cursor is closed in finally either way.
	 */
	public int getAccountsCount()
	{
		int res = 0;
		
		// Called before each use of SipProfile.ACCOUNT_URI in this class, ahead of building the
		// query.
		SipProfile.initializeSipManagerAuthority( mContext.getApplicationContext() );
		
		Cursor c = ((AbtoApplicationInterface)mContext.getApplicationContext()).getContentProvider().query( SipProfile.ACCOUNT_URI, DBProvider.ACCOUNT_FULL_PROJECTION, null, null, null );

        try
        {
        	if( c != null ) {
        		res = c.getCount();
        	}
        }
        catch( Exception e )
        {
        	Log.e( "Login Screen", "Error on looping over sip profiles", e );
        }
        finally
        {
            if( c != null ) {
				c.close();
			}
        }
		
		return res;
	}
	
	/**
	 * The default is passed to the wrapper as a string; if the lookup throws, -1 is returned
	 * instead of the default, which lets callers distinguish a failed read.
	 */
	public short getCodecPriority(Codec codec, String type, short default_value)
	{
		try
		{
			return mConfig.getCodecPriority( codec.getName(), type, Short.toString( default_value ) );
		}
		catch (Exception e)
		{
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return 	-1;
	}
	
	/**
	 * Picks the band preference key from the active network's type and subtype, so the result
	 * depends on the current connection. Returns null when no network is active or the read
	 * throws.
	 */
	public String getCodecType()
	{
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo ni = cm.getActiveNetworkInfo( );
		
		if( ni == null ) {
			return null;
		}
		
		try
		{
			return mConfig.getPreferenceStringValue( SipConfigManager.getBandTypeKey(ni.getType(), ni.getSubtype()) );
		}
		catch (Exception e)
		{
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return null;
	}
	
	public String getContactDetails()
	{
		String contact = null;
		try {
			contact = mConfig.getPreferenceStringValue( "contact_details" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return contact;
	}
	
	public String getContactDetailsUri()
	{
		String uri = null;
		try {
			uri = mConfig.getPreferenceStringValue( "contact_details_uri" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return uri;
	}
	
	/**
	 * Parses the stored ordinal and indexes the constants, e.g. "2" gives INBAND. Nothing is
	 * caught here: a non-numeric or missing value throws NumberFormatException and a number
	 * outside 0..3 throws ArrayIndexOutOfBoundsException.
	 */
	public DTMF_MODE getDTMFmode()
	{
		String mode_value = mConfig.getPreferenceStringValue( "dtmf_mode" );
		return DTMF_MODE.values( )[ Integer.valueOf( mode_value ) ];
	}
	
	public boolean getDisableAutomaticVideoDevicesRefresh()
	{
		// The read itself defaults to false when the key is unset; the initial true is returned
		// only when the read throws.
		boolean disabled = true;
		try {
			disabled = mConfig.getPreferenceBooleanValue( "disableVideoDeviceRefresh", false );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return disabled;
	}	
	
	/**
	 * Each transport reads its own interval through a dedicated wrapper method; the default branch
	 * repeats the UDP read and cannot be reached with the three current constants.
	 */
	public int getKeepAliveInterval(SignalingTransportType type)
	{
		switch ( type ) {
		case UDP:
			return mConfig.getUdpKeepAliveInterval( );
			
		case TCP:
			return mConfig.getTcpKeepAliveInterval( );
			
		case TLS:
			return mConfig.getTlsKeepAliveInterval( );
			
		default:
			return mConfig.getUdpKeepAliveInterval( );
		}
	}
	
	public String getLicenseKey()
	{
		String key = "";
		try {
			key = mConfig.getPreferenceStringValue("license_key");
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return key;
	}
	
	public String getLicenseUserId()
	{
		String userId = "";
		try {
			userId = mConfig.getPreferenceStringValue("license_user_id");
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return userId;
	}
	
	public String getOpusFmtpArgs()
	{
		String args = null;
		try {
			args = mConfig.getPreferenceStringValue( "opus_fmtp" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return args;
	}
	
	public String getRegisterHeaders()
	{
		String headers = null;
		try {
			headers = mConfig.getPreferenceStringValue( "register_headers" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return headers;
	}
	
	public String getRingtone()
	{
		String uri = null;
		try {
			uri = mConfig.getRingtone( );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return uri;
	}
	
	/**
	 * Returns 0 when the stored port cannot be read.
	 */
	public int getRtpPort()
	{
		int code = 0;
		try {
			code = mConfig.getPreferenceIntegerValue( "network_rtp_port" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return code;
	}
	
	public String getSTUNServer()
	{
		String server = null;
		try {
			server = mConfig.getPreferenceStringValue( "stun_server" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return server;
	}
	
	/**
	 * Starts from the UDP code so a failed read yields UDP; a successfully read but unknown number
	 * is mapped by getTypeByValue and so yields null.
	 */
	public SignalingTransportType getSignalingTransport()
	{
	    int value = SignalingTransportType.UDP.getValue();

		try {
			value = mConfig.getPreferenceIntegerValue( "signaling_transport" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return SignalingTransportType.getTypeByValue( value );
	}
	
	public int getSipPort()
	{
		// UDP transport uses the UDP port, every other transport uses the TCP port
		String sipTransportPortConfig = getSignalingTransport( ).equals( SignalingTransportType.UDP ) ? 
        "network_udp_transport_port" :
        "network_tcp_transport_port";
		
		int code = 0;
		try {
			code = mConfig.getPreferenceIntegerValue( sipTransportPortConfig );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		// A port outside 0..65534 is replaced by the built-in default for the same key taken from
		// PreferencesWrapper.STRING_PREFS, e.g. a stored 70000 becomes that default. A failed read
		// leaves 0, which passes the range check and is returned as is.
		if( !isValidPort( code ) )
		{
			code = Integer.parseInt( PreferencesWrapper.STRING_PREFS.get( sipTransportPortConfig ) );
		}
		
		return code;
	}
	
	/**
	 * Three levels of fallback: the stored "snd_clock_rate" string, then the platform default
	 * frequency from Compatibility, then a fixed 16000 if that also fails to parse.
	 */
	public int getSoundClockRate()
	{
		int code = 0;
		try {
			code = Integer.valueOf( mConfig.getPreferenceStringValue( "snd_clock_rate" ) );
		} catch (Exception e) {
			
			Log.e(THIS_FILE, e.getMessage());
			
			try {
				code = Integer.valueOf( Compatibility.getDefaultFrequency( ) );
			} catch (Exception ex) {
				Log.e( THIS_FILE, ex.getMessage() );
				code = 16000;
			}
		}

		return code;
	}
	
	public String getTURNPassword()
	{
		String pass = null;
		try {
			pass = mConfig.getPreferenceStringValue( "turn_password" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return pass;
	}
	
	public String getTURNServer()
	{
		String server = null;
		try {
			server = mConfig.getTurnServer( );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return server;
	}
	
	public String getTURNUsername()
	{
		String name = null;
		try {
			name = mConfig.getPreferenceStringValue( "turn_username" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return name;
	}
	
	public String getUserAgent()
	{
		String agent = null;
		try {
			agent = mConfig.getUserAgent( );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		return agent;
	}
	
	/**
	 * Only a non-numeric value maps to MODE_DEFAULT here; a numeric value with no matching
	 * constant returns null from valueOf, and other exceptions propagate.
	 */
	public VIDEO_CAPTURE_CONTENT_MODE getVideoCaptureContentMode()
	{
		int value = 0;
		try {
			value = Integer.valueOf( mConfig.getPreferenceStringValue( "video_capture_content_mode" ) );
		} catch (NumberFormatException e) {
			return VIDEO_CAPTURE_CONTENT_MODE.MODE_DEFAULT;
		}
		
		return VIDEO_CAPTURE_CONTENT_MODE.valueOf( value );
	}
	
	public VIDEO_QUALITY_MODE getVideoQualityMode()
	{
		String mode = mConfig.getPreferenceStringValue( "video_capture_size", "352x288@30" );
		
		if ("176x144@15".equals(mode)) return VIDEO_QUALITY_MODE.VIDEO_MODE_176_144;
		if ("352x288@30".equals(mode)) return VIDEO_QUALITY_MODE.VIDEO_MODE_352_288;
		if ("720x480@15".equals(mode)) return VIDEO_QUALITY_MODE.VIDEO_MODE_720_480;
		if ("1280x720@15".equals(mode)) return VIDEO_QUALITY_MODE.VIDEO_MODE_1280_720;	
		if ("1920x1080@15".equals(mode)) return VIDEO_QUALITY_MODE.VIDEO_MODE_1920_1080;
		
		if ("144x176@15".equals(mode)) return VIDEO_QUALITY_MODE.VIDEO_MODE_176_144_PORTRAIT;
		if ("288x352@30".equals(mode)) return VIDEO_QUALITY_MODE.VIDEO_MODE_352_288_PORTRAIT;
		if ("480x720@15".equals(mode)) return VIDEO_QUALITY_MODE.VIDEO_MODE_720_480_PORTRAIT;
		if ("720x1280@15".equals(mode)) return VIDEO_QUALITY_MODE.VIDEO_MODE_1280_720_PORTRAIT;
		if ("1080x1920@15".equals(mode)) return VIDEO_QUALITY_MODE.VIDEO_MODE_1920_1080_PORTRAIT;
		
		return VIDEO_QUALITY_MODE.VIDEO_MODE_352_288;
	}
	
	public boolean holdSIPWhenGSMCallStarted()
	{
		boolean hold = true;

		try 
		{
			// Defaults to true both when the key is unset and when the read throws.
			hold = mConfig.getPreferenceBooleanValue( "hold_sip_when_gsm_call_started", true );
		} 
		catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}

		return hold;
	}
	
	public boolean isAlarmTimerEnabled()
	{
		boolean isEnabled = false;
		
		try {
			// An unset key reads as true, but if the read throws the initial false is returned, so
			// the two fallbacks differ.
			isEnabled = mConfig.getPreferenceBooleanValue( "alarm_timer_use", true );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	/**
	 * True when either the incoming or the outgoing connection check passes; if the first check
	 * throws, the second is skipped and false is returned.
	 */
	public boolean isConnectivityValid()
	{
		boolean valid = false;
		try
		{
			valid |= mConfig.isValidConnectionForIncoming( );
			valid |= mConfig.isValidConnectionForOutgoing( );
		}
		catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return valid;
	}

	public boolean isDigestEnabled()
	{
		boolean isEnabled = false;
		try {
			isEnabled = mConfig.getPreferenceBooleanValue( "use_digest" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isDnsSrvEnabled()
	{
		boolean isEnabled = false;
		try {
			isEnabled = mConfig.enableDNSSRV( );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isEnabledAutoSendRtpAudio()
	{
		boolean isEnabled = true;
		try {
			isEnabled = mConfig.getPreferenceBooleanValue("enable_auto_send_rtp_audio", true);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isEnabledAutoSendRtpVideo()
	{
		boolean isEnabled = true;
		try {
			isEnabled = mConfig.getPreferenceBooleanValue("enable_auto_send_rtp_video", true);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isForceStunEnabled()
	{		
		boolean isEnabled = false;
		try {
			isEnabled = mConfig.getPreferenceBooleanValue( "force_stun", false );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isICEEnabled()
	{
		boolean isEnabled = false;
		try {
			isEnabled = mConfig.getIceEnabled( ) == 1;
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isMwiEnabled()
	{
		boolean isEnabled = false;
		try {
			isEnabled = mConfig.getPreferenceBooleanValue( "use_mwi" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isNetworkSelected(NetworkType type)
	{
		boolean isEnabled = false;
		try {
			// Requires both the incoming and the outgoing flag of the network type;
			// setNetworkSelected always writes the pair together so the two stay in step.
			isEnabled = mConfig.getPreferenceBooleanValue(type.getInParamName( ))
					 	 &&
						 mConfig.getPreferenceBooleanValue( type.getOutParamNamem( ) );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isPortInFromToHeadersEnabled()
	{
		boolean isEnabled = false;
		try {
			isEnabled = mConfig.getPreferenceBooleanValue( "allow_port_in_fromto_hdr", false );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isQosEnabled()
	{
		boolean isEnabled = false;
		try {
			isEnabled = mConfig.getPreferenceBooleanValue( "enable_qos", false );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isSTUNEnabled()
	{
		boolean isEnabled = false;
		try {
			// Only an exact value of 1 counts as enabled; any other integer, or a failed read,
			// gives false.
			isEnabled = mConfig.getStunEnabled() == 1;
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}	
	
	public boolean isSwapVideoUVEnabled()
	{
		boolean isEnabled = false;
		try {
			// Defaults to true when the key is unset, but to false when the read throws.
			isEnabled = mConfig.getPreferenceBooleanValue( "yuv_swap_uv", true );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isTURNEnabled()
	{
		boolean isEnabled = false;
		try {
			isEnabled = mConfig.getTurnEnabled() == 1;
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isTelephonyManagmentEnabled()
	{
		// Starts true, so a failed read reports telephony management as enabled; the read itself
		// passes no explicit default.
		boolean isEnabled = true;
		try {
			isEnabled = mConfig.getPreferenceBooleanValue( "telephony_management" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isUseOpusFecEnabled() {
		boolean isEnabled = false;
		try {
			isEnabled = mConfig.getPreferenceBooleanValue( "opus_fec", false );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	/**
	 * Any stored value other than "0" (ignoring case) counts as enabled, e.g. "1" or "2"; a null
	 * value throws inside the try and gives false. setUseSRTP writes "1" or "0".
	 */
	public boolean isUseSRTP()
	{
		boolean isEnabled = false;
		try {
			String val = mConfig.getPreferenceStringValue( "use_srtp" );
			
			isEnabled = !( val.equalsIgnoreCase( "0" ) );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	/**
	 * Reports true for any stored value other than "1"; setUseZRTP writes "2" for true and "1" for
	 * false, so a value set through that method reads back unchanged.
	 */
	public boolean isUseZRTP()
	{
		boolean isEnabled = false;
		try {
			String val = mConfig.getPreferenceStringValue( "use_zrtp" );
			
			isEnabled = !( val.equalsIgnoreCase( "1" ) );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public boolean isVideoCallEnabled()
	{
		boolean isEnabled = false;
		try {
			isEnabled = mConfig.getPreferenceBooleanValue( "use_video" );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
		return isEnabled;
	}
	
	public void setAckUserAgentHeader(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "ack_user_agent_header", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
		
	}
	
	public void setAlarmTimerEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "alarm_timer_use", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setBusyToneEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "enable_busy_tone", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	/**
	 * The priority is stored as its decimal string under a key the wrapper derives from the codec
	 * name and band type.
	 */
	public void setCodecPriority(Codec codec, String type, short priority)
	{
		try
		{
			mConfig.setCodecPriority( codec.getName(), type, Short.toString( priority ) );
		}
		catch (Exception e)
		{
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setContactDetails(String val)
	{
		try {
			mConfig.setPreferenceStringValue("contact_details", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setContactDetailsUri(String val)
	{
		try {
			mConfig.setPreferenceStringValue("contact_details_uri", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setDTMFmode(DTMF_MODE mode)
	{
		try {
			// Stores the ordinal as a string, e.g. RTP becomes "1", which getDTMFmode turns back
			// into an index.
			mConfig.setPreferenceStringValue( "dtmf_mode", String.valueOf( mode.ordinal( ) ) );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setDigestEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "use_digest", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setDisableAutomaticVideoDevicesRefresh(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "disableVideoDeviceRefresh", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setDnsSrvEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue("enable_dns_srv", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	/**
	 * Writes mode and tail as two separate strings without a try, so an exception from the first
	 * write leaves the tail unchanged and reaches the caller.
	 */
	public void setEC(int mode, int tail)
	{
		mConfig.setPreferenceStringValue( "echo_mode", String.valueOf( mode ) );
		mConfig.setPreferenceStringValue( "echo_cancellation_tail", String.valueOf( tail ) );
	}
	
	public void setEnableAutoSendRtpAudio(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue("enable_auto_send_rtp_audio", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setEnableAutoSendRtpVideo(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue("enable_auto_send_rtp_video", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setEnableContactTransportUse(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "contact_use_transport", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setEnableSipsSchemeUse(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "useSipsScheme", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setForceStunEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "force_stun", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setHangupTimeout(int val)
	{
		// Values below -1 are ignored without any write. Both the "ctd" and "btd" keys get the
		// same value, while getHangupTimeout reads only "tsx_btd_timeout".
		if( val >= -1 ) {
			mConfig.setPreferenceStringValue( "tsx_ctd_timeout", String.valueOf( val ) );
			mConfig.setPreferenceStringValue( "tsx_btd_timeout", String.valueOf( val ) );
		}
	}
	
	public void setHoldSIPWhenGSMCallStarted(boolean enable)
	{
		try {
			mConfig.setPreferenceBooleanValue( "hold_sip_when_gsm_call_started", enable );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setICEEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "enable_ice", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	/**
	 * Each transport has separate wifi and mobile keys and both receive the same interval; a
	 * transport outside the three cases writes nothing.
	 */
	public void setKeepAliveInterval(SignalingTransportType transport, int val)
	{
		switch( transport )
		{
			case UDP:
				mConfig.setPreferenceStringValue( "keep_alive_interval_wifi", String.valueOf( val ) );
				mConfig.setPreferenceStringValue( "keep_alive_interval_mobile", String.valueOf( val ) );
			break;
			
			case TCP:
				mConfig.setPreferenceStringValue( "tcp_keep_alive_interval_wifi", String.valueOf( val ) );
				mConfig.setPreferenceStringValue( "tcp_keep_alive_interval_mobile", String.valueOf( val ) );
			break;
			
			case TLS:
				mConfig.setPreferenceStringValue( "tls_keep_alive_interval_wifi", String.valueOf( val ) );
				mConfig.setPreferenceStringValue( "tls_keep_alive_interval_mobile", String.valueOf( val ) );
			break;
		}
	}
	
	public void setLicenseKey(String val)
	{
		try {
			mConfig.setPreferenceStringValue("license_key", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setLicenseUserId(String val)
	{
		try {
			mConfig.setPreferenceStringValue("license_user_id", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setMwiEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "use_mwi", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setNetworkSelected(NetworkType type, boolean isActive)
	{
		try {
			// Both the incoming and outgoing flags are set to the same value, matching
			// isNetworkSelected, which requires both to be true.
			mConfig.setPreferenceBooleanValue(type.getInParamName(),      isActive);
			mConfig.setPreferenceBooleanValue(type.getOutParamNamem(), isActive);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setOpusFmtpArgs(String val)
	{
		try {
			mConfig.setPreferenceStringValue("opus_fmtp", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setPortInFromToHeadersEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "allow_port_in_fromto_hdr", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setPowerButtonRingtoneHandlerEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "screen_lock_silence_audio", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setProcessUnknownTransactionRequests(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue("process_unhadled_invite_requests", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setQosEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "enable_qos", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setRegisterHeaders(String val)
	{
		try {
			mConfig.setPreferenceStringValue("register_headers", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setRingtone(String val)
	{
		try {
			mConfig.setPreferenceStringValue("ringtone", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	/**
	 * Compiles the pattern only to validate it: invalid syntax returns false before anything is
	 * stored. The stored pattern is later applied by getRingtone(contact) with Pattern.matches,
	 * which requires the whole contact string to match.
	 */
	public boolean setRingtoneRegexp(String regexp, String ringtone) 
	{
		try 
		{
			Pattern.compile( regexp );
		} 
		catch (Exception e) 
		{
			Log.e(THIS_FILE, e.getMessage());
			return false;
		}
		
		try 
		{
			// The two writes are not atomic; if the second throws, the new pattern stays stored
			// alongside the previous ringtone value, and false is returned.
			mConfig.setPreferenceStringValue( "regexp_pattern_ringtone", regexp );
			mConfig.setPreferenceStringValue( "regexp_value_ringtone", ringtone );
		} 
		catch (Exception e) 
		{
			Log.e( THIS_FILE, e.getMessage() );
			return false;
		}
		
		return true;
	}
	
	public void setRtpPort(int val)
	{
		try {
			mConfig.setPreferenceStringValue( "network_rtp_port", String.valueOf( val ) );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setSTUNEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue("enable_stun", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setSTUNServer(String val)
	{
		try {
			mConfig.setPreferenceStringValue("stun_server", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setSignallingTransport(SignalingTransportType val)
	{
		try {
			// Stores the numeric code, e.g. TLS becomes "3", which getSignalingTransport reads
			// back as an integer.
			mConfig.setPreferenceStringValue( "signaling_transport", String.valueOf( val.getValue( ) ) );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setSipPort(int val)
	{
		try {
			// The same port goes to the UDP, TCP and TLS keys, while getSipPort reads only the UDP
			// or TCP key depending on the transport.
			mConfig.setPreferenceStringValue( "network_udp_transport_port", String.valueOf( val ) );
			mConfig.setPreferenceStringValue( "network_tcp_transport_port", String.valueOf( val ) );                       
			mConfig.setPreferenceStringValue( "network_tls_transport_port", String.valueOf( val ) );                       
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setSoundClockRate(int val)
	{
		try {
			mConfig.setPreferenceStringValue( "snd_clock_rate", String.valueOf( val ) );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setSwapVideoUVEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "yuv_swap_uv", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setTLSCAListFile(String val)
	{
		try {
			mConfig.setPreferenceStringValue("ca_list_file", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setTLSMethod(TLSMethod val)
	{
		try {
			mConfig.setPreferenceStringValue( "tls_method", String.valueOf( val.getMethod() ) );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setTLSServerName(String val)
	{
		try {
			mConfig.setPreferenceStringValue("network_tls_server_name", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setTLSVerifyServer(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "tls_verify_server", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setTURNEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue("enable_turn", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setTURNPassword(String val)
	{
		try {
			mConfig.setPreferenceStringValue("turn_password", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setTURNServer(String val)
	{
		try {
			mConfig.setPreferenceStringValue("turn_server", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setTURNUsername(String val)
	{
		try {
			mConfig.setPreferenceStringValue("turn_username", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}

	public void setTelephonyManagmentEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "telephony_management", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setUseOpusFec(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "opus_fec", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setUseSRTP(boolean val)
	{
		try {
			// Writes "1" or "0", matching isUseSRTP, which treats everything except "0" as
			// enabled.
			mConfig.setPreferenceStringValue( "use_srtp", (val ? "1" : "0") );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}

	public void setUseZRTP(boolean val)
	{
		try {
			// Writes "2" for enabled and "1" for disabled; isUseZRTP reports true for anything
			// other than "1".
			mConfig.setPreferenceStringValue( "use_zrtp", (val ? "2" : "1") );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setUserAgent(String val)
	{
		try {
			mConfig.setPreferenceStringValue("user_agent", val);
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setVideoBitrate(int val)
	{
		// H.264 and VP8 get the same bitrate, and getVideoBitrate reads back only the H.264 key.
		// No try here, so write failures reach the caller.
		mConfig.setPreferenceStringValue( "codec_h264_bitrate", String.valueOf( val ) );
		mConfig.setPreferenceStringValue( "codec_vp8_bitrate",  String.valueOf( val ) );
	}
	
	public void setVideoCallEnabled(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "use_video", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setVideoCaptureContentMode(AbtoPhoneCfg.VIDEO_CAPTURE_CONTENT_MODE val)
	{
		try {
			mConfig.setPreferenceStringValue( "video_capture_content_mode", String.valueOf( val.getValue( ) ) );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public void setVideoQualityMode(VIDEO_QUALITY_MODE mode) 
	{
		switch (mode) {
		case VIDEO_MODE_352_288:
			mConfig.setPreferenceStringValue( "video_capture_size", "352x288@30" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "20" );
			mConfig.setPreferenceStringValue( "VP8", "352x288@0" );
			break;
		
		case VIDEO_MODE_720_480:
			mConfig.setPreferenceStringValue( "video_capture_size", "720x480@15" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "22" );
			mConfig.setPreferenceStringValue( "VP8", "720x480@0" );
			break;

		case VIDEO_MODE_1280_720:
			mConfig.setPreferenceStringValue( "video_capture_size", "1280x720@15" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "31" );
			mConfig.setPreferenceStringValue( "VP8", "1280x720@0" );
			break;

		case VIDEO_MODE_1920_1080:
			mConfig.setPreferenceStringValue( "video_capture_size", "1920x1080@15" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "31" );
			mConfig.setPreferenceStringValue( "VP8", "1920x1080@0" );
			break;
			
		case VIDEO_MODE_176_144:
			mConfig.setPreferenceStringValue( "video_capture_size", "176x144@15" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "20" );
			mConfig.setPreferenceStringValue( "VP8", "176x144@0" );
			break;
			
		case VIDEO_MODE_176_144_PORTRAIT:
			mConfig.setPreferenceStringValue( "video_capture_size", "144x176@15" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "20" );
			mConfig.setPreferenceStringValue( "VP8", "144x176@0" );
			break;
			
		case VIDEO_MODE_352_288_PORTRAIT:
			mConfig.setPreferenceStringValue( "video_capture_size", "288x352@30" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "20" );
			mConfig.setPreferenceStringValue( "VP8", "288x352@0" );
			break;
		
		case VIDEO_MODE_720_480_PORTRAIT:
			mConfig.setPreferenceStringValue( "video_capture_size", "480x720@15" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "22" );
			mConfig.setPreferenceStringValue( "VP8", "480x720@0" );
			break;

		case VIDEO_MODE_1280_720_PORTRAIT:
			mConfig.setPreferenceStringValue( "video_capture_size", "720x1280@15" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "31" );
			mConfig.setPreferenceStringValue( "VP8", "720x1280@0" );
			break;

		case VIDEO_MODE_1920_1080_PORTRAIT:
			mConfig.setPreferenceStringValue( "video_capture_size", "1080x1920@15" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "31" );
			mConfig.setPreferenceStringValue( "VP8", "1080x1920@0" );
			break;
			
		// Reached by VIDEO_MODE_DEFAULT and writes the same values as VIDEO_MODE_352_288.
		default:
			mConfig.setPreferenceStringValue( "video_capture_size", "352x288@30" );
			mConfig.setPreferenceStringValue( "codec_h264_profile", "66" );
			mConfig.setPreferenceStringValue( "codec_h264_level", "20" );
			mConfig.setPreferenceStringValue( "VP8", "352x288@0" );
			break;
		};
	}
	
	public void updateAccount(SipProfile profile)
	{
		// acc_id is removed from the values and used instead as the selection argument, so the row
		// is found by its existing acc_id and that column is never rewritten; changing
		// profile.acc_id therefore targets a different row rather than renaming one. The number of
		// updated rows is discarded.
		ContentValues cv = profile.getDbContentValues( );
	    cv.remove( "acc_id" );
	    SipProfile.initializeSipManagerAuthority( mContext.getApplicationContext( ) );
	    
	    ((AbtoApplicationInterface)mContext.getApplicationContext()).getContentProvider().update( SipProfile.ACCOUNT_URI, cv, "acc_id=?", new String[] { profile.acc_id } );
	}
	
	public void useInMemoryVideoRenderer(boolean val)
	{
		try {
			mConfig.setPreferenceBooleanValue( "useMemoryVideoRenderer", val );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	public long addAccount(String domain, String proxy, String login, String pass, String contact, String display_name, int expire, boolean allowContactRewrite, boolean removeExisting)
	{
		// Delegates with empty contact details, contact details URI and register headers.
		return this.addAccount(domain, proxy, login, pass, contact, display_name, expire, allowContactRewrite, removeExisting, "", "", "");
	}
	
	public long addAccount(String domain, String proxy, String login, String pass, String contact, String display_name, int expire, boolean allowContactRewrite, boolean removeExisting, String contactDetails, String contactDetailsUri, String registerHeaders)
	{
		// Domain validation runs before anything is deleted: with a nonzero expiry the domain must
		// match Patterns.WEB_URL or -1 is returned. An expiry of 0 skips the check, which allows
		// an empty domain to be replaced by the local address below.
		if( (expire != 0) && (Patterns.WEB_URL.matcher( domain ).matches() == false) )
			return -1;
		
		SipProfile.initializeSipManagerAuthority( mContext.getApplicationContext() );
		
		ContentProvider provider = ((AbtoApplicationInterface)mContext.getApplicationContext()).getContentProvider();
	    // Deletes every existing account, first its status rows by account_id and then the account
	    // row by id. An exception stops the loop and is only logged, so some accounts may remain
	    // and the new account is still inserted.
	    if( removeExisting )
	    {
	    	Cursor c = provider.query( SipProfile.ACCOUNT_URI, DBProvider.ACCOUNT_FULL_PROJECTION, null, null, null );
	            
	        try
	        {
	        	if( c != null && c.getCount( ) > 0 )
	        	{	
	        		c.moveToFirst( );
	        		do
	        		{
	        			SipProfile profile = new SipProfile( c );
	        			provider.delete( SipProfile.ACCOUNT_STATUS_URI, String.format( "%1$s=%2$s", "account_id", profile.id ), null );
	        			provider.delete( ContentUris.withAppendedId( SipProfile.ACCOUNT_ID_URI_BASE, profile.id ), null, null );
	                
	        		} while( c.moveToNext() );
	        	}
	        }
	        catch( Exception e )
	        {
	        	Log.e( "Login Screen", "Error on looping over sip profiles", e );
	        }
	        finally
	        {
	            if( c != null ) {
					c.close();
				}
	        }
	    }
	      
	    SipProfile profile = new SipProfile();
		profile.display_name = display_name;
		
		// without a domain, register against the local IPv4 address
		if( domain == null || domain.equals("") ) {
			// Falls back to the first non-loopback IPv4 address; when none is found, -1 is
			// returned and no account is inserted, though existing accounts may already have been
			// removed.
			domain = getIPAddress(true);
			if( domain == null || domain.equals("") )
			{
				return -1;
			}
		}
		
		String scheme = "sip";
		// update scheme according to settings
		if(	this.getSignalingTransport( ) == SignalingTransportType.TLS &&
			this.getEnableSipsSchemeUse( ) )
		{
			scheme = "sips";
		}

	    // For login "1001", domain "host" and scheme "sip" this gives acc_id "<sip:1001@host>" and
	    // reg_uri "sip:host"; the login is escaped through SipUri.encodeUser first.
	    profile.acc_id = String.format("<%1$s:%2$s@%3$s>", scheme, SipUri.encodeUser(login), domain);
	    profile.reg_uri = String.format("%1$s:%2$s", scheme, domain);

		if( proxy != null && proxy.length() > 0 )
		{		    
		    // Only a missing "sip:" prefix is added. A proxy already starting with "sip:" or
		    // "sips:" is stored as given.
		    if( !proxy.startsWith( "sip:" ) && !proxy.startsWith( "sips:" ) ) {
		    	proxy = "sip:" + proxy;
		    }
		    
		    // Only one proxy is stored; when proxy is null or empty the profile keeps whatever
		    // default proxies SipProfile starts with.
		    profile.proxies = new String[] { proxy };
		}
		
	    profile.realm = "*";
	    // The contact argument, when non-empty, replaces the login as the authentication username,
	    // while acc_id above still uses the login.
	    profile.username = contact != null && !contact.equals("") ? contact : login;
	    profile.data = pass;
	    profile.scheme = "Digest";
	    // The digest, MWI, transport, SRTP and video settings are copied from current preferences
	    // at creation time; later preference changes do not update accounts already stored.
	    profile.datatype = isDigestEnabled( ) ? 1 : 0; 
	    profile.reg_timeout = expire;
	    profile.mwi_enabled = isMwiEnabled( ); 
	    profile.transport = getSignalingTransport( ).getValue( );
	    profile.contact_rewrite_method = 2;
	    profile.allow_contact_rewrite = allowContactRewrite;
	    profile.allow_via_rewrite = allowContactRewrite;
	    profile.contactDetails = contactDetails; 
	    profile.contactDetailsUri = contactDetailsUri; 
	    profile.registerHeaders = registerHeaders; 
	    profile.use_rfc5626 = false;
	    profile.use_srtp = isUseSRTP() ? 2 : 0;
	    
	    // An expiry of 0 tags the account with wizard "LOCAL", the same case that skipped domain
	    // validation above.
	    if (expire == 0)
	    {
	    	profile.wizard = "LOCAL";
	    }
	    profile.vid_out_auto_transmit = isEnabledAutoSendRtpVideo() ? 1 : 0;
	    profile.active = true;
	    
	    // The inserted row's id is parsed from the returned URI; that id is the accountId taken by
	    // getAccount and the getters above.
	    Uri uri = provider.insert( SipProfile.ACCOUNT_URI, profile.getDbContentValues( ) );
	    
	    return ContentUris.parseId( uri );
	}
	
	/**
	 * The global ringtone is the fallback for the per-contact key "ringtone_<number>", where the
	 * number comes from SipUri.getSipNumberSimpleContact. The regexp branch is reached only when
	 * that per-contact read throws; it then returns the regexp ringtone when the stored pattern
	 * matches the whole contact string, and the global ringtone otherwise.
	 */
	public String getRingtone(String contact)
	{
		String ringtone = getRingtone( );
		try {
			return mConfig.getPreferenceStringValue( String.format( "%s_%s", "ringtone", SipUri.getSipNumberSimpleContact( contact ) ), ringtone );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
			
			String pattern = null;
			try {
				pattern = mConfig.getPreferenceStringValue( "regexp_pattern_ringtone", null );
			} catch (Exception ex) {
				Log.e(THIS_FILE, ex.getMessage());
			}
			
			if( pattern != null && Pattern.matches( pattern, contact ) )
			{
				try {
					return mConfig.getPreferenceStringValue( "regexp_value_ringtone", ringtone );
				} catch (Exception ex) {
					Log.e(THIS_FILE, ex.getMessage());
					return ringtone;
				}
			}
			
			return ringtone;
		}
	}
	
	public void setCodecPriority(Codec codec, short priority)
	{
		// Writes the same priority for both the narrowband and wideband keys.
		setCodecPriority( codec, CODEC_NB, priority );
		setCodecPriority( codec, CODEC_WB, priority );
	}
	
	public void setRingtone(String contact, String ringtone)
	{
		try {
			// Uses the same key scheme as getRingtone(contact), so contacts that reduce to the
			// same simple number share one ringtone.
			mConfig.setPreferenceStringValue( String.format( "%s_%s", "ringtone", SipUri.getSipNumberSimpleContact( contact ) ), ringtone );
		} catch (Exception e) {
			Log.e(THIS_FILE, e.getMessage());
		}
	}
	
	// CUSTOM FUNCTIONS
	// ####################################################################################################################################################
	
	private boolean isValidPort(int port)
	{
		// Accepts 0 through 65534; 65535 and negative values fail, which makes getSipPort fall
		// back to the default port.
		return port >= 0 && port < 65535;
	}
	
	public boolean LoadFromDb()
	{
		return false;
	}
	
	public boolean SaveToDb()
	{
		return false;
	}
	
	public void enableRingbacktone(boolean use_native) 
	{
		// Stored as "1" or "0"; isRingbackToneEnabled reads it as an integer with default 1, so an
		// unset key counts as enabled.
		mConfig.setPreferenceStringValue("use_native_ringback_tone", (use_native ? "1" : "0"));
	}
	
	public void enableRingtone(boolean enable)
	{
		mConfig.setPreferenceBooleanValue("enable_ringtone", enable);
	}
	
	public SipProfile getAccount(long accountId)
	{
		// Callers in this class treat a null result as an unknown account and return their
		// fallback values.
		return SipProfile.getProfileFromDbId(mContext, accountId, DBProvider.ACCOUNT_FULL_PROJECTION );
	}
	
	public int getAudioPTime()
	{
		// Integer.valueOf throws NumberFormatException for a null string, so an unset key also
		// yields the default of 10; other exceptions from the wrapper are not caught.
		int ptime = 10;
		try {
			ptime = Integer.valueOf(mConfig.getPreferenceStringValue("snd_ptime"));
		} catch (NumberFormatException e) { }
		
		return ptime;
	}
	
	public Codec[] getCodecList()
	{
		return Codec.values( );
	}
	
	public int getCodecPTime()
	{
		int ptime = 0;
		try {
			ptime = Integer.valueOf(mConfig.getPreferenceStringValue("codec_ptime"));
		} catch (NumberFormatException e) { }
		
		return ptime;
	}
	
	/**
	 * The class is final, so this protected accessor is reachable only from the same package; it
	 * hands out the shared wrapper itself.
	 */
	protected PreferencesProviderWrapper getConfigService()
	{
		return mConfig;
	}
	
	public int getECMode()
	{
		int mode = 0;
		try {
			mode = Integer.valueOf(mConfig.getPreferenceStringValue("echo_mode"));
		} catch (NumberFormatException e) { }
		
		return mode;
	}
	
	public int getECTailLength()
	{
		int length = 0;
		try {
			length = Integer.valueOf(mConfig.getPreferenceStringValue("echo_cancellation_tail"));
		} catch (NumberFormatException e) { }
		
		return length;
	}
	
	public boolean getEnableContactTransportUse()
	{
		// Defaults to true when the key has never been written.
		return mConfig.getPreferenceBooleanValue("contact_use_transport", true);
	}	
	
	public boolean getEnableSipsSchemeUse()
	{
		// Defaults to true when unset, which addAccount relies on when deciding whether TLS
		// accounts use the "sips" scheme.
		return mConfig.getPreferenceBooleanValue("useSipsScheme", true);
	}
	
	public int getHangupTimeout()
	{
		// Reads only the "btd" key that setHangupTimeout writes alongside "ctd"; -1 when unset or
		// non-numeric.
		int timeout = -1;
		try {
			timeout = Integer.valueOf(mConfig.getPreferenceStringValue("tsx_btd_timeout"));
		} catch (NumberFormatException e) { }
		
		return timeout;
	}
	
	public int getILbcMode()
	{
		int mode = 30;
		try {
			mode = Integer.valueOf(mConfig.getPreferenceStringValue("ilbc_mode"));
		} catch (NumberFormatException e) { }
		
		return mode;
	}
	
	public int getInviteTimeout()
	{
		// Returns -1 when the key is unset or non-numeric, the lowest value setInviteTimeout
		// accepts.
		int timeout = -1;
		try {
			timeout = Integer.valueOf(mConfig.getPreferenceStringValue("tsx_td_timeout"));
		} catch (NumberFormatException e) { }
		
		return timeout;
	}
	
	public int getJbInit()
	{
		int value = -1;
		try {
			value = Integer.valueOf(mConfig.getPreferenceStringValue("jb_init"));
		} catch (NumberFormatException e) { }
		
		return value;
	}
	
	public int getJbMax()
	{
		int value = -1;
		try {
			value = Integer.valueOf(mConfig.getPreferenceStringValue("jb_max_value"));
		} catch (NumberFormatException e) { }
		
		return value;
	}
	
	public int getJbMaxPre()
	{
		int value = -1;
		try {
			value = Integer.valueOf(mConfig.getPreferenceStringValue("jb_max_pre"));
		} catch (NumberFormatException e) { }
		
		return value;
	}
	
	public int getJbMinPre()
	{
		int value = -1;
		try {
			value = Integer.valueOf(mConfig.getPreferenceStringValue("jb_min_pre"));
		} catch (NumberFormatException e) { }
		
		return value;
	}
	
	public int getOpusComplexity() {
		int value = 2;
		try {
			value = Integer.valueOf(mConfig.getPreferenceStringValue("opus_complexity"));
		} catch (NumberFormatException e) { }
		
		return value;
	}
	
	public int getOpusFecPacketLoss() {
		int value = 10;
		try {
			value = Integer.valueOf(mConfig.getPreferenceStringValue("opus_fec_packet_loss"));
		} catch (NumberFormatException e) { }
		
		return value;
	}
	
	public int getRegisterTimeout()
	{
		int timeout = -1;
		try {
			timeout = Integer.valueOf(mConfig.getPreferenceStringValue("tsx_rtd_timeout"));
		} catch (NumberFormatException e) { }
		
		return timeout;
	}
	
	public String getTLSCAListFile()
	{
		return mConfig.getPreferenceStringValue( "ca_list_file" );
	}
	
	public TLSMethod getTLSMethod()
	{
		// Maps the stored integer through TLSMethod.valueOf(int), so an unknown code yields null.
		return TLSMethod.valueOf( mConfig.getTLSMethod( ) );
	}
	
	public String getTLSServerName()
	{
		return mConfig.getPreferenceStringValue( "network_tls_server_name" );
	}
	
	public int getVideoBitrate()
	{
		// Reads only the H.264 bitrate, though setVideoBitrate writes the same value to the VP8
		// key too.
		int value = -1;
		try {
			value = Integer.valueOf(mConfig.getPreferenceStringValue("codec_h264_bitrate"));
		} catch (NumberFormatException e) { }
		
		return value;
	}
	
	public int getVideoFps()
	{
		int value = 15;
		try {
			value = Integer.valueOf(mConfig.getPreferenceStringValue("video_capture_fps"));
		} catch (NumberFormatException e) { }
		
		return value;
	}
	
	public void init()
	{	
		// Replaces the wrapper on each call; since it is public, calling it again discards the
		// previous instance.
		mConfig = new PreferencesProviderWrapper( mContext.getApplicationContext( ) );
	}
	
	public boolean isInitialized()
	{
		// Reads the same flag firsStart checks; no exception handling here.
		return mConfig.getPreferenceBooleanValue( "has_already_setup_service", false );
	}
	
	public boolean isRingbackToneEnabled()
	{
		int native_ringbacktone = mConfig.getPreferenceIntegerValue("use_native_ringback_tone", 1);
		return native_ringbacktone == 1;
	}
	
	public boolean isTLSVerifyServer()
	{
		return mConfig.getPreferenceBooleanValue( "tls_verify_server" );
	}
	
	public void onDestroy() 
	{
	}
	
	public void setAudioPTime(int val)
	{
		mConfig.setPreferenceStringValue("snd_ptime", String.valueOf(val));
	}
	
	public void setCodecPTime(int val)
	{
		mConfig.setPreferenceStringValue("codec_ptime", String.valueOf(val));
	}
	
	public void setILbcMode(int val)
	{
		mConfig.setPreferenceStringValue("ilbc_mode", String.valueOf(val));
	}
	
	public void setInviteTimeout(int val)
	{
		// Values below -1 are ignored without writing anything.
		if( val >= -1 ) {
			mConfig.setPreferenceStringValue("tsx_td_timeout", String.valueOf(val));
		}
	}
	
	public void setJbInit(int val)
	{
		mConfig.setPreferenceStringValue("jb_init", String.valueOf(val));
	}
	
	public void setJbMax(int val)
	{
		mConfig.setPreferenceStringValue("jb_max_value", String.valueOf(val));
	}
	
	public void setJbMaxPre(int val)
	{
		mConfig.setPreferenceStringValue("jb_max_pre", String.valueOf(val));
	}
	
	public void setJbMinPre(int val)
	{
		mConfig.setPreferenceStringValue("jb_min_pre", String.valueOf(val));
	}
	
	public void setOpusComplexity(int val) {
		mConfig.setPreferenceStringValue("opus_complexity", String.valueOf(val));
	}
	
	public void setOpusFecPacketLoss(int val) {
		mConfig.setPreferenceStringValue("opus_fec_packet_loss", String.valueOf(val));
	}
	
	public void setRegisterTimeout(int val)
	{
		// Values below -1 are ignored; getRegisterTimeout returns -1 when nothing valid is stored.
		if( val >= -1 ) {
			mConfig.setPreferenceStringValue("tsx_rtd_timeout", String.valueOf(val));
		}
	}
	
	public void setVideoFps(int val)
	{
		mConfig.setPreferenceStringValue("video_capture_fps", String.valueOf(val));
	}
}
