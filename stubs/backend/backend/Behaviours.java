/*
 * Stand-in for the app's backend (a billing and sign-in service that can't be had here).
 * The shared behaviours behind its routes: sign-in, inquiry, payment, report, store and list.
 * Every answer is computed from the request and the State, in the JSON names the app reads.
 */
package backend;

import backend.Backend.Req;
import backend.State.Agent;
import backend.State.Bill;
import backend.State.Record;
import backend.State.Service;
import backend.State.Txn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The behaviours the route table in {@link Backend} points at. Each takes the request and the
 * agent whose token was checked (null on routes that need no token).
 */
public class Behaviours {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] NUMBER_KEYS = {"Phone", "DocumentId", "NationalNumber", "MachineNumber",
            "Mobile", "CustomerPhone", "Number", "ServiceMobileNumber", "phone"};

    private State st() {
        return Backend.state();
    }

    // ---- JSON helpers ----

    /** A JSON object from name/value pairs; numbers, booleans, strings, JSON and lists allowed. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String money(double d) {
        return BigDecimal.valueOf(Math.round(d * 100) / 100.0).stripTrailingZeros().toPlainString();
    }

    static JsonObject error(String message) {
        return o("Response", "Error", "Message", message);
    }

    /** The request's values, without the secret, as echoed back on a receipt. */
    static Map<String, String> echo(Req r) {
        Map<String, String> m = new LinkedHashMap<>(r.params);
        m.keySet().removeIf(k -> k.equalsIgnoreCase("SecretKey") || k.equalsIgnoreCase("tooken")
                || k.equalsIgnoreCase("token") || k.equalsIgnoreCase("image"));
        return m;
    }

    // ---- sign-in and account ----

    Object version(Req r, Agent none) {
        return o("Response", "Done", "VersionCode", st().versionCode, "Message", "Version " + st().versionName);
    }

    private Agent findLogin(String user, String center) {
        for (Agent a : st().agents.values())
            if (a.userName.equalsIgnoreCase(String.valueOf(user).trim()) && a.centerId.equals(center)) return a;
        return null;
    }

    private static JsonObject loginError(String message) {
        return o("status", "Error", "errorMessage", message);
    }

    /** Log-in: user name, password and centre id; a device without the stored SMS code needs it. */
    Object login(Req r, Agent none) {
        Agent a = findLogin(r.get("UserName"), r.get("Id"));
        if (a == null) return loginError("Account Not Found");
        if (a.status.equals("Suspended")) return loginError("Suspended Account");
        if (!a.password.equals(r.get("UserPassword"))) return loginError("Wrong Password");
        a.fireBaseToken = r.get("FireBaseToken");
        boolean knownDevice = a.smsCode.equals(r.get("OldSmsCode"));
        if (!knownDevice) {
            a.ipRecord = "ip-" + st().nextId();
            st().add("sms", a.id, Map.of("Mobile", a.mobile, "Code", a.smsCode));
        }
        // As the app reads it, a true confirmationRequired means the device is confirmed: the
        // session comes with it; false sends the app to the SMS code screen.
        return o("status", "Success", "confirmationRequired", knownDevice, "centerId", a.centerId,
                "userId", a.id, "token", knownDevice ? a.token : "", "ipRecord", knownDevice ? "" : a.ipRecord);
    }

    /** The SMS code typed on the SendCode screen, for the centre that logged in. */
    Object confirm(Req r, Agent none) {
        Agent a = st().agentByCenter(String.valueOf(r.get("CenterId")));
        if (a == null) return loginError("Account Not Found");
        if (a.status.equals("Suspended")) return loginError("Suspended Account");
        if (!a.smsCode.equals(r.get("Code"))) return loginError("Wrong Code");
        return o("status", "Success", "token", a.token, "userId", a.id, "userName", a.userName);
    }

    Object resendCode(Req r, Agent none) {
        Agent a = st().agentByCenter(String.valueOf(r.get("centerID")));
        if (a == null) return o("status", "Error", "message", "Account Not Found");
        if (a.status.equals("Suspended")) return o("status", "Error", "message", "Suspended Account");
        a.smsCode = st().nextSmsCode();
        st().add("sms", a.id, Map.of("Mobile", a.mobile, "Code", a.smsCode));
        return o("status", "Success", "message", "Code sent to " + a.mobile, "token", "");
    }

    Object accountData(Req r, Agent a) {
        return o("status", "Success", "cridet1", a.balance, "Creditlimit", a.creditLimit,
                "NetCredit", a.balance + a.creditLimit);
    }

    Object resaleData(Req r, Agent a) {
        // No status on success: the profile screen reads a status only as the token error.
        return o("mob", a.mobile, "namear", a.fullName, "namen", a.nameEn, "email", a.email);
    }

    Object updatePassword(Req r, Agent a) {
        if (!a.password.equals(r.get("oldpassword"))) return o("status", "Wrong old password");
        String pass = r.get("newpassword");
        if (pass == null) return o("status", "Empty new password");
        a.password = pass;
        return o("status", "updated");
    }

    /** "Send my place": the app sends the longitude as lang and the latitude as lut. */
    Object saveLocation(Req r, Agent a) {
        a.lat = r.get("lut");
        a.lng = r.get("lang");
        return o("status", "done", "Response", "done", "Message", "done");
    }

    /** Other agents' places, nearest first, within 50 km of the place sent. */
    Object nearestPoints(Req r, Agent a) {
        double lat = r.num("lut"), lng = r.num("lang");
        List<Agent> near = new ArrayList<>();
        for (Agent x : st().agents.values())
            if (x != a && x.lat != null && x.status.equals("Active") && km(lat, lng, x) <= 50) near.add(x);
        near.sort(Comparator.comparingDouble(x -> km(lat, lng, x)));
        List<Object> out = new ArrayList<>();
        for (Agent x : near) out.add(o("p", o("lut", x.lat, "lang", x.lng, "name", x.centerName)));
        return j(out);
    }

    private static double km(double lat, double lng, Agent x) {
        double dLat = Math.toRadians(Double.parseDouble(x.lat) - lat);
        double dLng = Math.toRadians(Double.parseDouble(x.lng) - lng) * Math.cos(Math.toRadians(lat));
        return 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    Object goldenPoints(Req r, Agent a) {
        return o("status", "Success", "points", String.valueOf(a.goldenPoints));
    }

    Object privileges(Req r, Agent a) {
        List<Object> list = new ArrayList<>();
        for (Service s : st().services.values())
            list.add(o("ServiceId", s.id, "ServiceName", s.name, "TurnOn", a.privileges.contains(s.id)));
        // the charge-card networks granted (10, 42, 43, 44), which only their cards' groups name
        for (String id : a.privileges)
            if (!st().services.containsKey(id)) list.add(o("ServiceId", id, "ServiceName", "Cards " + id, "TurnOn", true));
        return o("Response", "Success", "Message", "", "Privilages", list);
    }

    Object agentDetails(Req r, Agent a) {
        Agent c = st().agentByCenter(String.valueOf(r.get("CenterId")));
        if (c == null) return error("Agent Not Found");
        return o("Response", "Success", "AgentData", o("FullName", c.fullName, "Id", c.id));
    }

    Object communication(Req r, Agent a) {
        State s = st();
        return o("Response", "Success", "Message", "", "CommunicationData", List.of(o("Id", "1",
                "CompanyName", s.companyName, "AndrowidVersion", s.versionCode,
                "GooglePlayUrl", Backend.baseUrl() + "/download/app.apk",
                "CustomerServiceNumber", s.customerService, "Attention", s.attention, "TextBelow", "")));
    }

    /** Fee of a service for an amount: Cost is what is added, returns what the agent keeps. */
    Object serviceCost(Req r, Agent a) {
        Service s = st().services.get(r.get("ServiceID"));
        if (s == null) return o("status", "Service Not Found");
        return o("Cost", s.commission, "returns", s.commission);
    }

    /** Whether the agent's balance covers the amount, before a transfer is sent. */
    Object creditCheck(Req r, Agent a) {
        double amount = r.num("Amount");
        if (amount <= 0) return new JsonPrimitive("Invalid Amount");
        return new JsonPrimitive(a.balance >= amount ? "Done" : "Insufficient balance");
    }

    // ---- inquiry ----

    /** What a payment would cost: service, bill found by number, amount, commission, count. */
    static final class Quote {
        Service service;
        Bill bill;
        String serviceId, number;
        double amount, commission;
        int count = 1;

        double total() {
            return (amount + commission) * count;
        }

        String name() {
            return service != null ? service.name : "Service " + serviceId;
        }
    }

    Quote quote(Req r, String defaultService) {
        Quote q = new Quote();
        q.serviceId = r.get("ServiceId", "ServiceID", "NumberId", "code", "ServicePackageId");
        // 211 and 8 sent as the service are internet bills; the game's type and the donation
        // provider under those ids come as shhipping_val or CPRID, and in the path.
        q.service = q.serviceId == null ? null : st().internetBills.getOrDefault(q.serviceId, st().services.get(q.serviceId));
        if (q.service == null && q.serviceId != null)
            q.service = card(q.serviceId, r.get("cType"), r.num("shhipping_val", "AmountInServiceProvider"));
        if (q.service == null && defaultService != null) q.service = st().services.get(defaultService);
        q.number = number(r.get(NUMBER_KEYS));
        Bill b = q.number == null ? null : st().bills.get(q.number);
        // top-ups and bundles charge the amount chosen, whatever bill the number has
        boolean chosen = q.service != null && (q.service.group.equals("topup") || q.service.group.equals("mardservice"));
        q.bill = b != null && !b.paid && !chosen ? b : null;
        if (q.service == null && q.bill != null && q.bill.serviceId != null)
            q.service = st().services.get(q.bill.serviceId);
        if (q.service != null) q.serviceId = q.service.id;
        // A donor's phone, or a transfer's wallet or machine number, is no bill number, even when
        // a bill is stored under it.
        if (q.service != null && (q.service.group.equals("donation") || q.service.group.equals("finance"))) q.bill = null;
        if (q.service != null && q.service.price > 0) {
            q.amount = q.service.price;
            // An ID card asked urgent ("1": shhipping_val on the inquiry, Type on the payment)
            // costs the price in its note.
            if (q.service.group.equals("government") && !q.service.note.isEmpty() && "1".equals(r.get("shhipping_val", "Type")))
                q.amount = Double.parseDouble(q.service.note);
            q.bill = null;
        } else if (q.bill != null) {
            q.amount = q.bill.amount;
        } else if (r.get("Amount") != null && r.get("ActualAmount") != null) {
            // Transfers send the customer's amount and the total with the fee, in either order.
            q.amount = Math.min(r.num("Amount"), r.num("ActualAmount"));
        } else if (r.get("AmountInServiceProvider", "ServiceAmount", "Amount") != null) {
            q.amount = r.num("AmountInServiceProvider", "ServiceAmount", "Amount");
        } else {
            q.amount = r.num("ActualAmount") - r.num("Commission");
        }
        q.commission = q.service != null ? q.service.commission : r.num("Commission", "AgentCommetion");
        q.count = Math.max(1, (int) r.num("Count"));
        return q;
    }

    /** A number as the bills are stored: the screens send a landline as area code, "-", number. */
    String number(String sent) {
        return sent == null || st().bills.containsKey(sent) ? sent : sent.replace("-", "");
    }

    /** A card of the network whose code the card screen sends as ServiceId: by card id, else by value. */
    private Service card(String network, String id, double value) {
        for (Service s : st().group("cards:" + network))
            if (s.id.equals(id) || id == null && s.price == value) return s;
        return null;
    }

    private List<Object> details(Bill b) {
        List<Object> list = new ArrayList<>();
        list.add(o("Key", "CustomerName", "Value", b.customerName));
        list.add(o("Key", "Amount", "Value", money(b.amount)));
        list.add(o("Key", "Date", "Value", b.date));
        for (Map.Entry<String, String> e : b.details.entrySet()) list.add(o("Key", e.getKey(), "Value", e.getValue()));
        return list;
    }

    /** The bill stored for the number asked, priced with the service's commission. */
    Object inquiry(Req r, Agent a) {
        Quote q = quote(r, null);
        // A certificate or document has its price (an ID card's by the kind asked), no bill, and a
        // request reference that the success statement's payment sends back as Key1.
        if (q.service != null && q.service.group.equals("government")) {
            JsonObject out = priced(a, q, q.amount);
            out.addProperty("Reference", "REQ-" + st().nextId());
            return out;
        }
        // A donation has no bill: the donor's phone only goes on the receipt.
        boolean donation = q.service != null && q.service.group.equals("donation");
        // An internet line recharged by an amount (Orange and Vodafone DSL) has no stored bill.
        boolean recharge = q.number != null && q.service != null && q.service.group.equals("internet")
                && !st().bills.containsKey(q.number);
        if ((q.number == null || donation || recharge) && r.get("shhipping_val") != null) return chargeQuote(r, a, q);
        // An online service's type (its value sent in shhipping_val) or a fixed-price service
        // asked without a number (send signal) is priced as it is, with no bill.
        Service typed = r.get("shhipping_val") == null ? null : st().services.get(r.get("shhipping_val"));
        if (typed != null && typed.group.startsWith("online:") && typed.price > 0)
            return priced(a, q, typed.price);
        if (q.number == null && q.service != null && q.service.price > 0) return priced(a, q, q.service.price);
        if (q.number == null) return error("Enter the number");
        if (q.service != null && q.service.group.equals("gigat")) {
            // Gigat asks with "0" + governorate + "-" + the line's number; the line must be known.
            String line = r.get("Phone").substring(r.get("Phone").lastIndexOf('-') + 1);
            if (!st().bills.containsKey(line)) return error("No line for " + line);
            return chargeQuote(r, a, q);
        }
        Bill b = st().bills.get(q.number);
        if (b == null) return error("No bills for " + q.number);
        if (b.paid) return error("The bill of " + q.number + " is already paid");
        // A bill kept under one of a list's entries (a university, an exhaustion fee) is found
        // only under the entry chosen.
        Service owner = b.serviceId == null ? null : st().services.get(b.serviceId);
        if (typed != null && owner != null && owner != typed && owner.group.equals(typed.group))
            return error("No bills for " + q.number + " at " + typed.name);
        // The bill's reference (its number and month), and its notes: the details it carries
        String reference = b.number + "-" + b.date.replace("-", "").substring(0, 6);
        return o("Response", "Success", "Message", "", "ServiceCost", money(q.commission),
                "Amount", money(q.amount), "Total", money(q.total()), "Notes", String.join(", ", b.details.values()),
                "Barcode", reference, "Reference", reference, "IsPayment", a.balance >= q.total(),
                // the product code a policy is kept under (Masr Alhaya's instalment policies: 420)
                "ServiceCode", b.serviceId != null ? b.serviceId : q.serviceId,
                "AmountInServiceProvider", money(q.amount), "Commission", money(q.commission),
                "EndUserPay", money(q.total()), "BalancePayable", a.balance >= q.total(),
                "HasEnoughCredit", a.balance >= q.total(), "CustomerName", b.customerName, "Phone", b.number,
                "ServiceName", q.name(), "ServiceId", q.serviceId, "BillNumber", b.number, "BillDate", b.date,
                "InvoiceDetails", details(b), "BillItems", details(b), "Obj", o("Phone", b.number, "ServiceId", q.serviceId),
                "Bills", List.of(o("CustomerName", b.customerName, "Number", b.number, "Amount", money(b.amount),
                        "PaymentDate", b.date, "Reference", reference)),
                "PackageDetails", List.of(o("Price", money(b.amount), "OfferName", b.details.getOrDefault("Package", q.name()),
                        "StartDate", b.date, "EndDate", LocalDate.parse(b.date).plusMonths(1).toString(),
                        // the package's quota as the bill's details give it (WE bills show it)
                        "Summary", o("Total", b.details.getOrDefault("Total", "0"), "Used", b.details.getOrDefault("Used", "0"),
                                "Result", money(Double.parseDouble(b.details.getOrDefault("Total", "0"))
                                        - Double.parseDouble(b.details.getOrDefault("Used", "0")))))),
                "Offers", names("tedata"));
    }

    /** A top-up or donation quote (no bill): the value asked in shhipping_val, with the service's commission. */
    Object chargeQuote(Req r, Agent a, Quote q) {
        double amount = q.service != null && q.service.price > 0 ? q.service.price : r.num("shhipping_val");
        if (amount <= 0) return error("Invalid amount");
        double commission = q.service != null ? q.service.commission : 0;
        double total = amount + commission;
        return o("Response", "Success", "Message", "", "ServiceCost", money(commission),
                "AmountInServiceProvider", money(amount), "FeeAmount", money(amount), "Commission", money(commission),
                "EndUserPay", money(total), "DonationAmount", money(total), "BalancePayable", a.balance >= total,
                "HasEnoughCredit", a.balance >= total, "ServiceName", q.name(), "ServiceId", q.serviceId, "Phone", q.number);
    }

    private JsonObject priced(Agent a, Quote q, double amount) {
        double total = amount + q.commission;
        return o("Response", "Success", "Message", "", "ServiceCost", money(q.commission),
                "AmountInServiceProvider", money(amount), "Commission", money(q.commission),
                "EndUserPay", money(total), "BalancePayable", a.balance >= total, "HasEnoughCredit", a.balance >= total,
                "ServiceName", q.name(), "ServiceId", q.serviceId, "Phone", q.number, "CustomerName", "");
    }

    private List<Object> names(String group) {
        List<Object> out = new ArrayList<>();
        for (Service s : st().group(group)) out.add(s.name);
        return out;
    }

    Object proformaInquiry(Req r, Agent a) {
        Quote q = quote(r, "242");
        if (q.bill == null) return error("No proforma for " + q.number);
        Map<String, String> d = q.bill.details;
        return o("Response", "Done", "Message", "", "InvoiceDetails", o("ServiceCost", money(q.commission),
                "AmountInServiceProvider", money(q.amount), "Commission", money(q.commission),
                "EndUserPay", money(q.total()), "BalancePayable", a.balance >= q.total()),
                "CustomerDetails", List.of(o("packadgeid", d.get("PackageNumber"), "packadgename", d.get("PackageName"),
                        "proformanumber", d.get("PerformaNumber"), "proformadate", d.get("PerformaDate"),
                        "packagenetamount", money(q.amount))));
    }

    Object teDataPackages(Req r, Agent a) {
        if (!st().bills.containsKey(r.get("phone"))) return error("No line for " + r.get("phone"));
        return list("tedata", "Packages", "Success", "Name", "name", "value", "price");
    }

    private static JsonObject state200(String message) {
        return o("RequestState", "200", "Message", message);
    }

    /** Speed up/down step 1: the line's customer and the promotions it can take. */
    Object upDownStep1(Req r, Agent a) {
        Bill b = st().bills.get(number(r.get("CustomerPhone")));
        if (b == null) return o("Response", o("RequestState", "404", "Message", "No line for " + r.get("CustomerPhone")));
        JsonObject out = o("Response", state200(""), "CustomerName", b.customerName, "AccountNumber", b.number);
        out.add("Promotions", choices("updown"));
        return out;
    }

    Object upDownStep2(Req r, Agent a) {
        if (st().services.get(r.get("PromotionValue")) == null)
            return o("Response", o("RequestState", "404", "Message", "Unknown promotion"));
        JsonObject out = o("Response", state200(""));
        out.add("Adsl_Speed", choices("adsl:speed"));
        out.add("Adsl_Limitation", choices("adsl:limit"));
        out.add("Adsl_Duration", choices("adsl:duration"));
        return out;
    }

    /** A speed up/down list as the app shows it: first a "choose" entry whose value is -1. */
    JsonArray choices(String group) {
        JsonArray out = new JsonArray();
        out.add(o("Key", "Choose", "Value", "-1"));
        out.addAll(list(group, null, null, "Key", "name", "Value", "id").get("List").getAsJsonArray());
        return out;
    }

    /** Price of the chosen speed and limit, for the months of the chosen duration; -1 if any is unknown. */
    double upDownBase(Req r) {
        Service speed = st().services.get(r.get("Adsl_Speed"));
        Service limit = st().services.get(r.get("Adsl_Limitation"));
        Service months = st().services.get(r.get("Adsl_Duration"));
        if (speed == null || limit == null || months == null) return -1;
        return (speed.price + limit.price) * months.price;
    }

    Object upDownStep3(Req r, Agent a) {
        double base = upDownBase(r);
        if (base < 0) return o("Response", o("RequestState", "404", "Message", "Choose speed, limit and duration"));
        double commission = st().services.get("34").commission;
        LocalDate start = LocalDate.now();
        Service months = st().services.get(r.get("Adsl_Duration"));
        return o("Response", state200(""), "StartDate", start.toString(),
                "EndDate", start.plusMonths((long) months.price).toString(),
                "InvoiceDetails", o("ServiceCost", money(commission), "Commission", money(commission),
                        "EndUserPay", money(base + commission), "AmountInServiceProvider", money(base),
                        "BalancePayable", a.balance >= base + commission));
    }

    // ---- payment ----

    /** Checks the balance, deducts amount and commission, records the transaction, echoes the receipt. */
    Object pay(Req r, Agent a, String ok, String defaultService) {
        boolean upDown = r.path.contains("UpgradDowngrad");
        Quote q = quote(r, defaultService);
        // a speed change is priced from the choices and leaves the line's bill unpaid
        if (upDown) { q.amount = upDownBase(r); q.bill = null; }
        if (q.amount <= 0) {
            Bill b = q.number == null ? null : st().bills.get(q.number);
            String why = b != null && b.paid ? "The bill of " + q.number + " is already paid"
                    
                    : q.number != null && b == null && r.get("Amount", "ActualAmount", "ServiceAmount",
                    "AmountInServiceProvider") == null ? "No bills for " + q.number : "Invalid amount";
            return upDown ? o("Message", why) : error(why);
        }
        if (a.balance < q.total()) return upDown ? o("Message", "Insufficient balance")
                // the transfers' service names a short balance by its message key
                : error(r.path.endsWith("FinancialTransactions/Add") ? "NotEnoughtCreditMsg" : "Insufficient balance");
        Txn t = new Txn();
        t.id = st().nextId();
        t.agentId = a.id;
        t.serviceId = q.serviceId;
        t.serviceName = q.name();
        t.type = "Payment";
        t.number = q.number;
        t.customerName = q.bill != null ? q.bill.customerName : r.get("CustomerName", "Name");
        t.notes = r.get("Note", "Notes");
        t.gov = r.get("Gov");
        t.amount = q.amount * q.count;
        t.commission = q.commission * q.count;
        t.count = q.count;
        t.before = a.balance;
        a.balance -= q.total();
        t.after = a.balance;
        t.time = LocalDateTime.now();
        t.operationNumber = String.valueOf(t.id);
        t.invoiceId = "INV-" + t.id;
        t.fields.putAll(echo(r));
        if (q.bill != null) q.bill.paid = true;
        List<Object> cards = new ArrayList<>();
        String group = q.service == null ? "" : q.service.group;
        if (group.startsWith("cards") || group.equals("games") || group.equals("gigat")) {
            for (int i = 0; i < q.count; i++) {
                String code = String.valueOf(Math.abs((long) (t.id * 7919L + i) * 104729L % 1_000_000_000_000L));
                String serial = "SN" + t.id + String.format("%02d", i);
                // The first card is the reply itself; the collection holds the ones after it.
                if (i > 0) cards.add(o("Response", "Success", "Message", "", "ChargeCode", code, "CardSerial", serial,
                        "OperationNumber", t.operationNumber, "TransactionId", t.invoiceId, "InvoiceId", t.invoiceId, "NumberOfCount", String.valueOf(i + 1)));
                if (i == 0) { t.chargeCode = code; t.cardSerial = serial; }
            }
        }
        st().transactions.add(t);
        JsonObject out = o("Response", ok, "Message", upDown ? "Done" : "Paid " + money(q.total()),
                "OperationNumber", t.operationNumber, "Result", t.operationNumber, "TransactionId", t.invoiceId, "InvoiceId", t.invoiceId, "BillNumber", t.invoiceId,
                "ChargeCode", t.chargeCode, "ChargeNumber", t.chargeCode, "CardNumber", t.chargeCode,
                "CardSerial", t.cardSerial, "SerialNumber", t.cardSerial, "CardCollection", cards,
                "NumberOfSuccessfulOperations", String.valueOf(cards.size() + 1),
                "NumberOfUnSuccessfulOperations", "0", "ServiceName", t.serviceName, "CustomerName", t.customerName,
                "Amount", money(t.amount), "Commission", money(t.commission), "TotalAmount", money(q.total()),
                "Balance", money(a.balance), "Time", TIME.format(t.time));
        for (Map.Entry<String, String> e : t.fields.entrySet())
            if (!out.has(e.getKey())) out.addProperty(e.getKey(), e.getValue());
        return out;
    }

    // ---- mobile bills (WellaVik): status 0 on success, 1 with the reason otherwise ----

    /** A mobile-bill enquiry: the stored bill's costs as one invoice slice. */
    Object wellaVikInquiry(Req r, Agent a) {
        Quote q = quote(r, null);
        if (q.number == null) return o("status", 1, "message", "Enter the number");
        Bill b = st().bills.get(q.number);
        if (b == null) return o("status", 1, "message", "No bills for " + q.number);
        if (b.paid) return o("status", 1, "message", "The bill of " + q.number + " is already paid");
        return o("status", 0, "message", "", "serviceCost", money(q.commission), "requestId", "REQ-" + st().nextId(),
                "hasEnoughCredit", a.balance >= q.total(), "canUpdate", false, "limitAmount", a.balance,
                "InvoiceData", o("TotalAmount", money(q.total()),
                        "Slices", List.of(o("Amount", money(q.amount), "serviceFee", money(q.commission)))));
    }

    /** A mobile-bill payment, made as any other payment; the operation number comes back as operationId. */
    Object wellaVikPay(Req r, Agent a) {
        JsonObject out = (JsonObject) pay(r, a, "Success", null);
        boolean ok = "Success".equals(out.get("Response").getAsString());
        return o("status", ok ? 0 : 1, "message", out.get("Message"), "operationId", ok ? out.get("OperationNumber") : null);
    }

    /** Confirms one of the agent's recorded payments by its operation number. */
    Object wellaVikConfirm(Req r, Agent a) {
        String op = r.get("OperationId");
        for (Txn t : st().transactions)
            if (a.id.equals(t.agentId) && t.operationNumber != null && t.operationNumber.equals(op))
                return o("status", 0, "message", "Confirmed", "operationId", op);
        return o("status", 1, "message", "No payment with operation " + op);
    }

    /** Moves credit from the agent to one of his centres (by agent id or centre id). */
    Object transferCredit(Req r, Agent a) {
        String to = r.get("resselerid");
        Agent b = st().agent(to) != null ? st().agent(to) : st().agentByCenter(String.valueOf(to));
        double amount = r.num("amount");
        if (b == null || b == a) return o("status", "Agent Not Found", "message", "Agent Not Found");
        if (amount <= 0 || a.balance < amount)
            return o("status", "Insufficient balance", "message", "Insufficient balance");
        transferTxn(a, b, -amount, "TransferTo", r.get("notes"));
        transferTxn(b, a, amount, "TransferFrom", r.get("notes"));
        return o("status", "Done Transformation", "message", "Done Transformation");
    }

    private void transferTxn(Agent a, Agent other, double delta, String type, String notes) {
        Txn t = new Txn();
        t.id = st().nextId();
        t.agentId = a.id;
        t.type = type;
        t.serviceName = "Credit transfer";
        t.customerName = other.centerName;
        t.number = other.centerId;
        t.notes = notes;
        t.amount = Math.abs(delta);
        t.before = a.balance;
        a.balance += delta;
        t.after = a.balance;
        t.time = LocalDateTime.now();
        t.operationNumber = String.valueOf(t.id);
        t.invoiceId = "TR-" + t.id;
        st().transactions.add(t);
    }

    // ---- store and list ----

    /** Stores a ticket, service request, credit request or activation request for the agent. */
    Object store(Req r, Agent a, String kind, String ok) {
        Record rec = st().add(kind, a.id, echo(r));
        return o("status", ok, "Response", ok, "Message", ok, "Id", rec.id, "OperationNumber", String.valueOf(rec.id));
    }

    Object tickets(Req r, Agent a) {
        LocalDateTime[] range = range(r);
        List<Object> out = new ArrayList<>();
        for (Record t : st().records("ticket", a.id))
            if (in(t.time, range))
                out.add(o("Title", t.fields.get("Title"), "Des", t.fields.get("Des"), "Date", TIME.format(t.time)));
        return j(out);
    }

    /** A deposit receipt with its photo (base64 in "image"), served back under /DepositsPhoto/. */
    Object saveDeposit(Req r, Agent a) {
        Map<String, String> f = echo(r);
        Record rec = st().add("deposit", a.id, f);
        String name = "deposit-" + rec.id + ".jpg";
        String image = r.get("image");
        if (image != null) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(image);
            } catch (IllegalArgumentException e) {
                bytes = image.getBytes(StandardCharsets.UTF_8);
            }
            st().photos.put(name, bytes);
            rec.fields.put("Photo", name);
        }
        return o("status", "Saved");
    }

    Object deposits(Req r, Agent a) {
        List<Object> out = new ArrayList<>();
        for (Record d : st().records("deposit", a.id))
            out.add(o("Name", d.fields.get("Name"), "AgentId", a.id, "OrderNo", d.fields.get("OrderNo"),
                    "Value", d.fields.get("Amount"), "Photo", d.fields.get("Photo")));
        return j(out);
    }

    /** A new centre; under the calling agent when it sends its secret key. */
    Object createAgent(Req r, Agent none) {
        for (Agent x : st().agents.values()) {
            if (r.get("Mobile") != null && r.get("Mobile").equals(x.mobile)) return error("Duplicate Phone Number");
            if (x.nationalId != null && x.nationalId.equals(r.get("NationalIdNumber")))
                return error("Duplicate NationalId Number");
        }
        if (r.get("UserName") == null || r.get("Password") == null) return error("Enter user name and password");
        // the new-centre screen sends the signed-in agent's user id in CenterId
        Agent parent = st().agentByCenter(String.valueOf(r.get("CenterId")));
        if (parent == null) parent = st().agent(r.get("CenterId"));
        if (parent != null && !parent.token.equals(r.get("SecretKey"))) parent = null;
        String id = String.valueOf(st().nextId());
        Agent a = st().agent(id, r.get("UserName"), r.get("Password"), String.valueOf(st().nextId()),
                r.get("CeneterName"), r.get("FullName"), r.get("Mobile"), 0,
                "true".equals(r.get("IsUserHaveAscretKey")) && parent != null ? parent.id : null);
        a.email = r.get("EmailAddress") != null ? r.get("EmailAddress") : a.userName;
        a.nationalId = r.get("NationalIdNumber");
        a.city = r.get("City"); a.governorate = r.get("Governorate"); a.village = r.get("Village");
        a.language = r.get("Language");
        return o("Response", "Success", "Message", "Centre " + a.centerId + " created", "AgentId", a.id,
                "CenterId", a.centerId);
    }

    Object agentsCredit(Req r, Agent a) {
        List<Object> out = new ArrayList<>();
        for (Agent x : st().agents.values())
            if (a.id.equals(x.parentId))
                out.add(o("CenterName", x.centerName, "CenterNumber", x.centerId, "creadit", money(x.balance)));
        return o("Response", "Done", "Message", "", "MyAgentsCredit", out, "Obj", o("SecretKey", a.token, "AgentId", a.id));
    }

    /**
     * The services of one group, each as the object the caller's model reads: pairs of JSON
     * name and service attribute (id, name, price, commission, note). wrapper names the list's key;
     * ok, when given, adds Response and Message.
     */
    JsonObject list(String group, String wrapper, String ok, String... fields) {
        List<Object> out = new ArrayList<>();
        for (Service s : st().group(group)) {
            JsonObject item = new JsonObject();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                String f = fields[i + 1];
                item.addProperty(fields[i], f.equals("id") ? s.id : f.equals("name") ? s.name
                        : f.equals("price") ? money(s.price) : f.equals("commission") ? money(s.commission) : s.note);
            }
            out.add(item);
        }
        JsonObject res = ok == null ? new JsonObject() : o("Response", ok, "Message", out.isEmpty() ? "No services" : "");
        res.add(wrapper == null ? "List" : wrapper, j(out));
        return res;
    }

    Object donationProviders(Req r, Agent a) {
        return list("donationprovider", "List", "Success", "ServicePrviderId", "id", "Name", "name");
    }

    Object cardList(Req r, Agent a) {
        JsonObject res = list("cards:" + r.get("serviceID"), "CardList", "Success", "Key", "name", "Value", "id");
        // The provider that sells the network's cards (the first card's note), else the network.
        List<Service> cards = st().group("cards:" + r.get("serviceID"));
        res.addProperty("Type", cards.isEmpty() || cards.get(0).note.isEmpty() ? r.get("serviceID") : cards.get(0).note);
        return res;
    }

    /** New-line numbers of a company that are not sold yet, with the price of a line. */
    Object lineNumbers(Req r, Agent a) {
        List<Object> data = new ArrayList<>();
        Service first = null;
        for (Service s : st().group("lineno:" + r.get("company"))) {
            boolean sold = false;
            for (Txn t : st().transactions) sold |= s.id.equals(t.serviceId);
            if (sold) continue;
            if (first == null) first = s;
            data.add(o("Number", s.name, "Id", s.id, "CompanyType", r.get("company")));
        }
        if (first == null) return error("No numbers for " + r.get("company"));
        double total = first.price + first.commission;
        return o("Response", "Success", "Message", "", "Data", data, "Price", money(first.price),
                "ServiceCost", money(first.commission), "Commission", money(first.commission),
                "WillBeDeducted", money(total), "EndUserPay", money(total), "LasttCredit", money(a.balance),
                "BalancePayable", a.balance >= total);
    }

    Object products(Req r, Agent a) {
        List<Object> out = new ArrayList<>();
        for (Service s : st().group("product"))
            out.add(o("Code", s.id, "Name", s.name, "Price", money(s.price), "Description", s.note,
                    "ImgUrl", Backend.baseUrl() + "/DepositsPhoto/product-" + s.id + ".png"));
        return o("Response", "Success", "Message", "", "Products", out, "Obj", o("SecretKey", a.token, "AgentId", a.id));
    }

    Object offers(Req r, Agent a) {
        List<Object> out = new ArrayList<>();
        for (Record rec : st().records("offer", null))
            out.add(o("Id", rec.id, "Title", rec.fields.get("Title"), "Details", rec.fields.get("Details"),
                    "Image", rec.fields.get("Image"),
                    "ImageUrl", Backend.baseUrl() + "/DepositsPhoto/" + rec.fields.get("Image")));
        return o("Response", "Success", "Message", "", "Offers", out, "Obj", o("SecretKey", a.token, "AgentId", a.id));
    }

    Object banks(Req r, Agent a) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : st().banks.entrySet()) out.add(o("ID", e.getKey(), "BankName", e.getValue()));
        return j(out);
    }

    // ---- reports ----

    static LocalDateTime[] range(Req r) {
        LocalDate from = date(r.get("From", "from")), to = date(r.get("To", "to"));
        return new LocalDateTime[]{from == null ? null : from.atStartOfDay(),
                to == null ? null : to.plusDays(1).atStartOfDay()};
    }

    static boolean in(LocalDateTime t, LocalDateTime[] range) {
        return (range[0] == null || !t.isBefore(range[0])) && (range[1] == null || t.isBefore(range[1]));
    }

    /** Dates as the date pickers send them (M/d/yyyy), or ISO. */
    static LocalDate date(String s) {
        if (s == null) return null;
        String[] p = s.trim().split("[/\\-. T]");
        try {
            if (p[0].length() == 4) return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private List<Txn> between(Agent a, Req r) {
        LocalDateTime[] range = range(r);
        List<Txn> out = new ArrayList<>();
        for (Txn t : st().transactions(a.id)) if (in(t.time, range)) out.add(t);
        return out;
    }

    /** One transaction under every name the report models read. */
    JsonObject txn(Txn t, Agent a) {
        return o("RecordId", t.id, "ResellerCreditId", t.id, "RawId", t.id, "UserActionId", t.id,
                "Type", t.type, "InvoiceType", t.serviceName, "ServiceId", t.serviceId, "ServiceName", t.serviceName,
                "Amount", t.amount, "commission", t.commission, "Commission", money(t.commission),
                "NetBefore", t.before, "NetAfter", t.after, "Net", t.after,
                "CustometPhone", t.number, "CustomerPhone", t.number, "CustomerName", t.customerName,
                "Gov", t.gov, "Notes", t.notes, "Note", t.notes, "Time", TIME.format(t.time),
                "ActionDate", TIME.format(t.time), "PaidDate", TIME.format(t.time),
                "InvoiceId", t.invoiceId, "ProcessNumber", t.operationNumber,
                "CardOperationNumber", t.operationNumber, "CardOperation", t.operationNumber,
                "ChargeCode", t.chargeCode, "CardCode", t.chargeCode, "CardSerial", t.cardSerial,
                "PrinterCardCount", String.valueOf(t.count), "CancelInvoice", String.valueOf(t.cancelled),
                "IsInvoiceIsCanceled", t.cancelled, "Status", t.cancelled ? "Returned" : "Paid",
                "PrintType", t.chargeCode != null ? "Card" : "Receipt", "AgentName", t.customerName,
                "CenterName", a.centerName, "CenterId", a.centerId, "FullName", a.fullName,
                "NationalNumber", t.fields.get("NationalNumber"));
    }

    Object transfersReport(Req r, Agent a) {
        List<Object> out = new ArrayList<>();
        for (Txn t : between(a, r)) if (t.type.startsWith("Transfer")) out.add(txn(t, a));
        return o("Response", "Success", "Report", out, "Data", o("SecretKey", a.token, "AgentId", a.id,
                "From", r.get("From"), "To", r.get("To"), "inclueIsPending", false, "ResellerCreditId", 0));
    }

    Object reprint(Req r, Agent a) {
        for (Txn t : st().transactions(a.id))
            if (String.valueOf(t.id).equals(r.get("ResellerCreditId")))
                return o("Response", "Success", "Report", txn(t, a),
                        "Data", o("SecretKey", a.token, "ResellerCreditId", t.id, "AgentId", a.id));
        return error("No operation " + r.get("ResellerCreditId"));
    }

    Object dailyCredit(Req r, Agent a) {
        double consumer = 0, redux = 0, from = 0, to = 0, added = 0, profit = 0;
        for (Txn t : between(a, r)) {
            if (t.cancelled) redux += t.amount + t.commission;
            else if (t.type.equals("Payment")) { consumer += t.amount + t.commission; profit += t.commission; }
            else if (t.type.equals("TransferFrom")) from += t.amount;
            else if (t.type.equals("TransferTo")) to += t.amount;
            else if (t.type.equals("Deposit")) added += t.amount;
        }
        return o("Response", "Done", "Message", "", "Report", o("Consumer", consumer, "TheRedux", redux,
                "TransferFrom", from, "TransferTo", to, "AddedBalance", added, "ProfitReturn", profit),
                "obj", o("SecretKey", a.token, "From", r.get("From"), "To", r.get("To"), "AgentId", a.id));
    }

    Object returnedReport(Req r, Agent a) {
        List<Object> out = new ArrayList<>();
        for (Txn t : between(a, r)) if (t.cancelled) out.add(txn(t, a));
        return o("Response", "Success", "Message", "", "Reports", out);
    }

    Object agentReports(Req r, Agent a) {
        List<Object> out = new ArrayList<>();
        for (Txn t : between(a, r)) {
            // This report names a payment row by its record type, a returned one with "-Return",
            // which is what the collected-commission screen sums by.
            JsonObject row = txn(t, a);
            if (t.type.equals("Payment") || t.type.equals("Returned"))
                row.addProperty("Type", t.cancelled ? "KhadamatyPaymentRecord-Return" : "KhadamatyPaymentRecord");
            out.add(row);
        }
        return o("Response", "Success", "Message", "", "Username", a.userName, "FullName", a.fullName, "Report", out);
    }

    Object numberReport(Req r, Agent a) {
        List<Object> out = new ArrayList<>();
        for (Txn t : st().transactions(a.id)) if (r.get("num").equals(t.number)) out.add(txn(t, a));
        return o("Response", "Success", "Message", out.isEmpty() ? "No operations for " + r.get("num") : "",
                "Username", a.userName, "FullName", a.fullName, "Report", out);
    }

    // ---- files ----

    /** The update APK: a zip naming the version the state announces. */
    Object apk(Req r, Agent none) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/version.txt"));
            zip.write(("versionCode=" + st().versionCode + "\nversionName=" + st().versionName + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A stored deposit photo, else a picture drawn for the offer or product of that name. */
    Object photo(Req r, Agent none) throws IOException {
        byte[] stored = st().photos.get(r.get("name"));
        if (stored != null) return stored;
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(r.get("name").hashCode() & 0xffffff));
        g.fillRect(0, 0, 64, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
