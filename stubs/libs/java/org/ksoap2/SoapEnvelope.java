// Stand-in for ksoap2-android's SoapEnvelope (ksoap2 is not served by the registries here): holds the request and reply bodies.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    public Object bodyOut;
    /** The parsed reply body: a SoapObject, or a SoapFault when the service answered with a fault. */
    public Object bodyIn;
    /** Kept because callers set it; this stand-in writes no encodingStyle attribute. */
    public String encodingStyle;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
