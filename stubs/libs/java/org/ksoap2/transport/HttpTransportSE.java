// Stand-in for ksoap2-android's HttpTransportSE (ksoap2 is not served by the registries here): posts a SOAP 1.1 request over HTTP and parses the reply.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    private final String url;
    /** When set, call keeps the request and reply documents in requestDump and responseDump. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Blocks until the reply is parsed into envelope.bodyIn. A SOAP fault (usually sent with HTTP
     * 500) becomes bodyIn; transport errors and unreadable replies throw.
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] request = envelope.writeRequest().getBytes(StandardCharsets.UTF_8);
        if (debug) {
            requestDump = new String(request, StandardCharsets.UTF_8);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + code + " without a body from " + url);
            }
            byte[] response;
            try {
                response = in.readAllBytes();
            } finally {
                in.close();
            }
            if (debug) {
                responseDump = new String(response, StandardCharsets.UTF_8);
            }
            try {
                envelope.parseResponse(new ByteArrayInputStream(response));
            } catch (IOException e) {
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " " + connection.getResponseMessage() + " from " + url, e);
                }
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }
}
