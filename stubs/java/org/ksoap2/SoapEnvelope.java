/*
 * Stand-in for org.ksoap2.SoapEnvelope of the ksoap2-android library (served by no registry the
 * project reaches). Written from its callers: a SOAP 1.1 envelope that writes bodyOut into the
 * request document and reads the reply's Body into bodyIn.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapEnvelope {

	public static final int VER10 = 100;

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";

	public static final String XSD = "http://www.w3.org/2001/XMLSchema";

	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** The reply's Body content once a call is done: a SoapFault when the server sent one. */
	public Object bodyIn;

	/** What the request's Body holds. */
	public Object bodyOut;

	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The request document: prefixes i, d, c and v for XSI, XSD, ENC and ENV. */
	public String write() {
		StringBuilder out = new StringBuilder();
		out.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
				.append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV)
				.append("\"><v:Header /><v:Body>");
		writeBody(out);
		out.append("</v:Body></v:Envelope>");
		return out.toString();
	}

	protected void writeBody(StringBuilder out) {
		if (bodyOut != null) {
			out.append(escape(bodyOut.toString()));
		}
	}

	/** Reads a reply document and sets bodyIn from the first element of its Body. */
	public void parse(InputStream in) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(in);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Reply is not a SOAP envelope: " + e.getMessage(), e);
		}
		Element body = child(doc.getDocumentElement(), "Body");
		if (body == null) {
			throw new IOException("Reply has no SOAP Body");
		}
		Element content = child(body, null);
		if (content != null && "Fault".equals(name(content))) {
			bodyIn = new SoapFault(text(child(content, "faultcode")), text(child(content, "faultstring")));
		} else {
			readBody(content);
		}
	}

	protected void readBody(Element content) {
		bodyIn = content == null ? null : content.getTextContent();
	}

	/** The first child element of parent with the local name, or of any name when name is null. */
	protected static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(name(n)))) {
				return (Element) n;
			}
		}
		return null;
	}

	protected static String name(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	private static String text(Element e) {
		return e == null ? null : e.getTextContent();
	}

	public static String escape(String s) {
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\r': out.append("&#13;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
