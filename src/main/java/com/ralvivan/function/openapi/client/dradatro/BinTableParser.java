/*
 * Turns text lines holding upstream and downstream "Bits Per Bin" tables into a list of maps, one
 * per bin. Each map has a "name" (the bin index), a "Frequnce" (the index times 4.3125, to one
 * decimal) and a "Value" (the hex token as decimal). parseBins finds the two header lines and
 * reads up to two upstream rows right after the first header. It then reads downstream rows from
 * the third line after the second header until a line without "=". The input and output lists are
 * kept in fields, so getEntries returns the list last passed in.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BinTableParser {

    protected List lines;

    protected Map values;

    /**
     * 输出对象
     */
    protected List entries;

    /**
     * 获得解析出的bin列表
     */
    public List getEntries() {
        return entries;
    }

    /**
     * 传入原始文本行以及用于输出的列表
     */
    public boolean parseBins(List pLines, List pEntries) {

        // Null input is not an error: the output list, if given, is cleared and true is returned.
        if (pLines == null || pEntries == null) {
            if (pEntries != null) {
                pEntries.clear();
            }
            return true;
        }
        lines = pLines;
        entries = pEntries;
        entries.clear();
        new HashMap();

        // 上行与下行
        int ubits = -1;
        int dbits = lines.size();
        // 此处循环是获取 Bits Per Bin的起始行，ubits，dbits；未找到时为总行数
        for (int i = 0; i < lines.size(); i++) {
            if (((String) lines.get(i)).contains("Upstream Bits Per Bin:")) {
                ubits = i;
                break;
            }
            ubits = i + 1;
        }
        for (int i = ubits + 1; i < lines.size(); i++) {
            if (((String) lines.get(i)).contains("Downstream Bits Per Bin:")) {
                dbits = i;
                break;
            }
            dbits = i + 1;
        }
        // Both headers are required; missing either gives false with entries left empty, since it
        // was cleared above.
        if (dbits == lines.size() || ubits == lines.size()) {
            return false;
        }
        // Upstream spans only the two lines after its header, cut at the end of the list.
        int end = ubits + 2;
        if (end >= lines.size()) {
            end = lines.size() - 1;
        }
        // 此处循环是将数据分段，并填入map中
        for (int i = ubits + 1; i <= end; i++) {
            String line = ((String) lines.get(i));
            int row = (i - ubits - 1);
            String[] strs = line.split("=");
            // A row that does not split into exactly two parts on "=", or has fewer than 16
            // tokens, aborts with false. Any bins already added stay in entries.
            if (strs.length != 2) {
                return false;
            }
            String[] hexstr = strs[1].trim().split("\\s+");
            if (hexstr.length < 16) {
                return false;
            }
            // 将空格隔开的数据存入hexstr数组，然后循环添加进entries中，数据为String.valueOf(Long.parseLong(hexstr[j],16))
            for (int j = 0; j < hexstr.length; j++) {
                // Example: row 1 and j 1 give bin 17 and frequency "73.3" (17 × 4.3125 = 73.3125).
                float tbin = 16 * row + j;
                Map binmap = new HashMap();
                binmap.put("name", String.valueOf((int) tbin));
                binmap.put("Frequnce", String.format("%.1f", 4.3125F * tbin));
                String value;
                try {
                    value = String.valueOf(Long.parseLong(
                            hexstr[j], 16));
                } catch (NumberFormatException e) {
                    // A token that is not valid hex is stored as it stands.
                    value = hexstr[j];
                }
                binmap.put("Value", value);
                entries.add(binmap);
            }
        }
        // 下行数据从标题行后第3行开始
        int sdbits = dbits + 3;
        // 此处也是将下行数据分段，每段16个
        for (int i = sdbits; i < lines.size(); i++) {
            String line = ((String) lines.get(i));
            if (!line.contains("=")) {
                break;
            }
            // Downstream row numbers start at 2, so the first downstream line holds bins 32
            // onward, after upstream bins 0 to 31.
            int row = (i - sdbits + 2);
            String[] strs = line.split("=");
            if (strs.length != 2) {
                return false;
            }
            String[] hexstr = strs[1].trim().split("\\s+");
            if (hexstr.length < 16) {
                return false;
            }
            // 同上处理过程
            for (int j = 0; j < hexstr.length; j++) {
                float tbin = 16 * row + j;
                Map binmap = new HashMap();
                binmap.put("name", String.valueOf((int) tbin));
                binmap.put("Frequnce", String.format("%.1f", 4.3125F * tbin));
                String value;
                try {
                    value = String.valueOf(Long.parseLong(
                            hexstr[j], 16));
                } catch (NumberFormatException e) {
                    value = hexstr[j];

                }
                binmap.put("Value", value);
                entries.add(binmap);
            }
        }

        return true;
    }
}
