/*
 * Axis client service that builds SyledorMobileServiceBindingStub proxies for its one mobile port.
 * The endpoint address is read from the system property ael.soap.address when the locator is
 * constructed, with a built-in HTTPS address as fallback. It can later be replaced through
 * setSyledorMobileServicePortEndpointAddress or either setEndpointAddress overload. Each port
 * request creates a new stub bound to the current address and tagged with the current WSDD port
 * name, so such changes reach only stubs created afterwards. The generic JAX-RPC getPort overloads
 * lead to the same stub construction.
 */
package com.syledor.admin.soap.SyledorMobileService;

public class SyledorMobileServiceLocator extends org.apache.axis.client.Service implements SyledorMobileService {

    public SyledorMobileServiceLocator() {
    }


    public SyledorMobileServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public SyledorMobileServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for SyledorMobileServicePort
    private java.lang.String SyledorMobileServicePort_address = System.getProperty("ael.soap.address", "https://admin.ebookstore.example:443/app/webroot/mobile_v4/index.php");

    /**
     * Returns the property value or fallback captured at construction, or whatever the endpoint
     * setters stored since.
     */
    public java.lang.String getSyledorMobileServicePortAddress() {
        return SyledorMobileServicePort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String SyledorMobileServicePortWSDDServiceName = "SyledorMobileServicePort";

    public java.lang.String getSyledorMobileServicePortWSDDServiceName() {
        return SyledorMobileServicePortWSDDServiceName;
    }

    /**
     * Only stubs created after this call carry the new port name.
     */
    public void setSyledorMobileServicePortWSDDServiceName(java.lang.String name) {
        SyledorMobileServicePortWSDDServiceName = name;
    }

    public SyledorMobileServicePortType getSyledorMobileServicePort() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            // An address without a scheme, such as one set as "host/index.php", fails here and
            // surfaces as a ServiceException.
            endpoint = new java.net.URL(SyledorMobileServicePort_address);
        } catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getSyledorMobileServicePort(endpoint);
    }

    /**
     * An AxisFault while building the stub yields null instead of an exception, so callers must
     * check the result.
     */
    public SyledorMobileServicePortType getSyledorMobileServicePort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            SyledorMobileServiceBindingStub _stub = new SyledorMobileServiceBindingStub(portAddress, this);
            _stub.setPortName(getSyledorMobileServicePortWSDDServiceName());
            return _stub;
        } catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * No URL check happens here; a bad address fails only at the next port request.
     */
    public void setSyledorMobileServicePortEndpointAddress(java.lang.String address) {
        SyledorMobileServicePort_address = address;
    }


    /**
     * Accepts SyledorMobileServicePortType or any subtype of it. Every failure, including a
     * malformed address or an AxisFault, is wrapped in ServiceException, unlike the URL overload
     * above, which returns null.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (SyledorMobileServicePortType.class.isAssignableFrom(serviceEndpointInterface)) {
                SyledorMobileServiceBindingStub _stub = new SyledorMobileServiceBindingStub(new java.net.URL(SyledorMobileServicePort_address), this);
                _stub.setPortName(getSyledorMobileServicePortWSDDServiceName());
                return _stub;
            }
        } catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached when the requested interface is not assignable to the port type.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * Only the local part of portName is compared, so a matching name in any namespace returns the
     * standard stub.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        if ("SyledorMobileServicePort".equals(inputPortName)) {
            // Can return null, via the AxisFault path of the URL overload.
            return getSyledorMobileServicePort();
        } else {
            // The cast holds because getPort(Class) either returns a binding stub or throws; the
            // stub is then renamed to the caller's QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://admin.ebookstore.example/soap/SyledorMobileService", "SyledorMobileService");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is built on first call and reused, holding exactly one QName.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://admin.ebookstore.example/soap/SyledorMobileService", "SyledorMobileServicePort"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {

        // Exact, case-sensitive match on the single known port name; any other name throws.
        if ("SyledorMobileServicePort".equals(portName)) {
            setSyledorMobileServicePortEndpointAddress(address);
        } else { // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // The namespace is dropped, and a null portName throws NullPointerException here.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
