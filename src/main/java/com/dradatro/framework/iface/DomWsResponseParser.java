package com.dradatro.framework.iface;

import com.dradatro.framework.base.BaseException;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @ClassName:DomWsResponseParser
 * @Description:Web Service调用返回结果解析器（基于DOM实现）
 * @param <T> BaseWsResponse子类
 */
@SuppressWarnings("unchecked")
public class DomWsResponseParser<T extends BaseWsResponse> extends BaseWsResponseParser<T> {

	/**
	 * Implicitly calls the no-argument parent constructor, which sets the encoding to utf-8.
	 */
	public DomWsResponseParser() {
	}
	
	/**
	 * 构造函数（用于传入响应T实例对象）
	 * @param response 响应对象
	 */
	public DomWsResponseParser(T response) {
		this.response = response;
	}
	
	@Override
	public T getResponse(String xmlString) {
		// Replaces the pull parsing of the parent; any parse error reaches the caller as a
		// BaseException.
		domParse(xmlString);
		return response;
	}
	
	protected final void domParse(String xmlString) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
			// 禁止DOCTYPE声明，防止外部实体注入
			try {
				// Rejecting DOCTYPE declarations stops external entities from being resolved;
				// parsers without this feature fall back to not expanding entity references.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				factory.setExpandEntityReferences(false);
			}
			DocumentBuilder builder = factory.newDocumentBuilder();  
			// 构造根节点
			Document document = builder.parse(new ByteArrayInputStream(xmlString.getBytes()), encoding);
			Element root = document.getDocumentElement();
			// 获取Header
			Element headerElement = (Element)root.getElementsByTagName("Header").item(0);
			// 解析Header
			parseHeader(headerElement);
			
			// A missing or empty Body is allowed and leaves the map untouched.
			Node bodyElement = root.getElementsByTagName("Body").item(0);
			if (bodyElement != null && bodyElement.hasChildNodes()) {
				// 解析BODY
				parseBody((Element)bodyElement);
			}
		} catch(Exception e) {
			throw new BaseException("XML解析异常", e);
		}
	}
	
	/**
	 * 解析Header
	 * @param headerElement
	 */
	private void parseHeader(Element headerElement) {
		// ServCode and Time must each exist and contain text; otherwise a NullPointerException is
		// raised, which domParse wraps as a BaseException. Fault is optional.
		response.servCode = headerElement.getElementsByTagName("ServCode").item(0).getFirstChild().getNodeValue();
		response.time = headerElement.getElementsByTagName("Time").item(0).getFirstChild().getNodeValue();
		Element faultElement = (Element) headerElement.getElementsByTagName("Fault").item(0);
		if (faultElement != null) {
			response.faultCode = getNodeValue(faultElement.getElementsByTagName("faultCode").item(0));
			response.faultDesc = getNodeValue(faultElement.getElementsByTagName("faultDesc").item(0));
		}
	}
	
	/**
	 * 解析Body
	 * @param bodyElement
	 */
	protected void parseBody(Element bodyElement) {
		// Nested elements are flattened into the single map. When a name repeats, the later value
		// overwrites the earlier one.
		NodeList list = bodyElement.getChildNodes();
		// 按顺序遍历列表
		for (int i=0; i<list.getLength(); i++) {
			Node node = list.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			// A node with more than one child, or with a single element child, is treated as a
			// container and searched recursively.
			// A node with one child gives that child's value, and a node with none gives an empty
			// string.
			if (node.getChildNodes().getLength() > 1
					|| (node.hasChildNodes() && node.getFirstChild().getNodeType() == Node.ELEMENT_NODE)) {
				parseBody((Element) node);
			} else if (node.hasChildNodes()) {
				response.getHashMap().put(node.getNodeName(), node.getFirstChild().getNodeValue());
			} else {
				response.getHashMap().put(node.getNodeName(), "");
			}
		}
	}
	
	/**
	 * 获取节点值，如果节点为空，则返回null
	 * @param node 节点
	 * @return
	 */
	protected String getNodeValue(Node node) {
		// The node itself must be non-null. An element with no children yields null.
		Node valueNode = node.getFirstChild();
		return valueNode != null ? valueNode.getNodeValue() : null;
	}
}
