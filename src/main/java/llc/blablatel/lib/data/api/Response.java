/*
 * An envelope with no payload, returned by updateFcmToken and logOut.
 */
package llc.blablatel.lib.data.api;

import java.io.Serializable;

public class Response extends BaseResponse implements Serializable {
}
