/*
 * Receives events as a type string plus a payload string.
 */
package bridge;

public interface Logs {
    void onEvent(String type, String payload);
}
