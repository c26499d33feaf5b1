/*
 * Operations a bound client can ask of the SIP service.
 */
package llc.blablatel.lib.components.calls;

public interface SipServiceActions {

    void init();

    void register();

}
