/*
 * Stand-in for the app's backend (a billing and sign-in service that can't be had here).
 * This file holds the stand-in's state: kept in memory, seeded at start, changed only by requests.
 */
package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the backend stand-in: agents (centres), services with prices and
 * commissions, bills stored by phone or account number, recorded transactions, tickets,
 * requests and uploads. Seeded by {@link #seed()}.
 */
public class State {

    /** A sales agent (a centre) that can sign in and pay. */
    public static class Agent {
        public String id, userName, password, centerId, centerName, fullName, nameEn, mobile, email,
                nationalId, city, governorate, village, language, parentId;
        /** The SMS confirmation code of the agent's device; a login sending it needs no new code. */
        public String smsCode;
        public String token;
        public String status = "Active";
        public String fireBaseToken, ipRecord;
        public double balance, creditLimit;
        public int goldenPoints;
        /** Service ids the agent may use. */
        public List<String> privileges = new ArrayList<>();
        /** Last place sent with "send my place"; null until sent. */
        public String lat, lng;
    }

    /** A sellable service: a bill type, a card, a government document, a package. */
    public static class Service {
        public String id, group, name, note;
        /** Fixed price; 0 when the amount comes from the bill or the customer. */
        public double price;
        /** What the agent is charged on top of the amount, and keeps as his profit. */
        public double commission;

        Service(String id, String group, String name, double price, double commission, String note) {
            this.id = id; this.group = group; this.name = name; this.price = price;
            this.commission = commission; this.note = note;
        }
    }

    /** An unpaid bill, stored by the number it is asked for with (phone, account, national id). */
    public static class Bill {
        public String number, serviceId, customerName, date;
        public double amount;
        public boolean paid;
        public Map<String, String> details = new LinkedHashMap<>();
    }

    /** A recorded transaction (payment, transfer, deposit) in an agent's account. */
    public static class Txn {
        public int id;
        public String agentId, serviceId, serviceName, type, number, customerName, notes, gov;
        public String chargeCode, cardSerial, operationNumber, invoiceId;
        public double amount, commission, before, after;
        public int count = 1;
        public boolean cancelled;
        public LocalDateTime time;
        public Map<String, String> fields = new LinkedHashMap<>();
    }

    /** Anything a screen stores and lists back: tickets, credit requests, deposits, orders. */
    public static class Record {
        public int id;
        public String kind, agentId;
        public LocalDateTime time;
        public Map<String, String> fields = new LinkedHashMap<>();
    }

    public final Map<String, Agent> agents = new LinkedHashMap<>();
    public final Map<String, Service> services = new LinkedHashMap<>();
    /** Internet bills under ids that a service above also has (211 Free Fire's type, 8 a donation provider). */
    public final Map<String, Service> internetBills = new LinkedHashMap<>();
    public final Map<String, Bill> bills = new LinkedHashMap<>();
    public final List<Txn> transactions = new ArrayList<>();
    public final List<Record> records = new ArrayList<>();
    /** Files served as they are: deposit photos, offer pictures. */
    public final Map<String, byte[]> photos = new LinkedHashMap<>();
    public final Map<String, String> banks = new LinkedHashMap<>();
    /** The app version the backend announces; version code 4 lets the app go on. */
    public String versionCode = "4";
    public String versionName = "4.0";
    public String companyName = "Mazaya", customerService = "19999", attention = "";
    int nextId = 1000;
    int nextCode = 4821;

    synchronized int nextId() {
        return ++nextId;
    }

    /** A fresh SMS code for a device, as the real service would text one. */
    synchronized String nextSmsCode() {
        nextCode = (nextCode * 7 + 13) % 9000 + 1000;
        return String.valueOf(nextCode);
    }

    public synchronized Agent agent(String id) {
        return id == null ? null : agents.get(id);
    }

    public synchronized Agent agentByCenter(String centerId) {
        for (Agent a : agents.values()) if (a.centerId.equals(centerId)) return a;
        return null;
    }

    public synchronized List<Service> group(String group) {
        List<Service> out = new ArrayList<>();
        for (Service s : services.values()) if (s.group.equalsIgnoreCase(group)) out.add(s);
        return out;
    }

    public synchronized List<Record> records(String kind, String agentId) {
        List<Record> out = new ArrayList<>();
        for (Record r : records)
            if (r.kind.equals(kind) && (agentId == null || agentId.equals(r.agentId))) out.add(r);
        return out;
    }

    public synchronized List<Txn> transactions(String agentId) {
        List<Txn> out = new ArrayList<>();
        for (Txn t : transactions) if (t.agentId.equals(agentId)) out.add(t);
        return out;
    }

    synchronized Record add(String kind, String agentId, Map<String, String> fields) {
        Record r = new Record();
        r.id = nextId();
        r.kind = kind;
        r.agentId = agentId;
        r.time = LocalDateTime.now();
        r.fields.putAll(fields);
        records.add(r);
        return r;
    }

    void service(String id, String group, String name, double price, double commission, String note) {
        services.put(id, new Service(id, group, name, price, commission, note));
    }

    Bill bill(String number, String serviceId, String customer, double amount, String... details) {
        Bill b = new Bill();
        b.number = number; b.serviceId = serviceId; b.customerName = customer; b.amount = amount;
        b.date = LocalDateTime.now().toLocalDate().withDayOfMonth(1).toString();
        for (int i = 0; i + 1 < details.length; i += 2) b.details.put(details[i], details[i + 1]);
        bills.put(number, b);
        return b;
    }

    Agent agent(String id, String user, String password, String center, String centerName,
                String fullName, String mobile, double balance, String parentId) {
        Agent a = new Agent();
        a.id = id; a.userName = user; a.password = password; a.centerId = center;
        a.centerName = centerName; a.fullName = fullName; a.nameEn = fullName; a.mobile = mobile;
        a.email = user; a.balance = balance; a.parentId = parentId; a.creditLimit = 0;
        a.smsCode = nextSmsCode(); a.token = "tk-" + id + "-" + a.smsCode; a.language = "ar";
        agents.put(id, a);
        return a;
    }

    /** The seeded state every start begins with. */
    public static State seed() {
        State s = new State();
        // Services: id, group (the list that shows it), name, fixed price, commission, note.
        String[] table = {
            "101|cards:10|Vodafone 10|10|0.5|", "102|cards:10|Vodafone 25|25|1|",
            "103|cards:43|Etisalat 10|10|0.5|", "104|cards:42|Orange 15|15|0.75|",
            "105|cards:44|WE 20|20|1|Cp", "106|cards:OneCard|OneCard 50|50|2|",
            "110|mobile|Vodafone bill|0|2|", "111|mobile|Orange bill|0|2|",
            "112|mobile|Etisalat bill|0|2|", "113|mobile|WE bill|0|2|",
            "114|topup|Mobile top-up|0|1|", "115|topup|Total top-up|0|1.5|",
            // internet and landline, under the ids the screens send (8 and 211 are taken below)
            "1|internet|Landline bill|0|2|", "2|internet|Etisalat ADSL (Kh)|0|3|",
            "3|internet|TE Data ADSL|0|3|", "31|internet|Orange DSL|0|3|",
            "33|internet|TE Data distributor|0|3|", "34|internet|Speed up/down|0|3|",
            "36|internet|Etisalat ADSL|0|3|", "125|internet|Nour ADSL distributor|0|3|",
            "126|internet|Nour ADSL|0|3|", "129|internet|Vodafone DSL|0|3|",
            "195|internet|WE payment|0|2|", "196|internet|WE manual payment|0|2|",
            "78|landline|New landline request|0|0|",
            "130|electricity|South Cairo Electricity|0|2|", "131|electricity|North Delta Electricity|0|2|",
            "140|bills:234|Cairo Water|0|1.5|", "141|bills:234|Giza Water|0|1.5|",
            "142|bills:232|Town Gas|0|1.5|", "143|bills:3|Company invoices|0|2|",
            "150|online:5|Online store order|0|2|", "151|online:5|Online course|0|2|",
            "160|mard:Vodafone|Flex 20|20|1|", "161|mard:Vodafone|Flex 50|50|2|",
            "162|mard:Vodafone:Flex|RenewFlex 30|30|1.5|", "163|mard:Etisalat|Etisalat bundle 25|25|1|",
            "167|mard:Orange|Orange Mard 15|15|0.75|", "165|mard:Vodafone:CardType|Vodafone card type 10|10|0.5|",
            "168|mard:Vodafone:CardType|Vodafone card type 25|25|1|",
            "37|topup|Orange top-up|0|1|", "38|topup|WE top-up|0|1|", "39|topup|Etisalat top-up|0|1|",
            "26|topup|Vodafone total top-up|0|1.5|", "40|topup|Orange total top-up|0|1.5|", "41|topup|Etisalat total top-up|0|1.5|",
            "376|mardservice|Orange Mard|0|0.75|", "550|mardservice|Renew Vodafone Flex|0|1.5|",
            "526|mardservice|Renew Etisalat package|0|1.5|", "166|mard:Etisalat:Package|Etisalat package 40|40|2|",
            "440|donations:9|Food basket|0|0|", "441|donations:9|Orphan sponsorship|0|0|",
            "442|donations:8|Zakat|0|0|", "9|donationprovider|Egyptian Food Bank|0|0|",
            "8|donationprovider|Beit Al Zakat|0|0|",
            // Donations: the donor gives the amount; 183 takes the providers' services (Donation2).
            "28|donation|Food Bank donations|0|2|", "29|donation|Long Live Egypt donations|0|2|",
            "30|donation|Beit Al Zakat donations|0|2|", "169|donation|Hospital 25|0|1|",
            "170|donation|Hospital 500500|0|1|", "171|donation|National Cancer Institute|0|1|",
            "172|donation|Ammar El Ard Foundation|0|1|", "173|donation|Abu El Reesh Hospital|0|1|",
            "174|donation|Zewail City|0|1|", "175|donation|Ain Shams University Hospital|0|1|",
            "176|donation|Liver Foundation|0|1|", "177|donation|Nour Foundation|0|1|",
            "178|donation|Magdi Yacoub Foundation|0|1|", "179|donation|Shefa Bank|0|1|",
            "180|donation|Resala Association|0|1|", "181|donation|Misr El Kheir|0|1|",
            "182|donation|National Cancer Institute (777)|0|1|", "183|donation|Donations|0|1|",
            "343|donation|Orman Association|0|1|", "344|donation|Hospital 57357|0|1|",
            "345|donation|Baheya Foundation|0|1|", "346|donation|Kasr Al Ainy|0|1|",
            "347|donation|Eye Association|0|1|", "348|donation|Hospital 333|0|1|",
            "349|donation|Upper Egypt Association|0|1|", "350|donation|Nour Hope Society|0|1|",
            "351|donation|Liver Patients Care|0|1|", "352|donation|Basmet Hayah Foundation|0|1|",
            "353|donation|Live Up|0|1|",
            // Certificates and documents under the codes the administrative-services menu and the
            // broker screens grant and send (11-24); an ID card's note is its urgent price.
            "11|government|Passport|150|10|", "12|government|Commercial registry|60|8|",
            "13|government|Death certificate|30|5|", "14|government|Divorce document|40|5|",
            "15|government|Birth certificate documentation|45|5|", "16|government|Success statement|20|4|",
            "18|government|First birth certificate|30|5|", "19|government|Marriage certificate|35|5|",
            "20|government|Birth certificate|25|5|", "21|government|National ID card|25|5|75",
            "22|government|National ID card (Alexandria)|25|5|75",
            "23|government|Broker, Alexandria centres|100|10|", "24|government|Broker advertisements|120|10|",
            // Government service payments (369): the bills of the services it lists
            "369|governmentbills|Government services|0|3|", "3691|bills:369|Traffic fines|0|0|",
            "3692|bills:369|Real estate tax|0|0|",
            // Tuition under the codes the tuition menu grants and sends: school fees (217), exam
            // fees (258), the other schools' fees (360, 361, 370), exhaustion and absence (322, its
            // fees listed under it) and university expenses (293, the universities listed apart)
            "217|tuition|Ministry of Education fees|0|3|", "258|tuition|Exam fees|0|3|",
            "360|tuition|Teachers' enrollment fees|0|3|", "361|tuition|Japanese schools|0|3|",
            "370|tuition|Orman schools|0|3|", "322|tuition|Exhaustion and absence|0|2|",
            "3221|bills:322|Exhaustion fees|0|0|", "3222|bills:322|Absence fees|0|0|",
            "293|tuition|University expenses|0|5|", "191|lines|New lines|0|0|",
            "192|university|Cairo University|0|5|", "193|university|Ain Shams University|0|5|",
            // Insurances (220 Allianz, 419 Masr Alhaya); the kiosk below is not granted them.
            "220|insurance|Allianz|0|10|", "419|insurance|Masr Alhaya|0|5|",
            "200|finance|Transfer|0|5|", "202|finance|Machine charge|0|2|",
            "73|finance|Orange Money|0|2|", "74|finance|Vodafone Cash|0|2|", "75|finance|Etisalat Cash|0|2|",
            "340|finance|Momkn charge|0|1.5|", "341|finance|Masary charge|0|1.5|",
            "362|finance|Khadamaty charge|0|1.5|", "363|finance|Cash Masr charge|0|1.5|",
            "77|finance|Orange Money activation|0|0|", "79|finance|Egypt bank installments|0|5|",
            "27|finance|OneCard|0|3|", "164|finance|Fawry machine|0|2|", "204|finance|Aman machine|0|2|",
            "236|btech|B.Tech|0|5|",
            "421|games|PUBG Mobile|0|2|", "558|games|Free Fire|0|1.5|",
            "210|online:421|PUBG 60 UC|45|0|", "211|online:558|Free Fire 100|30|0|",
            "35|gigat|Gigat charge|0|1|", "230|lines|Vodafone new line|50|3|",
            "240|beIN|beIN Sport|0|5|", "241|wellavik|WellaVik|0|2|", "242|proforma|Proforma|0|3|",
            "250|provider|ObsaDex|0|0|", "251|provider|Vodafone DSL|0|0|",
            "260|package:250|ADSL 30GB|150|10|30 GB a month", "261|package:250|ADSL 140GB|300|15|140 GB a month",
            "262|package:251|VDSL 200GB|400|20|200 GB a month",
            "270|tedata|TE Data 30GB|150|5|", "271|tedata|TE Data 140GB|300|8|",
            "280|product|POS paper roll|40|0|box of 10", "281|product|Bluetooth printer|900|0|58 mm",
            "290|lineno:Vodafone|01009990001|50|3|", "295|lineno:Vodafone|01009990002|50|3|",
            "296|lineno:Orange|01229990003|50|3|", "7|topup|Vodafone top-up|0|1|",
            "291|mardservice|Vodafone bundle|0|1|", "292|mardservice|Etisalat bundle|0|1|",
            "300|updown|Upgrade|0|0|", "301|updown|Downgrade|0|0|",
            "310|adsl:speed|30 Mb|100|0|", "311|adsl:speed|70 Mb|180|0|",
            "320|adsl:limit|140 GB|50|0|", "321|adsl:limit|250 GB|90|0|",
            "330|adsl:duration|1 month|1|0|", "331|adsl:duration|3 months|3|0|",
            // bills under the ids the screens send: general facilities (25, 232, 234), mobile bills
            // (WellaVik 4, 5, 6, 71, 109; company invoices 76), proforma 60, channels (127, 216),
            // online payment; the typed online services list their amounts (group online:ID)
            "25|facilities|Electricity bills|0|2|", "232|facilities|Gas bills|0|1.5|",
            "234|facilities|Water bills|0|1.5|", "60|proforma|Proforma|0|3|",
            "4|wellavik|Vodafone mobile bill|0|2|", "5|wellavik|Orange mobile bill|0|2|",
            "6|wellavik|Etisalat mobile bill|0|2|", "71|wellavik|Etisalat bill|0|2|",
            "109|wellavik|WE mobile bill|0|2|", "76|wellavik|Company invoices|0|2|",
            "127|channels|beIN Sport|0|5|", "216|channels|Send signal|25|1|",
            "237|onlinepayment|Vezeeta|0|2|", "238|onlinepayment|Edf3ly|0|2|",
            "239|onlinepayment|Fawry pay|0|2|", "342|onlinepayment|OLX|0|2|",
            "252|onlinepayment|Amazon|0|2|", "365|onlinepayment|Sony|0|2|",
            "366|onlinepayment|CashU|0|2|", "367|onlinepayment|Microsoft|0|2|",
            "2521|online:252|Amazon 100|100|0|", "2522|online:252|Amazon 200|200|0|",
            "3651|online:365|PlayStation 50|50|0|", "3652|online:365|PlayStation 100|100|0|",
        };
        for (String row : table) {
            String[] c = row.split("\\|", -1);
            s.service(c[0], c[1], c[2], Double.parseDouble(c[3]), Double.parseDouble(c[4]), c[5]);
        }
        s.internetBills.put("211", new Service("211", "internet", "Al Fager", 0, 3, ""));
        s.internetBills.put("8", new Service("8", "internet", "LINKdotNET", 0, 3, ""));
        Agent main = s.agent("1001", "agent@mazaya.test", "pass123", "5001", "Mazaya Centre",
                "Ahmed Hassan", "01011112222", 5000, null);
        main.smsCode = "4321";
        main.token = "tok-1001-secret";
        main.goldenPoints = 120;
        main.creditLimit = 1000;
        main.nationalId = "28001011234567";
        main.privileges.addAll(s.services.keySet());
        // and the charge-card networks, which are no services: only their cards' groups name them
        main.privileges.addAll(List.of("10", "42", "43", "44"));
        main.lat = "30.0444"; main.lng = "31.2357";
        Agent sub = s.agent("1002", "sub@mazaya.test", "sub123", "5002", "Nile Kiosk",
                "Mona Ali", "01033334444", 300, "1001");
        sub.privileges.addAll(main.privileges);
        // The kiosk is not granted the insurances (the app's service codes 220 and 419).
        sub.privileges.removeAll(List.of("220", "419"));
        sub.lat = "30.0500"; sub.lng = "31.2400";
        Agent blocked = s.agent("1003", "blocked@mazaya.test", "block123", "5003", "Old Shop",
                "Omar Said", "01055556666", 0, null);
        blocked.status = "Suspended";

        // Bills: the number the app asks with, service, customer, amount, details.
        s.bill("01001234567", "110", "Karim Adel", 185.50, "Month", "2026-11", "Plan", "Red 200");
        s.bill("01201234567", "111", "Sara Nabil", 96.25, "Month", "2026-11");
        s.bill("0223456789", null, "Hany Fouad", 142.00, "Line", "Landline", "Quarter", "Q4 2026");
        s.bill("0224567890", null, "Mostafa Kamal", 250.00, "Package", "ADSL 140GB", "Speed", "30 Mb");
        // landlines and ADSL lines (area code and number) for the phone and internet screens
        s.bill("0233334444", null, "Adel Youssef", 120.00, "Line", "Landline", "Quarter", "Q4 2026");
        s.bill("0235556666", null, "Samia Farouk", 75.50, "Line", "Landline", "Quarter", "Q4 2026");
        s.bill("0403332211", null, "Walid Saber", 65.00, "Package", "ADSL 30GB", "Speed", "16 Mb");
        s.bill("0502223344", null, "Heba Lotfy", 95.00, "Package", "ADSL 140GB", "Speed", "30 Mb");
        s.bill("0226667788", null, "Magdy Rizk", 110.00, "Package", "WE Super 140GB", "Total", "140", "Used", "35");
        s.bill("0881112233", null, "Fatma Ashraf", 99.00, "Package", "WE Basic 40GB", "Total", "40", "Used", "38");
        s.bill("0662345678", null, "Reda Fawzy", 133.40, "Package", "Al Fager 20GB", "Speed", "8 Mb");
        s.bill("0227778899", null, "Rami Saad", 210.50, "Package", "LINKdotNET 70GB", "Speed", "16 Mb");
        s.bill("12345678", "130", "Youssef Samir", 321.75, "Meter", "M-99812", "Reading", "5521");
        s.bill("87654321", "140", "Laila Mahmoud", 64.30, "Meter", "W-11872");
        s.bill("11223344", "142", "Nour Ezz", 88.00, "Meter", "G-44019");
        s.bill("01099887766", "143", "Delta Trading Co.", 1200.00, "Company", "Delta Trading Co.");
        // tuition by the student's national id; a university's or an exhaustion fee's bill under
        // that university or fee
        s.bill("30101011234567", "217", "Ali Mahmoud", 250.00, "School", "Cairo Secondary", "Year", "2026/2027");
        s.bill("30205051234567", "258", "Mariam Adel", 180.00, "Exam", "Secondary certificate", "Year", "2027");
        s.bill("28507071234567", "360", "Nabil Farid", 120.00, "Course", "Teachers' enrollment");
        s.bill("31106061234567", "370", "Yara Hamdy", 95.50, "School", "Orman Giza", "Term", "Second");
        s.bill("30909091234567", "3221", "Omar Khaled", 75.00, "Subject", "Mathematics");
        s.bill("31212121234567", "3222", "Salma Ibrahim", 40.00, "Days", "12");
        s.bill("30001011234567", "192", "Hana Tawfik", 350.00, "Faculty", "Engineering");
        s.bill("30102021234567", "193", "Youssef Nabil", 420.00, "Faculty", "Commerce");
        // insurance policies; a Masr Alhaya policy paid by instalment carries its product code 420
        s.bill("DOC-1001", "220", "Tarek Fathy", 280.00, "Car", "Toyota Corolla 2020");
        s.bill("DOC-1002", "220", "Mona Fawzy", 360.00, "Car", "Kia Sportage 2022");
        s.bill("MH-3001", "420", "Nadia Samir", 150.00, "Plan", "Life 10 years");
        s.bill("MH-3002", "419", "Hesham Adly", 200.00, "Plan", "Health yearly");
        s.bill("BEIN-5551", "240", "Hossam Reda", 350.00, "Package", "beIN Max 1 month");
        s.bill("WV-2001", "241", "Rania Sobhy", 275.00, "Contract", "WV-2001");
        s.bill("0225557777", "242", "Ehab Gaber", 520.00, "PackageName", "Fiber 100", "PackageNumber", "PK-77",
                "PerformaNumber", "PF-3301", "PerformaDate", "2026-12-01");
        s.bill("01088776655", "143", "Nile Logistics", 640.00, "Company", "Nile Logistics");
        s.bill("0226668888", "60", "Samia Fares", 310.00, "PackageName", "ADSL 70", "PackageNumber", "PK-12",
                "PerformaNumber", "PF-3302", "PerformaDate", "2026-12-05");
        s.bill("BEIN-5552", "127", "Walid Amin", 420.00, "Package", "beIN Max 3 months");
        s.bill("01111222333", "237", "Dina Maher", 150.00, "Booking", "Clinic visit");
        s.bill("7788990011", "238", "Magdy Lotfy", 230.00, "Order", "Edf3ly order");
        s.bill("01012345678", "4", "Tamer Hosny", 212.40, "Month", "2026-11");
        s.bill("01298765432", "5", "Heba Adel", 133.00, "Month", "2026-11");
        s.bill("7730015", "236", "Samy Ibrahim", 450.00, "Product", "Washing machine", "Instalment", "3 of 12");
        s.bill("55012345", "369", "Khaled Mansour", 340.00, "Service", "Traffic fines", "Plate", "ABC 123");
        s.bill("66098765", "369", "Nadia Fathy", 1250.00, "Service", "Real estate tax", "Year", "2026");
        s.bill("7730022", "236", "Dina Fawzy", 320.50, "Product", "Refrigerator", "Instalment", "7 of 10");

        s.banks.put("1", "National Bank of Egypt");
        s.banks.put("2", "Banque Misr");
        s.banks.put("3", "CIB");

        // Offers shown on the home strip, with their pictures under /DepositsPhoto/.
        s.add("offer", null, Map.of("Title", "Double commission on cards", "Details",
                "Earn twice the commission on every card this week", "Image", "offer1.png"));
        s.add("offer", null, Map.of("Title", "Golden points", "Details",
                "Every bill paid earns golden points", "Image", "offer2.png"));

        // History: two past payments and one returned (cancelled) one for the main agent.
        s.history(main, "110", "01001234567", 100, 2, 3, false);
        s.history(main, "130", "12345678", 200, 2, 1, false);
        s.history(main, "101", "01001234567", 10, 0.5, 2, true);
        return s;
    }

    private void history(Agent a, String serviceId, String number, double amount, double commission,
                         int daysAgo, boolean cancelled) {
        Txn t = new Txn();
        t.id = nextId();
        t.agentId = a.id;
        t.serviceId = serviceId;
        t.serviceName = services.get(serviceId).name;
        t.type = cancelled ? "Returned" : "Payment";
        t.number = number;
        t.customerName = bills.containsKey(number) ? bills.get(number).customerName : "";
        t.amount = amount;
        t.commission = commission;
        t.after = a.balance;
        t.before = a.balance + (cancelled ? 0 : amount + commission);
        t.operationNumber = String.valueOf(t.id);
        t.invoiceId = "INV-" + t.id;
        t.cancelled = cancelled;
        t.time = LocalDateTime.now().minusDays(daysAgo);
        t.notes = "";
        transactions.add(t);
    }
}
