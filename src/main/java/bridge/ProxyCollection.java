/*
 * Sink filled by ProxyGroupItem.queryAllProxies, one ProxyItem per add call.
 */
package bridge;

public interface ProxyCollection {
    boolean add(ProxyItem item);
}
