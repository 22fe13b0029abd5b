/*
 * Reads the call method name out of a request document and builds the XML text of service replies.
 * Replies are assembled by string appends in a fixed element order: SERVICE, SERVICE_NAME, then
 * OUTPUTDATAS holding RESULTCODE and REASON, with the scanner reply adding one RESULTS set. The
 * ACTION_ constants name service actions, and the scanner reply uses ACTION_GET_SCANNER as its
 * SERVICE_NAME.
 */
package com.ralvivan.function.openapi.client.dradatro;

import com.dradatro.framework.util.StringUtils;

import java.util.HashMap;

public class ServiceXml {


    /**
     * Takes the text between the first opening and the first closing CALL_METHOD tag and trims it,
     * returning null when there is no opening tag. The closing tag must follow the opening one, or
     * substring throws. Example: for <CALL_METHOD> getScanner </CALL_METHOD>, start_index becomes
     * 0 + 13 = 13 and the result is getScanner.
     */
    public static String extractCallMethod(String xml) {
        String start = "<CALL_METHOD>";
        String end = "</CALL_METHOD>";

        int start_index = xml.indexOf(start);
        int end_index = xml.indexOf(end);

        String method = null;

        if (start_index >= 0) {
            start_index += start.length();

            method = xml.substring(start_index, end_index).trim();
        }

        return method;
    }

    public static String parseToMap(HashMap config) {
        return null;
    }


    public static String buildFromMap(HashMap params) {
        return null;
    }

    /**
     * Action and message are inserted as given, and a null message appears as the text null.
     * Example: getADSLRate, 0 and ok give
     * <SERVICE_NAME>getADSLRate</SERVICE_NAME><OUTPUTDATAS><RESULTCODE>0</RESULTCODE><REASON>ok</REASON>.
     */
    public static String buildServiceResponse(String action, int errorCode, String errorMessege) {
        StringBuilder builder = new StringBuilder();

        builder.append("<?xml version=\"1.0\"  encoding=\"GBK\"?>");
        builder.append("<SERVICE>");
        builder.append("<SERVICE_NAME>").append(action).append("</SERVICE_NAME>");
        builder.append("<OUTPUTDATAS>");
        builder.append("<RESULTCODE>").append(errorCode).append("</RESULTCODE>");
        builder.append("<REASON>").append(errorMessege).append("</REASON>");
        builder.append("</OUTPUTDATAS>");
        builder.append("</SERVICE>");

        return builder.toString();
    }

    /**
     * Always reports result code 0 under ACTION_GET_SCANNER, with one row and one column holding
     * code with its markup characters escaped.
     */
    public static String buildScannerResponse(String code) {
        StringBuilder builder = new StringBuilder();

        builder.append("<?xml version=\"1.0\"  encoding=\"GBK\"?>");
        builder.append("<SERVICE>");
        builder.append("<SERVICE_NAME>").append(ACTION_GET_SCANNER).append("</SERVICE_NAME>");
        builder.append("<OUTPUTDATAS>");
        builder.append("<RESULTCODE>").append(0).append("</RESULTCODE>");
        builder.append("<REASON></REASON>");
        builder.append("<RESULTS SETS=\"1\">");
        builder.append("<RESULT ROWS=\"1\" COLS=\"1\">");
        builder.append("<ROW ROWNUM=\"1\">");
        builder.append("<COL COLNUM=\"1\" PARAM_ID =\"scannerno\" PARAM_NAME=\"条形码\">").append(StringUtils.XMLCharTransfer(code)).append("</COL>");
        builder.append("</ROW>");
        builder.append("</RESULT>");
        builder.append("</RESULTS>");
        builder.append("</OUTPUTDATAS>");
        builder.append("</SERVICE>");

        return builder.toString();
    }


    public static final String ACTION_GET_LIGHT_DATA = "getLightData";

    public static final String ACTION_GET_SCANNER = "getScanner";

    public static final String ACTION_CLOSE_ADSL_RATE = "closeADSLRate";

    public static final String ACTION_GET_ADSL_RATE = "getADSLRate";
}
