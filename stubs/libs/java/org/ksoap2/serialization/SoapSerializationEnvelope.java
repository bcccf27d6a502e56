// Stand-in for ksoap2-android's SoapSerializationEnvelope (ksoap2 is not served by the registries here): writes bodyOut as a SOAP 1.1 envelope and reads a reply into bodyIn.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the request element declares its namespace as the default one, so the parameter elements are in it too. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request document for bodyOut, which must be a SoapObject. */
    public String writeRequest() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        SoapObject request = (SoapObject) bodyOut;
        if (dotNet) {
            sb.append('<').append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
        } else {
            sb.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(escape(request.getNamespace())).append("\">");
        }
        for (int i = 0; i < request.getPropertyCount(); i++) {
            PropertyInfo p = request.getPropertyInfo(i);
            sb.append('<').append(p.getName()).append('>');
            if (p.getValue() != null) {
                sb.append(escape(String.valueOf(p.getValue())));
            }
            sb.append("</").append(p.getName()).append('>');
        }
        sb.append(dotNet ? "</" : "</n0:").append(request.getName()).append('>');
        return sb.append("</soap:Body></soap:Envelope>").toString();
    }

    /**
     * Reads a SOAP 1.1 reply: bodyIn becomes a SoapFault for a soap:Fault, else a SoapObject named
     * after the Body's first element with one property per child element.
     */
    public void parseResponse(InputStream in) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (SAXException | ParserConfigurationException e) {
            throw new IOException("Unreadable SOAP reply: " + e.getMessage(), e);
        }
        Element body = child(root, ENV, "Body");
        Element content = body == null ? null : child(body, null, null);
        if (content == null) {
            throw new IOException("SOAP reply without a Body element");
        }
        if (ENV.equals(content.getNamespaceURI()) && "Fault".equals(content.getLocalName())) {
            Element code = child(content, null, "faultcode");
            Element string = child(content, null, "faultstring");
            bodyIn = new SoapFault(code == null ? null : code.getTextContent(),
                    string == null ? null : string.getTextContent());
        } else {
            bodyIn = toSoapObject(content);
        }
    }

    private static SoapObject toSoapObject(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element) n;
                PropertyInfo p = new PropertyInfo();
                p.setNamespace(e.getNamespaceURI());
                p.setName(e.getLocalName());
                p.setValue(child(e, null, null) != null ? toSoapObject(e) : e.getTextContent());
                object.addProperty(p);
            }
        }
        return object;
    }

    /** The first child element, by local name unless localName is null, and by namespace unless namespace is null. */
    private static Element child(Element parent, String namespace, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))
                    && (namespace == null || namespace.equals(n.getNamespaceURI()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
