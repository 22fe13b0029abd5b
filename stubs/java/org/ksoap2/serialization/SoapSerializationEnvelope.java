/*
 * Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope of the ksoap2-android library:
 * writes a SoapObject body with SOAP encoding (typed properties) and reads the reply's Body
 * element back as a SoapObject whose text-only children are SoapPrimitives.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** Set by MarshalBase64.register; writes byte[] values. */
	MarshalBase64 base64;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * @return the first (normally the only) child of the reply's Body element; null when it has
	 *         none.
	 * @throws SoapFault when the reply's Body held a Fault
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		if (bodyIn instanceof SoapObject && !((SoapObject) bodyIn).values.isEmpty()) {
			return ((SoapObject) bodyIn).values.get(0);
		}
		return null;
	}

	@Override
	protected void writeBody(StringBuilder out) {
		if (!(bodyOut instanceof SoapObject)) {
			super.writeBody(out);
			return;
		}
		SoapObject so = (SoapObject) bodyOut;
		out.append("<n0:").append(so.name).append(" id=\"o0\" c:root=\"1\" xmlns:n0=\"")
				.append(escape(so.namespace == null ? "" : so.namespace)).append("\">");
		writeProperties(so, out);
		out.append("</n0:").append(so.name).append(">");
	}

	private void writeProperties(SoapObject so, StringBuilder out) {
		for (int i = 0; i < so.names.size(); i++) {
			String name = so.names.get(i);
			Object value = so.values.get(i);
			out.append("<").append(name);
			if (value == null) {
				out.append(" i:null=\"true\" />");
				continue;
			}
			if (value instanceof SoapObject) {
				out.append(">");
				writeProperties((SoapObject) value, out);
			} else if (value instanceof byte[] && base64 != null) {
				out.append(" i:type=\"c:base64\">").append(base64.write((byte[]) value));
			} else {
				out.append(" i:type=\"d:").append(type(value)).append("\">")
						.append(escape(value.toString()));
			}
			out.append("</").append(name).append(">");
		}
	}

	private static String type(Object value) {
		if (value instanceof Integer) return "int";
		if (value instanceof Long) return "long";
		if (value instanceof Boolean) return "boolean";
		return "string";
	}

	@Override
	protected void readBody(Element content) {
		bodyIn = content == null ? null : read(content);
	}

	private static SoapObject read(Element e) {
		SoapObject so = new SoapObject(e.getNamespaceURI(), name(e));
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element c = (Element) n;
			so.addProperty(name(c), child(c, null) != null ? read(c)
					: new SoapPrimitive(c.getNamespaceURI(), name(c), c.getTextContent()));
		}
		return so;
	}
}
