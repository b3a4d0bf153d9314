/*
 * JAX-RPC service contract that yields the mobile port stub, either at its configured address or
 * at a caller-given URL.
 */
package com.syledor.admin.soap.SyledorMobileService;

public interface SyledorMobileService extends javax.xml.rpc.Service {
    public String getSyledorMobileServicePortAddress();

    public SyledorMobileServicePortType getSyledorMobileServicePort() throws javax.xml.rpc.ServiceException;

    public SyledorMobileServicePortType getSyledorMobileServicePort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
