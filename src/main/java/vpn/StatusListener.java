/*
 * Notified of each tunnel state change and of each certificate request.
 */
package vpn;

public interface StatusListener {
    void onStatusUpdate(String state);

    void onCertificateRequest();
}
