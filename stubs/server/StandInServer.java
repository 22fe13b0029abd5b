/*
 * Stand-in for the operator's work-order / resource / network-management server (its SOAP gateway
 * "invokeServer" plus HTTP file download/upload), which can't be had. JDK only, Java 8 source level.
 *
 * Usage: java stubs/server/StandInServer.java [port]   (default 8089, binds 127.0.0.1)
 *   -Dstandin.dir=DIR      folder holding interfaces/, menu/, files/, users.xml (default stubs/server)
 *   -Dstandin.uploads=DIR  where uploaded files are stored (default: a new temp dir)
 *   In-process: StandInServer s = StandInServer.start(0, dir); s.getPort(); ... s.stop();
 * App side: sys_ws_ip=http://127.0.0.1:PORT, wsdlUri=/ws, downloadUri=/download, uploadUri=/upload.
 * POST (any other path): SOAP 1.1 invokeServer(xml). <ServCode> of the xml picks interfaces/<code>.xml,
 *   whose <reply> is rendered: {{name}} = text of the first <name> in the request, {{_time}} = now,
 *   built-ins {{_login}} (users.xml + menus), {{_menuList}} (menu/*.xml), {{_interfaceList}},
 *   {{_changPassword}} (the old password checked against users.xml, as the login does), {{_extendFee}}
 *   (interfaceBO.calculateExtendFee: fee lines priced from the request's items and counts).
 *   A file may also hold variants <reply when="ELEMENT=VALUE">: the first whose ELEMENT (the first one in
 *   the request) has the text VALUE is used instead, e.g. one dictionary's own items; else the plain <reply>.
 *   when="A=x;B=" holds when every condition does (A is x and B is empty).
 *   A reply may filter its rows by the request: <reply rows="ROW" filter="REQ=FIELD;REQ2~FIELD2" count="N">
 *   keeps the ROW elements whose FIELD (child element or row attribute) is (=) or holds (~) the request's
 *   REQ, for each REQ given non-empty; the text of each element N (comma list) becomes the count kept.
 *   A Base64(zlib) request (isCompress=Y) gets a Base64(zlib) reply. Unknown code: Fault "nointerface".
 * GET /download?fileName=|code=|attachId=|<name>, or /download/<name>: a file of files/ (404 if absent).
 * GET /page/<name> or .../page/<name>.jsp: the page files/<name>.html (404 if absent).
 * GET / (the HTTP platform's login, httpLoginAddr): the file files/login. GET of another path, e.g.
 *   /bnet/getOwnBureau?type=04&areaId=571: the <reply> of files/<path>.xml, picked and rendered as an
 *   interface reply is, the query's parameters standing for the request's elements (404 if absent).
 * POST /upload (multipart/form-data): the file parts are saved in the uploads folder, the text fields
 *   added to fields.txt there (name=value lines); answer 200 {"returnCode":"0","message":"OK"} (callers
 *   read the status, some the JSON); 400 when it is no multipart POST.
 * lastRequest(code): the last invokeServer xml of that ServCode (tests check what the app sent).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StandInServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final String[] USER_FIELDS = {"userId", "userName", "loginName", "postId", "unitId",
            "unitName", "nativeNetId", "mobilePhone", "userRDN"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final File dir;
    private final File uploads;
    private final Map<String, String> requests = new ConcurrentHashMap<String, String>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer server = start(port, new File(System.getProperty("standin.dir", "stubs/server")));
        System.out.println("StandInServer: http://127.0.0.1:" + server.getPort() + "  data " + server.dir
                + "  uploads " + server.uploads);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) answering from the data folder dir. */
    public static StandInServer start(int port, File dir) throws IOException {
        return new StandInServer(port, dir);
    }

    private StandInServer(int port, File dir) throws IOException {
        this.dir = dir.getAbsoluteFile();
        String up = System.getProperty("standin.uploads");
        this.uploads = up != null ? new File(up) : Files.createTempDirectory("standin-uploads").toFile();
        this.uploads.mkdirs();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                dispatch(ex);
            }
        });
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public File getUploadDir() {
        return uploads;
    }

    /** The last request xml this server got for the interface code, or null. */
    public String lastRequest(String code) {
        return requests.get(code);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/download")) {
                download(ex, path);
            } else if (path.startsWith("/upload")) {
                upload(ex);
            } else if (path.contains("/page/") && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                page(ex, new File(decode(path)).getName().replaceFirst("\\.jsp$", ""));
            } else if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                soap(ex);
            } else if ("/".equals(path)) {
                download(ex, "/download/login");
            } else if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                http(ex, path);
            } else {
                send(ex, 404, "text/plain;charset=utf-8", "not found: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/xml;charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(e.toString())
                    + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
        } finally {
            ex.close();
        }
    }

    // ---- SOAP invokeServer ----

    private void soap(HttpExchange ex) throws Exception {
        Document env = parse(new ByteArrayInputStream(readAll(ex.getRequestBody())));
        Element body = (Element) env.getElementsByTagNameNS("*", "Body").item(0);
        Element op = body == null ? null : firstChild(body);
        Element arg = op == null ? null : firstChild(op);
        if (arg == null) {
            throw new IllegalArgumentException("no invokeServer(xml) in the SOAP body");
        }
        String xml = arg.getTextContent().trim();
        boolean compressed = xml.length() > 0 && !xml.startsWith("<");
        if (compressed) {
            xml = inflate(xml);
        }
        String code = first(xml, "ServCode");
        if (code.isEmpty()) {
            code = op.getLocalName() != null ? op.getLocalName() : op.getTagName();
        }
        System.out.println("[standin] invokeServer " + (code.isEmpty() ? "(no ServCode)" : code)
                + (compressed ? " (zlib)" : ""));
        requests.put(code, xml);
        String reply = reply(code, xml);
        if (compressed) {
            reply = deflate(reply);
        }
        String ns = op.getNamespaceURI() != null ? op.getNamespaceURI() : "http://standin/";
        send(ex, 200, "text/xml;charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns:invokeServerResponse xmlns:ns=\"" + esc(ns) + "\"><return>" + esc(reply)
                + "</return></ns:invokeServerResponse></soap:Body></soap:Envelope>");
    }

    /** The reply XML for one request: the interface file's reply template, rendered. */
    private String reply(String code, String request) throws Exception {
        File file = new File(dir, "interfaces/" + code + ".xml");
        if (!code.matches("[\\w.\\-]+") || code.contains("..") || !file.isFile()) {
            return "<SERVICE><Header><ServCode>" + esc(code) + "</ServCode><Time>" + now() + "</Time><Fault>"
                    + "<faultCode>nointerface</faultCode><faultDesc>服务端没有接口[" + esc(code) + "]</faultDesc>"
                    + "</Fault></Header><Body></Body></SERVICE>";
        }
        return answer(parse(file).getDocumentElement(), request);
    }

    /** The picked reply of an interface file's root, rendered and filtered for the request. */
    private String answer(Element root, String request) throws Exception {
        Element reply = pick(root, request);
        return reply == null ? "" : filter(reply, render(reply.getTextContent(), request), request);
    }

    /**
     * The first reply whose when="ELEMENT=VALUE" matches the request (several conditions joined by ";" must all
     * match), else the first reply without when.
     */
    private static Element pick(Element root, String request) {
        NodeList replies = root.getElementsByTagName("reply");
        Element plain = null;
        for (int i = 0; i < replies.getLength(); i++) {
            Element reply = (Element) replies.item(i);
            String when = reply.getAttribute("when");
            if (when.isEmpty()) {
                plain = plain == null ? reply : plain;
            } else if (matches(when, request)) {
                return reply;
            }
        }
        return plain;
    }

    /**
     * A reply with rows="ROW" filter="REQ=FIELD;REQ2~FIELD2" count="COUNT,…" keeps only the ROW elements whose
     * FIELD (a child element or an attribute of the row) is the request's REQ (=) or holds it (~), for each REQ
     * that the request gives non-empty; each COUNT element then holds the number of rows kept.
     */
    private static String filter(Element reply, String xml, String request) {
        String rows = reply.getAttribute("rows");
        if (rows.isEmpty()) {
            return xml;
        }
        Matcher row = Pattern.compile("<" + Pattern.quote(rows) + "(\\s[^>]*)?>.*?</" + Pattern.quote(rows) + "\\s*>",
                Pattern.DOTALL).matcher(xml);
        StringBuffer out = new StringBuffer();
        int kept = 0;
        while (row.find()) {
            boolean keep = true;
            for (String pair : reply.getAttribute("filter").split(";")) {
                Matcher p = Pattern.compile("\\s*([\\w.]+)\\s*([=~])\\s*([\\w.]+)\\s*").matcher(pair);
                String wanted = p.matches() ? first(request, p.group(1)) : "";
                if (wanted.isEmpty()) {
                    continue;
                }
                Matcher a = Pattern.compile("\\s" + Pattern.quote(p.group(3)) + "=\"([^\"]*)\"").matcher(
                        row.group(1) == null ? "" : row.group(1));
                String value = a.find() ? a.group(1) : first(row.group(), p.group(3));
                keep &= p.group(2).equals("=") ? value.equals(wanted) : value.contains(wanted);
            }
            kept += keep ? 1 : 0;
            row.appendReplacement(out, keep ? Matcher.quoteReplacement(row.group()) : "");
        }
        row.appendTail(out);
        String result = out.toString();
        for (String count : reply.getAttribute("count").split(",")) {
            if (!count.trim().isEmpty()) {
                result = result.replaceAll("(<" + Pattern.quote(count.trim()) + "(?:\\s[^>]*)?>)[^<]*(</)", "$1" + kept + "$2");
            }
        }
        return result;
    }

    private static boolean matches(String when, String request) {
        for (String condition : when.split(";")) {
            int eq = condition.indexOf('=');
            if (eq <= 0 || !first(request, condition.substring(0, eq).trim()).equals(condition.substring(eq + 1))) {
                return false;
            }
        }
        return true;
    }

    private String render(String template, String request) throws Exception {
        Matcher m = Pattern.compile("\\{\\{\\s*([\\w.]+)\\s*\\}\\}").matcher(template);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String value = name.startsWith("_") ? builtin(name, request) : esc(first(request, name));
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString().trim();
    }

    private String builtin(String name, String request) throws Exception {
        if ("_time".equals(name)) {
            return now();
        } else if ("_extendFee".equals(name)) {
            return extendFee(request);
        } else if ("_login".equals(name)) {
            return login(request);
        } else if ("_menuList".equals(name)) {
            return menuList();
        } else if ("_interfaceList".equals(name)) {
            return interfaceList();
        } else if ("_changPassword".equals(name)) {
            String loginName = first(request, "loginName");
            return user(loginName, first(request, "oldPassword")) == null
                    ? "<state>0</state><message>用户" + esc(loginName) + "原密码错误</message>"
                    : "<state>1</state><message>用户" + esc(loginName) + "密码修改成功</message>";
        }
        System.out.println("[standin] unknown built-in {{" + name + "}}");
        return "";
    }

    /** Checks loginName/password against users.xml; the failure form is what LoginParser reads. */
    private String login(String request) throws Exception {
        String loginName = first(request, "loginName");
        String password = first(request, "password");
        if (loginName.isEmpty()) {
            return "<failtCode>2</failtCode><failtDesc>用户名不能为空</failtDesc>";
        }
        Element user = user(loginName, password);
        if (user == null) {
            return "<failtCode>1</failtCode><failtDesc>用户名或密码错误</failtDesc>";
        }
        StringBuilder sb = new StringBuilder("<user>");
        for (String field : USER_FIELDS) {
            sb.append(tag(field, user.getAttribute(field)));
        }
        return sb.append("</user>").append(menuList()).toString();
    }

    /** The users.xml entry with this login name and password, or null. */
    private Element user(String loginName, String password) throws Exception {
        NodeList users = parse(new File(dir, "users.xml")).getElementsByTagName("user");
        for (int i = 0; i < users.getLength(); i++) {
            Element user = (Element) users.item(i);
            if (loginName.equals(user.getAttribute("loginName"))) {
                return password.equals(user.getAttribute("password")) ? user : null;
            }
        }
        return null;
    }

    /** All menu/*.xml entries (files by name, entries in order) as LoginParser's <menuList>. */
    private String menuList() throws Exception {
        List<Element> menus = new ArrayList<Element>();
        for (File file : list("menu")) {
            NodeList nodes = parse(file).getElementsByTagName("menu");
            for (int i = 0; i < nodes.getLength(); i++) {
                menus.add((Element) nodes.item(i));
            }
        }
        Map<String, String> ids = new HashMap<String, String>();
        Set<String> parents = new HashSet<String>();
        for (int i = 0; i < menus.size(); i++) {
            Element menu = menus.get(i);
            if (ids.put(menu.getAttribute("code"), "M" + (i + 1)) != null) {
                System.out.println("[standin] menu code defined twice: " + menu.getAttribute("code"));
            }
            parents.add(menu.getAttribute("parent"));
        }
        StringBuilder sb = new StringBuilder("<menuList>");
        for (int i = 0; i < menus.size(); i++) {
            Element menu = menus.get(i);
            String code = menu.getAttribute("code");
            String parent = menu.getAttribute("parent");
            String parentId = parent.isEmpty() ? "" : ids.get(parent);
            if (parentId == null) {
                System.out.println("[standin] menu " + code + ": unknown parent " + parent);
                parentId = parent;
            }
            sb.append("<menuItem>").append(tag("menuId", "M" + (i + 1))).append(tag("menuCode", code))
                    .append(tag("menuName", menu.getAttribute("name"))).append(tag("parentId", parentId))
                    .append(tag("iconName", menu.getAttribute("icon")))
                    .append(tag("linkUri", menu.getAttribute("linkUri")))
                    .append(tag("linkTarget", attr(menu, "linkTarget", "0")))
                    .append(tag("linkOut", attr(menu, "linkOut", "0")))
                    .append(tag("parameter", menu.getAttribute("parameter"))).append(tag("isShow", "1"))
                    .append(tag("sortOrder", String.valueOf(i + 1)))
                    .append(tag("isLeaf", parents.contains(code) ? "0" : "1")).append("</menuItem>");
        }
        return sb.append("</menuList>").toString();
    }

    /** Every interfaces/*.xml as an InterfaceParser <item>, its request template as parameterTmp. */
    private String interfaceList() {
        StringBuilder sb = new StringBuilder();
        for (File file : list("interfaces")) {
            String code = file.getName().substring(0, file.getName().length() - 4);
            try {
                String template = childText(parse(file).getDocumentElement(), "request").trim();
                sb.append("<item>").append(tag("interfaceCode", code)).append(tag("isValid", "1"))
                        .append(tag("protocol", "ws")).append(tag("timeOut", "30"))
                        .append(tag("parameterTmp", template)).append("</item>");
            } catch (Exception e) {
                System.out.println("[standin] skipped broken interface file " + file + ": " + e);
            }
        }
        return sb.toString();
    }

    /**
     * {{_extendFee}} of interfaceBO.calculateExtendFee: for each "feeId:count" of the request's i_mat_id, the line
     * "feeId:count:extendFee*count", then the device, assign, up-door and test fees summed over the counts, and the
     * total, all joined by ";"; the prices are the fee list of interfaces/matInfBO.queryExtendFeePriceByNat.xml.
     */
    private String extendFee(String request) throws Exception {
        String prices = childText(parse(new File(dir, "interfaces/matInfBO.queryExtendFeePriceByNat.xml"))
                .getDocumentElement(), "reply");
        String[] parts = {"extendFee", "deviceFee", "assignFee", "updoorFee", "testFee"};
        long[] sums = new long[parts.length];
        StringBuilder sb = new StringBuilder();
        for (String item : first(request, "i_mat_id").split(",")) {
            String[] idCount = item.split(":");
            if (idCount.length < 2) {
                continue;
            }
            long count = Long.parseLong(idCount[1].trim());
            Matcher fee = Pattern.compile("<fee><feeId>" + Pattern.quote(idCount[0]) + "</feeId>(.*?)</fee>",
                    Pattern.DOTALL).matcher(prices);
            String price = fee.find() ? fee.group(1) : "";
            long[] line = new long[parts.length];
            for (int i = 0; i < parts.length; i++) {
                String value = first(price, parts[i]);
                line[i] = count * (value.isEmpty() ? 0 : Long.parseLong(value));
                sums[i] += line[i];
            }
            sb.append(idCount[0]).append(':').append(count).append(':').append(line[0]).append(';');
        }
        long total = 0;
        for (int i = 0; i < parts.length; i++) {
            total += sums[i];
            if (i > 0) {
                sb.append(sums[i]).append(';');
            }
        }
        return sb.append(total).toString();
    }

    // ---- HTTP download / upload ----

    private void download(HttpExchange ex, String path) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? "" : decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        String name = path.startsWith("/download/") ? decode(path.substring(10)) : "";
        for (String key : new String[] {"fileName", "code", "attachId", ""}) {
            if (name.isEmpty() && query.get(key) != null) {
                name = query.get(key);
            }
        }
        name = new File(name).getName();
        File file = new File(dir, "files/" + name);
        if (!name.isEmpty() && !file.isFile()) {
            file = new File(dir, "files/" + name + ".apk");
        }
        if (name.isEmpty() || !file.isFile()) {
            System.out.println("[standin] download " + raw + ": not found");
            send(ex, 404, "text/plain;charset=utf-8", "file not found: " + name);
            return;
        }
        System.out.println("[standin] download " + file.getName() + " (" + file.length() + " bytes)");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Content-Disposition",
                "attachment; filename=" + URLEncoder.encode(file.getName(), "UTF-8"));
        ex.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
        InputStream in = new FileInputStream(file);
        try {
            copy(in, ex.getResponseBody());
        } finally {
            in.close();
        }
    }

    /** GET /page/<name>: the static page files/<name>.html (stands in for the web pages the app opens). */
    private void page(HttpExchange ex, String name) throws IOException {
        File file = new File(dir, "files/" + name + ".html");
        if (name.isEmpty() || !file.isFile()) {
            send(ex, 404, "text/plain;charset=utf-8", "page not found: " + name);
            return;
        }
        System.out.println("[standin] page " + name + " " + ex.getRequestURI().getRawQuery());
        send(ex, 200, "text/html;charset=utf-8", new String(Files.readAllBytes(file.toPath()), UTF8));
    }

    /** GET /<path>?query: the reply of files/<path>.xml for the query's parameters (as elements of a request). */
    private void http(HttpExchange ex, String path) throws Exception {
        File file = new File(dir, "files" + path + ".xml");
        String raw = ex.getRequestURI().getRawQuery();
        if (path.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain;charset=utf-8", "not found: " + path);
            return;
        }
        StringBuilder request = new StringBuilder();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            request.append(eq < 0 ? "" : tag(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1))));
        }
        System.out.println("[standin] get " + path + " " + raw);
        send(ex, 200, "application/json;charset=utf-8",
                answer(parse(file).getDocumentElement(), request.toString()));
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod()) || !b.find()) {
            send(ex, 400, "text/plain;charset=utf-8", "multipart/form-data POST expected");
            return;
        }
        // Latin-1 maps bytes 1:1 to chars, so the parts can be cut as strings and turned back to bytes.
        String body = new String(readAll(ex.getRequestBody()), LATIN1);
        StringBuilder fields = new StringBuilder();
        for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || split < 0) {
                continue;
            }
            String headers = new String(part.substring(0, split).getBytes(LATIN1), UTF8);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher field = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            String fieldName = field.find() ? field.group(1) : "";
            if (fn.find() && !new File(fn.group(1)).getName().isEmpty()) {
                File target = new File(uploads, new File(fn.group(1)).getName());
                OutputStream out = new FileOutputStream(target);
                try {
                    out.write(content.getBytes(LATIN1));
                } finally {
                    out.close();
                }
                System.out.println("[standin] upload " + fieldName + ": " + target + " (" + target.length() + " bytes)");
            } else {
                String line = fieldName + "=" + new String(content.getBytes(LATIN1), UTF8);
                System.out.println("[standin] upload field " + line);
                fields.append(line).append('\n');
            }
        }
        synchronized (this) {
            Files.write(new File(uploads, "fields.txt").toPath(), fields.toString().getBytes(UTF8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        send(ex, 200, "application/json;charset=utf-8", "{\"returnCode\":\"0\",\"message\":\"OK\"}");
    }

    // ---- helpers ----

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private List<File> list(String sub) {
        File[] files = new File(dir, sub).listFiles();
        List<File> result = new ArrayList<File>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".xml")) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    private static Document parse(Object source) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return source instanceof File ? factory.newDocumentBuilder().parse((File) source)
                : factory.newDocumentBuilder().parse((InputStream) source);
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String childText(Element parent, String name) {
        Node node = parent.getElementsByTagName(name).item(0);
        return node == null ? "" : node.getTextContent();
    }

    /** Text of the first element {@code name} in the (rendered, escaped) request XML, or "". */
    static String first(String xml, String name) {
        Matcher m = Pattern.compile("<" + Pattern.quote(name) + "(?:\\s[^>]*)?>(.*?)</" + Pattern.quote(name) + "\\s*>",
                Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return "";
        }
        String text = m.group(1);
        if (text.startsWith("<![CDATA[") && text.endsWith("]]>")) {
            return text.substring(9, text.length() - 3);
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&#39;", "'").replace("&amp;", "&").trim();
    }

    private static String attr(Element e, String name, String def) {
        return e.hasAttribute(name) && !e.getAttribute(name).isEmpty() ? e.getAttribute(name) : def;
    }

    private static String tag(String name, String value) {
        return "<" + name + ">" + esc(value) + "</" + name + ">";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String decode(String s) throws IOException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String inflate(String base64) throws IOException {
        InputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        return new String(readAll(in), UTF8);
    }

    private static String deflate(String text) {
        Deflater deflater = new Deflater();
        deflater.setInput(text.getBytes(UTF8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
    }
}
