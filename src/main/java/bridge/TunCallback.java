/*
 * Passed to Bridge.startTunDevice; onCreateSocket receives a descriptor as long, and onStop
 * signals stopping.
 */
package bridge;

public interface TunCallback {
    void onCreateSocket(long fd);

    void onStop();
}
