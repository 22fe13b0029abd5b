package com.dradatro.utils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Fills a VO from a reply element by name: element "PortName" goes to setPortName(String) (the
 * name is matched ignoring case). Elements without a matching setter, and elements before the first
 * VO, are skipped.
 */
public class ParseHelp {

    public static <T> void parseNodeWithVo(T vo, String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (vo == null || nodeName == null) {
            return;
        }
        String setter = "set" + nodeName;
        for (Method method : vo.getClass().getMethods()) {
            if (method.getName().equalsIgnoreCase(setter) && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == String.class) {
                String text = parser.nextText();
                try {
                    method.invoke(vo, text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
