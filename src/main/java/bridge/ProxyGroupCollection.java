/*
 * Sink filled by Bridge.queryAllProxyGroups, one ProxyGroupItem per add call.
 */
package bridge;

public interface ProxyGroupCollection {
    boolean add(ProxyGroupItem item);
}
