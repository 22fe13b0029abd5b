/*
 * Builds one Hapax template dictionary out of named values and repeatable sections, then parses a
 * template string and renders it against that dictionary. The dictionary keeps growing with each
 * put call until rendering.
 */
package com.dradatro.framework.base;

import com.dradatro.framework.util.StringUtils;
import com.valroren.hapax.Template;
import com.valroren.hapax.TemplateDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * ===============================================================================
 * 说    明：模板数据类
 * ===============================================================================
 */
public class TemplateData {
	protected TemplateDictionary dictionary = null;
	
	public TemplateData(){
		this.dictionary = TemplateDictionary.create();
	}
	/**
	 * 处理一般属性返回页面
	 * @param key   变量名称
	 * @param value 值
	 */
	public void putString(String key, String value) {
		// trimToEmpty turns null into an empty string, so XMLCharTransfer always receives a
		// non-null value.
		this.dictionary.put(key, StringUtils.XMLCharTransfer(StringUtils.trimToEmpty(value)));
	}
	
	public String get(String key){
		return dictionary.get(key);
	}
	
	/**
	 * 处理List对象返回页面
	 * @param className       子模板段名称
	 * @param propertyMapList 属性集合的Map对象
	 */
	public void putList(String className,HashMap<String,String> propertyMapList){
		// Each call adds a new child dictionary and shows the section, so repeated calls with the
		// same className produce one section repetition per call.
		TemplateDictionary subDic = this.dictionary.addChildDictAndShowSection(className);
		for (Map.Entry<String, String> entery : propertyMapList.entrySet()) {
			// Unlike putString, list values are trimmed but not passed through XMLCharTransfer.
			subDic.put(entery.getKey(), StringUtils.trimToEmpty(entery.getValue()));
		}
	}
	
	
	public String renderToString(String template) throws Exception {
		// The template is parsed again on every call, and parse or render errors are thrown to the
		// caller.
		Template tmpl = Template.parse(template);
        String output = tmpl.renderToString(this.dictionary);
        return output;
	}
	
}
