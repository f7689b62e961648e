/*
 * Receives log lines as level and message strings, registered through Bridge.setLogCallback.
 */
package bridge;

public interface LogCallback {
    void onLogEvent(String level, String message);
}
