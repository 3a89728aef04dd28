/*
 * Stand-in for the app's backend (a billing and sign-in service that can't be had here).
 * One small HTTP server on a loopback port answering every path the app calls, from the
 * in-memory State seeded at start. Start it with Backend.start(); the app finds it through the
 * system property "mazaya.server".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in's server: request parsing, the route table (path to behaviour) and the
 * token check. The behaviours themselves are in {@link Behaviours}.
 */
public class Backend {

    /** How a route answers a missing agent or a wrong token, in the shape its caller reads. */
    enum Fail { NONE, API, SA, STR, ARR, DATA, VOLLEY, VPAY, STATUS }

    interface Handler {
        Object handle(Req r, State.Agent a) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Fail fail;
        final Handler handler;

        Route(String method, String path, Fail fail, Handler handler) {
            this.method = method;
            this.fail = fail;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    /** One request: its path, and every value sent (path, query, form or JSON body) by name. */
    public static final class Req {
        public final String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonElement json;
        public byte[] body;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The first of the names that was sent with a non-empty value, else null. */
        public String get(String... names) {
            for (String n : names) {
                for (Map.Entry<String, String> e : params.entrySet())
                    if (e.getKey().equalsIgnoreCase(n) && e.getValue() != null && !e.getValue().isEmpty()
                            && !e.getValue().equals("null"))
                        return e.getValue();
            }
            return null;
        }

        public double num(String... names) {
            String v = get(names);
            if (v == null) return 0;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static ExecutorService executor;
    private static State state;
    private static String baseUrl;
    private static final List<Route> ROUTES = new ArrayList<>();

    private static void route(String method, String path, Fail fail, Handler h) {
        ROUTES.add(new Route(method, path, fail, h));
    }

    static {
        Behaviours b = new Behaviours();
        // Sign-in and account
        route("POST", "/api/AndrowidVersion/Last", Fail.NONE, b::version);
        route("POST", "/api/servicesapi/newLogin", Fail.NONE, b::login);
        route("POST", "/api/servicesapi/LoginConfirmation", Fail.NONE, b::confirm);
        route("POST", "/api/servicesapi/ReSendingTheActivationCode/{centerID}", Fail.NONE, b::resendCode);
        route("POST", "/api/servicesapi/ACCOUNTDATA", Fail.SA, b::accountData);
        route("POST", "/api/servicesapi/resladata", Fail.SA, b::resaleData);
        route("POST", "/api/servicesapi/updatepass", Fail.SA, b::updatePassword);
        route("POST", "/api/servicesapi/usermapapi", Fail.SA, b::saveLocation);
        route("POST", "/api/servicesapi/listusermapapi", Fail.ARR, b::nearestPoints);
        route("POST", "/api/servicesapi/GetNumberGoldenPoints", Fail.SA, b::goldenPoints);
        route("POST", "/api/ApplicationPrivilages/new", Fail.API, b::privileges);
        route("POST", "/api/Agents/Get", Fail.API, b::agentDetails);
        route("GET", "/api/GetCommunicationData/{userID}/{token}", Fail.API, b::communication);
        route("POST", "/api/servicesapi/getserviceCost/{token}", Fail.SA, b::serviceCost);
        route("POST", "/api/servicesapi/getCridet/{token}", Fail.STR, b::creditCheck);
        // Inquiries: the bill stored for the number asked
        route("POST", "/api/{VersionNum}/InqueryMobServices/GetInvoce", Fail.API, b::inquiry);
        route("POST", "/api/CompanyInvoices/get", Fail.API, b::inquiry);
        route("POST", "/api/DisterMob/GetPendingProforma", Fail.API, b::proformaInquiry);
        // Mobile bills (WellaVik): replies coded by a numeric status
        route("POST", "/api/{VersionNum}/WellaVik/Inquire", Fail.STATUS, b::wellaVikInquiry);
        route("POST", "/api/WellaVik/Pay", Fail.STATUS, b::wellaVikPay);
        route("POST", "/api/WellaVik/Confirm", Fail.STATUS, b::wellaVikConfirm);
        route("GET", "/api/InqueryServices/GetTeDataPackages/{token}/{userID}/{gov}/{phone}", Fail.API, b::teDataPackages);
        route("POST", "/api/UpgradDowngrad/GetStep1", Fail.VOLLEY, b::upDownStep1);
        route("POST", "/api/UpgradDowngrad/GetStep2", Fail.VOLLEY, b::upDownStep2);
        route("POST", "/api/UpgradDowngrad/GetStep3", Fail.VOLLEY, b::upDownStep3);
        // Payments: check balance, deduct amount and commission, record, echo the receipt
        String[][] payments = {
            {"/api/PaymentMobServices/PayInvoice", "Success", null},
            {"/api/CompanyInvoices/pay", "Success", "143"},
            {"/api/DisterMob/PayPendingProforma", "Done", "242"},
            {"/api/PaymentMobServices/OrderMobileNumber", "Success", null},
            {"/api/Product/{code}/Order", "Success", null},
            {"/api/AddNewContract", "Done", null},
            {"/api/PaymentMobServices/Extractsuccessstatement", "Success", "15"},
            {"/api/PaymentMobServices/ExtractMechanicalBirthCertificate", "Success", "20"},
            {"/api/PaymentMobServices/ExtractMechanicalDeathCertificate", "Success", "13"},
            {"/api/PaymentMobServices/CommercialRegistryExtraction", "Success", "12"},
            {"/api/PaymentMobServices/ExtractPossibleDivorce", "Success", "14"},
            {"/api/PaymentMobServices/Advertisement/{ServiceID}/Pay", "Success", "24"},
            {"/api/PaymentMobServices/Donations/{ServiceID}/Pay", "Success", null},
            {"/api/PaymentMobServices/Pay_Passport", "Success", "11"},
            {"/api/Insurances/PayYanz", "Success", "220"},
            {"/api/TuitionExpenses/PayMinistryofEducation", "Success", "217"},
            {"/api/TuitionExpenses/FeesForThePreparatoryAndSecondarySchoolExams", "Success", "258"},
            {"/api/BankEgypt/Add", "Done", "79"},
            {"/api/FinancialTransactions/Add", "Done", "200"},
            {"/api/FinancialTransactions/MachineManager", "Success", "202"},
            {"/api/UpgradDowngrad/Pay", "Done", "34"},
        };
        for (String[] p : payments)
            route("POST", p[0], p[0].contains("UpgradDowngrad") ? Fail.VPAY : Fail.API,
                    (r, a) -> b.pay(r, a, p[1], p[2]));
        // Two certificate screens pay through each of these: the marriage certificate (19) sends
        // the husband's name, the Alexandria ID card (22) its card type.
        route("POST", "/api/PaymentMobServices/ExtractFirstBirthCertificate", Fail.API,
                (r, a) -> b.pay(r, a, "Success", r.get("HusbandisName") != null ? "19" : "18"));
        route("POST", "/api/PaymentMobServices/ExtractNationalNumber", Fail.API,
                (r, a) -> b.pay(r, a, "Success", r.get("NationalNumberType") != null ? "22" : "21"));
        route("POST", "/api/servicesapi/transformationCredit", Fail.SA, b::transferCredit);
        // Store and list back
        route("POST", "/api/servicesapi/addTicket", Fail.SA, (r, a) -> b.store(r, a, "ticket", "Saved"));
        route("POST", "/api/servicesapi/TicketsbyPerresult", Fail.ARR, b::tickets);
        route("POST", "/api/Agents/AddServices", Fail.SA, (r, a) -> b.store(r, a, "service", "Success"));
        route("POST", "/api/RequestCreditBalance/AddCredit", Fail.SA, (r, a) -> b.store(r, a, "credit", "Success"));
        route("POST", "/api/OrangeMoneyPoket/Add", Fail.API, (r, a) -> b.store(r, a, "orangemoney", "Done"));
        route("POST", "/api/NewLandLine/Add", Fail.API, (r, a) -> b.store(r, a, "landline", "Success"));
        route("POST", "/api/servicesapi/SaveDeposite", Fail.SA, b::saveDeposit);
        route("POST", "/api/servicesapi/benDeposit", Fail.ARR, b::deposits);
        route("POST", "/api/Agents/Create", Fail.NONE, b::createAgent);
        route("POST", "/api/Agents/GetMyAgentsCredit", Fail.API, b::agentsCredit);
        // Lists computed from the service table
        route("GET", "/api/GetServicePackagesInServicProvider/{speedID}/{userID}/{token}", Fail.DATA,
                (r, a) -> b.list("package:" + r.get("speedID"), "Data", "Success", "Id", "id", "ServicePackageName", "name", "Price", "price", "Notes", "note"));
        route("GET", "/api/GetServicesProvider/{userID}/{token}", Fail.DATA,
                (r, a) -> b.list("provider", "Data", "Success", "Id", "id", "Name", "name", "Notes", "note"));
        route("GET", "/api/InqueryMobServices/service/{billsID}/GetListOfBills/{token}/{userID}", Fail.API,
                (r, a) -> b.list("bills:" + r.get("billsID"), "List", "Success", "ServiceId", "id", "ServiceName", "name"));
        route("GET", "/api/InqueryMobServices/GetListOfElectricityBills/{token}/{userID}", Fail.API,
                (r, a) -> b.list("electricity", "List", "Success", "ServiceId", "id", "ServiceName", "name"));
        route("GET", "/api/InqueryMobServices/GetOnlinePaymentsServicesList/{ServiceID}", Fail.NONE,
                (r, a) -> b.list("online:" + r.get("ServiceID"), "ServiceList", null, "Key", "name", "Value", "id", "Amount", "price"));
        route("GET", "/api/InqueryMobServices/Mard/Vodafone/CardType/{key}", Fail.NONE,
                (r, a) -> b.list("mard:Vodafone:CardType", "ServiceList", null, "Key", "name", "Value", "id", "Amount", "price"));
        route("GET", "/api/InqueryMobServices/Mard/{company}/ServiceList", Fail.NONE,
                (r, a) -> b.list("mard:" + r.get("company"), "ServiceList", null, "Key", "name", "Value", "id", "Amount", "price"));
        route("GET", "/api/InqueryMobServices/Mard/{typeCompany}/{typeService}/ServiceList", Fail.NONE,
                (r, a) -> b.list("mard:" + r.get("typeCompany") + ":" + r.get("typeService"), "ServiceList", null, "Key", "name", "Value", "id", "Amount", "price"));
        route("GET", "/api/InqueryMobServices/University/GetList", Fail.NONE,
                (r, a) -> b.list("university", "UniversityList", null, "Key", "name", "Value", "id", "SFID", "id"));
        route("GET", "/api/InqueryMobServices/DonationsList/{SecretKey}/{AgentId}", Fail.API, b::donationProviders);
        route("GET", "/api/InqueryMobServices/ServiceInDonations/{ServiceProviderID}/{SecretKey}/{AgentId}", Fail.API,
                (r, a) -> b.list("donations:" + r.get("ServiceProviderID"), "ServiceList", "Success", "ServiceId", "id", "Name", "name"));
        route("GET", "/api/InqueryMobServices/GetNewCard/{token}/{userID}/{serviceID}/null", Fail.API, b::cardList);
        route("GET", "/api/InqueryMobServices/GetNewLineMobileNumbers/{userID}/{token}/{company}", Fail.API, b::lineNumbers);
        route("POST", "/api/Products/GetAll", Fail.API, b::products);
        route("POST", "/api/Offers/GetAll", Fail.API, b::offers);
        route("POST", "/api/servicesapi/bindddlbanks", Fail.ARR, b::banks);
        // Reports between the dates given
        route("POST", "/api/MobReports/DebitAndCreditorAgentReport", Fail.API, b::transfersReport);
        route("POST", "/api/MobReports/Reprinting", Fail.API, b::reprint);
        route("POST", "/api/Agents/GetDailyTransaction", Fail.API, b::dailyCredit);
        route("POST", "/api/Agents/ReportAllProcessesRetrieved", Fail.API, b::returnedReport);
        route("POST", "/api/Agents/GetAgentNewReports", Fail.API, b::agentReports);
        route("GET", "/api/Agents/NumberReports/{userID}/{token}/{num}", Fail.API, b::numberReport);
        // Files: the update APK and the deposit/offer photos
        route("GET", "/download/{file}", Fail.NONE, b::apk);
        route("GET", "/DepositsPhoto/{name}", Fail.NONE, b::photo);
    }

    /**
     * Starts the stand-in on 127.0.0.1 with a free port (once), sets "mazaya.server" to its base
     * URL (http://127.0.0.1:PORT) so the app points at it, and returns that URL.
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                state = State.seed();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", Backend::serve);
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                });
                server.setExecutor(executor);
                server.start();
                // No trailing slash: the Volley URLs append "/api/..." to it, and the JDK server
                // refuses a request path starting with "//". Retrofit takes it as the root path.
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
        }
        System.setProperty("mazaya.server", baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            System.clearProperty("mazaya.server");
        }
    }

    /** Seeds the state afresh, so that each test starts from the same accounts and bills. */
    public static synchronized void reset() {
        state = State.seed();
    }

    /** The live state, for tests to read (balances, transactions, tickets, codes). */
    public static State state() {
        return state;
    }

    public static String baseUrl() {
        return baseUrl;
    }

    public static double balance(String agentId) {
        return state.agent(agentId).balance;
    }

    public static List<State.Txn> transactions(String agentId) {
        return state.transactions(agentId);
    }

    public static void main(String[] args) throws InterruptedException {
        String url = start();
        System.out.println("Backend stand-in running at " + url + " (agent 1001: "
                + "agent@mazaya.test / pass123, centre 5001, SMS code 4321)");
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath().replaceAll("/{2,}", "/");
            Req r = new Req(ex.getRequestMethod(), path);
            parseForm(uri.getRawQuery(), r.params);
            r.body = readAll(ex.getRequestBody());
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                if (!text.isEmpty()) {
                    r.json = new JsonParser().parse(text);
                    JsonElement first = r.json.isJsonArray() && r.json.getAsJsonArray().size() > 0
                            ? r.json.getAsJsonArray().get(0) : r.json;
                    if (first.isJsonObject())
                        for (Map.Entry<String, JsonElement> e : first.getAsJsonObject().entrySet())
                            r.params.put(e.getKey(), e.getValue().isJsonNull() ? null
                                    : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (type.contains("form")) {
                parseForm(text, r.params);
            }
            for (Route route : ROUTES) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(r.method) || !m.matches()) continue;
                for (int i = 0; i < route.names.size(); i++)
                    r.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                Object out;
                synchronized (state) {
                    State.Agent a = null;
                    String failure = null;
                    if (route.fail != Fail.NONE) {
                        // the tuition and insurance payments send the user id as CenterId
                        a = state.agent(r.get("AgentId", "Id", "usid", "userid", "UserId", "userID", "CenterId"));
                        if (a == null && r.get("CenterId") != null) a = state.agentByCenter(r.get("CenterId"));
                        String token = r.get("SecretKey", "Secretkey", "tooken", "token");
                        if (a == null) failure = "Agent Not Found";
                        else if (token == null || !token.equals(a.token)) failure = "Invalied SecretKey ";
                    }
                    out = failure == null ? route.handler.handle(r, a) : fail(route.fail, failure);
                }
                send(ex, 200, out);
                return;
            }
            send(ex, 404, Behaviours.o("Response", "Error", "Message", "No such path " + path));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Behaviours.o("Response", "Error", "Message", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** The answer to a missing agent or a wrong token, in the words each family of callers checks. */
    private static Object fail(Fail style, String failure) {
        boolean noAgent = failure.startsWith("Agent");
        switch (style) {
            case SA: return Behaviours.o("status", "tookeen not found", "Response", "tookeen not found",
                    "message", "tookeen not found", "Message", "tookeen not found");
            case STR: return new JsonPrimitive("tookeen not found");
            case ARR: { JsonArray a = new JsonArray(); a.add("tookeen not found"); return a; }
            case DATA: return Behaviours.o("Response", "Error", "Message",
                    noAgent ? "Agent Not Found " : "Invalied Secret Key , Try Again Later ");
            case VOLLEY: return Behaviours.o("Response", Behaviours.o("RequestState", "503", "Message", failure));
            case VPAY: return Behaviours.o("Message", noAgent ? failure : "Invalied SecretKey");
            case STATUS: return Behaviours.o("status", 999, "message", failure);
            default: return Behaviours.o("Response", "Error", "Message", failure);
        }
    }

    private static void send(HttpExchange ex, int code, Object out) throws IOException {
        byte[] bytes;
        String type;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            type = ex.getRequestURI().getPath().endsWith(".apk")
                    ? "application/vnd.android.package-archive" : "image/png";
        } else {
            bytes = GSON.toJson(out == null ? JsonNull.INSTANCE : out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
