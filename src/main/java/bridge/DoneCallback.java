/*
 * Completion callback for Bridge operations: done() or doneWithError(Exception).
 */
package bridge;

public interface DoneCallback {
    void done();

    void doneWithError(Exception error);
}
