/*
 * Declares the client side of a remote payment and services HTTP API as a Retrofit interface, one
 * method per endpoint, each returning an unexecuted Call whose reply body is converted into the
 * named model type. Callers pass identity and session values on every call, as an Id/tooken,
 * UserId/token or AgentId/SecretKey pair, so the interface itself holds no state. Several
 * endpoints are reached by more than one method, each sending a different set or order of form
 * fields and decoding the reply into a different type. The WellaVik methods at the end form a
 * sequence: inquire, then pay, then confirm with the request id and operation id the earlier
 * replies carry.
 */
package app.network;

import app.model.AddServiceResponse;
import app.model.CreditRequestResult;
import app.model.CreditTransferResult;
import app.model.GoldenPointsResult;
import app.model.PaymentResponse;
import app.model.auth.ActivationCodeResult;
import app.model.auth.AppVersion;
import app.model.auth.LoginConfirmationResult;
import app.model.auth.LoginResponse;
import app.model.inquiry.BasicInvoice;
import app.model.bill.BillInquiryResponse;
import app.info.CommunicationResponse;
import app.model.agent.AgentNameResponse;
import app.model.bank.Bank;
import app.model.bank.BankInfo;
import app.model.bank.UploadReceipt2;
import app.model.data.DataResponse;
import app.model.donations.DonationsModel;
import app.model.generalservices.GeneralServicesList;
import app.model.invoice.AgentReportsResponse;
import app.model.invoice.reprint.ReprintResponse;
import app.model.offers.OffersResponse;
import app.model.packages.PackagesResponse;
import app.model.parcel.InvoiceResponse;
import app.model.privilege.PrivilegeResponse;
import app.model.receipt.AuthData;
import app.model.receipt.Receipt;
import app.model.report.ReturnedReportsResponse;
import app.model.report2.SearchResponse;
import app.model.servicecharges.ServiceChargeList;
import app.model.servicefees.ServiceFeeList;
import app.model.serviceprovider.ServiceProviderList;
import app.model.ticket.AddTicketResponse;
import app.model.ticket.Ticket;
import app.model.university.UniversityListResponse;
import app.model.user.UserData;
import app.model.user.UserStatus;
import billing.response.BillPaymentResponse;
import cards.response.PayCards;
import cards.response.newcard.NewCardResponse;
import credit.CostReturn;
import credit.CreditInfo;
import credit.agent.AgentCreditResponse;
import credit.report.ModelDailyCredit;
import credit.response.StatusResponse;
import credit.signup.CreateAgentResponse;
import model.parcel.BillResponse;
import model.parcel.ModelEnquiryExpenses;
import product.ProductListResponse;
import service.ServicePackageResponse;
import transfers.model.CenterTransfersModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import shared.payments.app.network.BaseApiResponse;

/**
 * Retrofit.create builds the implementation at run time from these annotations. Every path starts
 * with a slash, so Retrofit resolves it against the host of the base URL and drops any path the
 * base URL carries. Each returned Call runs once, through execute or enqueue; a retry needs
 * clone(). For FormUrlEncoded methods the body lists the fields in parameter order and omits any
 * field whose value is null. A null Path value makes Retrofit throw IllegalArgumentException while
 * it builds the request.
 */
public interface ApiService {

    // 1. Authentication & Security
    @FormUrlEncoded
    @POST("/api/servicesapi/LoginConfirmation")
    Call<LoginConfirmationResult> confirmLogin(@Field("Code") String code, @Field("CenterId") String id,
                                               @Field("IpRecord") String ip);

    /**
     * No body parameter is declared, so Retrofit sends the POST with an empty body. The center id
     * is substituted into the URL and percent-encoded there, which keeps a value containing a
     * slash inside one path segment.
     */
    @POST("/api/servicesapi/ReSendingTheActivationCode/{centerID}")
    Call<ActivationCodeResult> resendActivationCode(@Path("centerID") String centerId);

    /**
     * Sends all five login values as form fields in the body, the password among them as plain
     * form text. A null oldSms or firebaseToken drops that key from the form rather than sending
     * it empty, so the server sees the field as absent.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/newLogin")
    Call<LoginResponse> loginNew(@Field("Id") String id, @Field("UserName") String username,
                                 @Field("UserPassword") String password, @Field("OldSmsCode") String oldSms,
                                 @Field("FireBaseToken") String firebaseToken);

    /**
     * The session token goes under the form key tooken, the key used by the servicesapi calls here
     * except getGoldenPoints, which sends token. lang and lut are passed through as given, and the
     * reply is decoded as a StatusResponse.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/usermapapi")
    Call<StatusResponse> getUserMap(@Field("tooken") String token, @Field("userid") String userID,
                                    @Field("lang") String lang, @Field("lut") String lut);

    /**
     * Carries the old and new passwords in one form beside the Id/tooken pair, so the server can
     * check the old password and set the new one in a single request. Nothing is compared or
     * checked on the client side.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/updatepass")
    Call<UserStatus> updatePassword(@Field("Id") String id, @Field("tooken") String token,
                                    @Field("newpassword") String newPass, @Field("oldpassword") String oldPass);

    // 2. User & Account Management
    @FormUrlEncoded
    @POST("/api/servicesapi/resladata")
    Call<UserData> getResaleData(@Field("Id") String id, @Field("tooken") String token);

    /**
     * Uses the same Id/tooken pair as getResaleData above, but its reply is decoded as CreditInfo,
     * the credit package's account model, not as UserData.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/ACCOUNTDATA")
    Call<CreditInfo> getAccountData(@Field("Id") String id, @Field("tooken") String token);

    /**
     * The image is an ordinary String form field, so the caller must turn the receipt picture into
     * text before the call. Form encoding then percent-escapes its characters, which can make the
     * body much larger than the text itself. Amount is sent as text and not checked here.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/SaveDeposite")
    Call<UploadReceipt2> saveDeposit(@Field("Id") String id, @Field("tooken") String token, @Field("Amount") String amount, @Field("Name") String name, @Field("image") String image, @Field("OrderNo") String orderNo, @Field("bankid") String bankid);

    /**
     * Moves credit to the reseller named by resselerid. The keys amount and notes are lower-case
     * here, while addCredit below sends Amount and Notes, so a maintainer copying between the two
     * must keep each endpoint's own casing.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/transformationCredit")
    Call<CreditTransferResult> transferCredit(@Field("Id") String id, @Field("tooken") String token, @Field("amount") String amount, @Field("notes") String notes, @Field("resselerid") String resellerId);

    // 3. Service Management
    @FormUrlEncoded
    @POST("/api/servicesapi/getserviceCost/{token}")
    Call<CostReturn> getServiceCost(@Path("token") String token, @Field("usid") String userId, @Field("ServiceID") String serviceId, @Field("Amount") String amount);

    /**
     * The token parameter comes last in the signature but goes into the URL, not the body. Only
     * UserId and Amount are form fields. The Call<String> reply needs a converter on the Retrofit
     * instance that can produce a plain String.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/getCridet/{token}")
    Call<String> getCredit(@Field("UserId") String  uid, @Field("Amount") String amount, @Path("token") String token);

    /**
     * A GET with all three values in the path, substituted by name and not by position, so the
     * order of the Java parameters does not affect the URL.
     */
    @GET("/api/GetServicePackagesInServicProvider/{speedID}/{userID}/{token}")
    Call<ServicePackageResponse> getServicePackages(@Path("speedID") String speedID, @Path("userID") String userID, @Path("token") String token);

    /**
     * Lists the service providers visible to the given user. Both values are path segments, in
     * userID-then-token order.
     */
    @GET("/api/GetServicesProvider/{userID}/{token}")
    Call<DataResponse> getServiceProviders(@Path("userID") String userID, @Path("token") String token);

    /**
     * This path puts the token before the user id, the reverse of getServiceProviders and
     * getServicePackages above. Since all are Strings, swapping arguments compiles and silently
     * builds a wrong URL.
     */
    @GET("/api/InqueryServices/GetTeDataPackages/{token}/{userID}/{gov}/{phone}")
    Call<PackagesResponse> getTeDataPackages(@Path("token") String token, @Path("userID") String userID, @Path("gov") String gov, @Path("phone") String phone);

    // 4. Digital Payment Services
    @FormUrlEncoded
    @POST("/api/OrangeMoneyPoket/Add")
    Call<PaymentResponse> addOrangeMoneyPocket(@Field("CustomerName") String customerName, @Field("SecretKey") String secretKey, @Field("AgentId") String agentId, @Field("Mobile") String mobileNumber, @Field("NationalNumber") String nationalNumber, @Field("FirstAttachment") String firstAttachment, @Field("SecondAttachment") String secondAttachment);

    /**
     * Amount, Commission and ActualAmount are three independent strings. The client computes no
     * relation between them, so the caller is responsible for ActualAmount matching whatever the
     * other two imply.
     */
    @FormUrlEncoded
    @POST("/api/BankEgypt/Add")
    Call<PaymentResponse> addBankEgyptTransaction(@Field("CustomerName") String customerName, @Field("SecretKey") String secretKey, @Field("AgentId") String agentId, @Field("Phone") String phone, @Field("Amount") String amount, @Field("Commission") String commission, @Field("NationalNumber") String nationalNumber, @Field("ActualAmount") String actualAmount);

    /**
     * Generic financial transaction keyed by ServiceId, with the same three-amount pattern as
     * addBankEgyptTransaction but a Mobile field instead of Phone and no customer name.
     */
    @FormUrlEncoded
    @POST("/api/FinancialTransactions/Add")
    Call<PaymentResponse> addFinancialTransaction(@Field("SecretKey") String secretKey, @Field("AgentId") String agentId, @Field("Mobile") String mobile, @Field("Amount") String amount, @Field("Commission") String commission, @Field("ServiceId") String serviceId, @Field("ActualAmount") String actualAmount);

    /**
     * Machine transactions use the same FinancialTransactions controller as
     * addFinancialTransaction. The form key MachineTybe is spelled as the server expects and must
     * stay so.
     */
    @FormUrlEncoded
    @POST("/api/FinancialTransactions/MachineManager")
    Call<PaymentResponse> submitMachineTransaction(@Field("SecretKey") String secretKey, @Field("AgentId") String agentId, @Field("MachineNumber") String machineNumber, @Field("Amount") String amount, @Field("Commission") String commission, @Field("MachineTybe") String machineTybe, @Field("ActualAmount") String actualAmount, @Field("Note") String note, @Field("ServiceId") String serviceId);

    /**
     * Both attachments go as String form fields, like the Orange Money pocket request above, so
     * the caller converts files to text first. Gov and Phone identify the line requested.
     */
    @FormUrlEncoded
    @POST("/api/NewLandLine/Add")
    Call<PaymentResponse> addNewLandLine(@Field("CustomerName") String customerName, @Field("SecretKey") String secretKey, @Field("AgentId") String agentId, @Field("Gov") String gov, @Field("Phone") String phone, @Field("FirstAttachment") String firstAttachment, @Field("SecondAttachment") String secondAttachment);

    // 5. Billing & Invoices
    @FormUrlEncoded
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<ModelEnquiryExpenses> getInvoice(@Path("VersionNum") String version, @Field("Phone") String phone, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("AgentId") String agentId);

    /**
     * Posts to the same GetInvoce URL as getInvoice. shhipping_val is appended to the URL as a
     * query parameter, and Retrofit omits it when the value is null. The reply is decoded as
     * BillInquiryResponse instead of ModelEnquiryExpenses.
     */
    @FormUrlEncoded
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<BillInquiryResponse> getShippingInvoice(@Path("VersionNum") String version, @Query("shhipping_val") String shippingValue, @Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("Phone") String phone, @Field("CustomerPhone") String customerPhone);

    /**
     * Fetches company invoices by phone alone, with no ServiceId; the reply shares the
     * BillInquiryResponse type with the GetInvoce enquiries.
     */
    @FormUrlEncoded
    @POST("/api/CompanyInvoices/get")
    Call<BillInquiryResponse> getCompanyInvoices(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("Phone") String phone);

    /**
     * Pays by phone number only; no amount or commission is sent, so the server must settle the
     * amount from the phone's pending invoices. payCompanyInvoice below is a different route
     * through PayInvoice.
     */
    @FormUrlEncoded
    @POST("/api/CompanyInvoices/pay")
    Call<PaymentResponse> payCompanyInvoiceByPhone(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("Phone") String phone);

    /**
     * Same URL and the same six form fields as getShippingInvoice, minus the query parameter, but
     * decoded into BasicInvoice. The reply type, not the request, is what separates these
     * GetInvoce methods.
     */
    @FormUrlEncoded
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<BasicInvoice> getBasicInvoice(@Path("VersionNum") String version, @Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("Phone") String phone, @Field("CustomerPhone") String customerPhone);

    /**
     * Looks up a pending proforma by phone and governorate. The reply's package and proforma
     * values are what payPendingProforma sends back.
     */
    @FormUrlEncoded
    @POST("/api/DisterMob/GetPendingProforma")
    Call<InvoiceResponse> getPendingProforma(@Field("Phone") String phone, @Field("Gov") String gov, @Field("SecretKey") String secretKey, @Field("AgentId") String agentId);

    /**
     * Echoes the proforma's package name and number, date, number and amount back to the server,
     * plus the agent commission under the key AgentCommetion, spelled as the server expects.
     */
    @FormUrlEncoded
    @POST("/api/DisterMob/PayPendingProforma")
    Call<PaymentResponse> payPendingProforma(@Field("PackageName") String packageName, @Field("PackageNumber") String packageNumber, @Field("PerformaDate") String performaDate, @Field("PerformaNumber") String performaNumber, @Field("Amount") String amount, @Field("Phone") String phone, @Field("Gov") String gov, @Field("AgentCommetion") String agentCommetion, @Field("SecretKey") String secretKey, @Field("AgentId") String agentId);

    /**
     * Identical fields to payInvoice, plus cType in the URL query. Count is an int and is written
     * into the form as its decimal text, for example 3 becomes "3". A null type drops the query
     * parameter, which makes the request the same as payInvoice.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayCards> payInvoiceWithType(@Query("cType") String type, @Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("CustomerPhone") String customerPhone, @Field("AmountInServiceProvider") String amountInServiceProvider, @Field("ActualAmount") String actualAmount, @Field("Commission") String commission, @Field("Count") int count);

    /**
     * Decoded as PayCards rather than PaymentResponse, unlike the other PayInvoice methods. Count
     * tells the server how many units to buy for the given CustomerPhone.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayCards> payInvoice(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("CustomerPhone") String customerPhone, @Field("AmountInServiceProvider") String amountInServiceProvider, @Field("ActualAmount") String actualAmount, @Field("Commission") String commission, @Field("Count") int count);

    /**
     * Sends Phone and CustomerPhone as separate fields, with CustomerName, Note and CPRID. The
     * WellaVik pay method at the end sends the same eleven fields in this order to its own URL.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PaymentResponse> payInvoiceWithNote(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("Phone") String phone, @Field("CustomerPhone") String customerPhone, @Field("AmountInServiceProvider") String amountInServiceProvider, @Field("ActualAmount") String actualAmount, @Field("Commission") String commission, @Field("CustomerName") String customerName, @Field("Note") String note, @Field("CPRID") String cprId);

    /**
     * cType is the last parameter but a Query, so it goes into the URL while Date joins the form
     * body. The form fields otherwise match payCompanyInvoice, with Date in place of CompanyName.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PaymentResponse> payInvoiceWithDate(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("Phone") String phone, @Field("CustomerPhone") String customerPhone, @Field("AmountInServiceProvider") String amountInServiceProvider, @Field("ActualAmount") String actualAmount, @Field("Commission") String commission, @Field("CustomerName") String customerName, @Field("Date") String date, @Query("cType") String type);

    /**
     * Pays a company invoice through the generic PayInvoice endpoint, naming the company in
     * CompanyName. payCompanyInvoiceByPhone goes to the separate CompanyInvoices route instead.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PaymentResponse> payCompanyInvoice(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("Phone") String phone, @Field("CustomerPhone") String customerPhone, @Field("AmountInServiceProvider") String amountInServiceProvider, @Field("ActualAmount") String actualAmount, @Field("Commission") String commission, @Field("CustomerName") String customerName, @Field("CompanyName") String companyName, @Query("cType") String type);

    /**
     * Reserves the mobile number chosen from getNewLineMobileNumbers, identified by NumberId, for
     * the named customer with national and serial numbers.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/OrderMobileNumber")
    Call<PaymentResponse> orderMobileNumber(@Field("NumberId") String numberId, @Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CustomerName") String customerName, @Field("NationalNumber") String nationalNumber, @Field("SerialNumber") String serialNumber);

    /**
     * The product code goes into the path and the credentials into the form, so one method serves
     * every product listed by getProducts.
     */
    @FormUrlEncoded
    @POST("/api/Product/{code}/Order")
    Call<PaymentResponse> orderProduct(@Field("SecretKey") String secretKey, @Field("AgentId") String agentId, @Path("code") String code);

    /**
     * Twelve form fields, the provider id under the key ServiecProviderId, spelled as the server
     * expects. The two uploads are strings, so files must be converted to text by the caller.
     */
    @FormUrlEncoded
    @POST("/api/AddNewContract")
    Call<PaymentResponse> addNewContract(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CustomerName") String customerName, @Field("ServiecProviderId") String serviceProviderId, @Field("ServicePackageId") String servicePackageId, @Field("LineOwner") String lineOwner, @Field("Gov") String gov, @Field("CustomerMobile") String customerMobile, @Field("CustomerAddress") String customerAddress, @Field("ServiceMobileNumber") String serviceMobileNumber, @Field("FileUpload1") String fileUpload1, @Field("FileUpload2") String fileUpload2);

    // 6. Government & Specific Services
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractFirstBirthCertificate")
    Call<PaymentResponse> extractFirstBirthCertificate(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("HusbandisName") String husbandName, @Field("TheNationalNumberOfTheHusband") String husbandNationalNumber, @Field("WifeisName") String wifeName, @Field("TheNationalNumberOfTheWife") String wifeNationalNumber, @Field("Phone") String phone, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount);

    /**
     * Same URL as extractFirstBirthCertificate, but sends one customer's name, national number,
     * date of birth, mother's name and governorate instead of husband and wife details. The server
     * tells the two requests apart only by the fields present.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractFirstBirthCertificate")
    Call<PaymentResponse> extractBirthCertificateWithDate(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CustomerName") String customerName, @Field("NationalNumber") String nationalNumber, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount, @Field("DateOfBirth") String dateOfBirth, @Field("MotherName") String motherName, @Field("Gov") String gov, @Field("Phone") String phone);

    /**
     * Key1 to Key3 are passed through unnamed. StatementRequiredToBeExtracted and
     * NameOfOrganization describe which statement is wanted and from whom.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Extractsuccessstatement")
    Call<PaymentResponse> extractSuccessStatement(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("ActualAmount") String actualAmount, @Field("Commission") String commission, @Field("Name") String name, @Field("Key1") String key1, @Field("Key2") String key2, @Field("Key3") String key3, @Field("StatementRequiredToBeExtracted") String statementType, @Field("NameOfOrganization") String organization, @Field("Address") String address);

    /**
     * Shares the Extractsuccessstatement URL with extractSuccessStatement but sends only personal
     * details, without ServiceId, Key1 to Key3 or the organization fields.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Extractsuccessstatement")
    Call<PaymentResponse> extractSuccessStatementWithDate(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CustomerName") String customerName, @Field("NationalNumber") String nationalNumber, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount, @Field("DateOfBirth") String dateOfBirth, @Field("MotherName") String motherName);

    /**
     * Sends both Type and NationalNumberType. extractNationalNumberWithType below posts to the
     * same URL without NationalNumberType, despite its name.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractNationalNumber")
    Call<PaymentResponse> extractNationalNumber(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CustomerName") String customerName, @Field("NationalNumber") String nationalNumber, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount, @Field("Type") String type, @Field("NationalNumberType") String nationalNumberType);

    /**
     * Seven fields, ending with Type; the form body has no NationalNumberType key at all, which
     * the server can use to distinguish this request from extractNationalNumber.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractNationalNumber")
    Call<PaymentResponse> extractNationalNumberWithType(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CustomerName") String customerName, @Field("NationalNumber") String nationalNumber, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount, @Field("Type") String type);

    /**
     * Same personal fields as extractBirthCertificateWithDate, apart from Gov, but to the
     * mechanical birth certificate endpoint, with Phone last.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractMechanicalBirthCertificate")
    Call<PaymentResponse> extractMechanicalBirthCertificate(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CustomerName") String customerName, @Field("NationalNumber") String nationalNumber, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount, @Field("DateOfBirth") String dateOfBirth, @Field("MotherName") String motherName, @Field("Phone") String phone);

    /**
     * Mirrors extractMechanicalBirthCertificate field for field, with DateOfDeath in place of
     * DateOfBirth.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractMechanicalDeathCertificate")
    Call<PaymentResponse> extractMechanicalDeathCertificate(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CustomerName") String customerName, @Field("NationalNumber") String nationalNumber, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount, @Field("DateOfDeath") String dateOfDeath, @Field("MotherName") String motherName, @Field("Phone") String phone);

    /**
     * Eleven fields describing the registered business: registration number, office, owner,
     * address, national number, activity and governorate, followed by commission and amount.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/CommercialRegistryExtraction")
    Call<PaymentResponse> extractCommercialRegistry(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CommercialRegistrationNumber") String registrationNumber, @Field("TheOffice") String office, @Field("CustomerName") String customerName, @Field("Address") String address, @Field("NationalNumber") String nationalNumber, @Field("Activity") String activity, @Field("Gov") String gov, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount);

    /**
     * The wife's national number precedes the husband's here, the reverse of
     * extractFirstBirthCertificate. Form keys carry the meaning, so only the argument order at
     * call sites must match.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractPossibleDivorce")
    Call<PaymentResponse> extractPossibleDivorce(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("HusbandisName") String husbandName, @Field("WifeisName") String wifeName, @Field("TheNationalNumberOfTheWife") String wifeNationalNumber, @Field("TheNationalNumberOfTheHusband") String husbandNationalNumber, @Field("DateOfDivorce") String dateOfDivorce, @Field("Gov") String gov, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount, @Field("Phone") String phone);

    /**
     * ServiceID is the last parameter but fills the path segment, so one method pays any
     * advertisement service. ServiceAmount, Commission and ActualAmount are sent as given, not
     * computed.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Advertisement/{ServiceID}/Pay")
    Call<PaymentResponse> payAdvertisement(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CustomerName") String customerName, @Field("NationalNumber") String nationalNumber, @Field("Address") String address, @Field("LineType") String lineType, @Field("Number") String number, @Field("Notes") String notes, @Field("NameOfDeclaration") String nameOfDeclaration, @Field("AdText") String adText, @Field("ServiceAmount") String serviceAmount, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount, @Field("Phone") String phone, @Path("ServiceID") String serviceId);

    /**
     * hasSecretKey is a boolean, written into the form as the text true or false. The new agent's
     * password travels as a plain form field, and the center name under the key CeneterName,
     * spelled as the server expects.
     */
    @FormUrlEncoded
    @POST("/api/Agents/Create")
    Call<CreateAgentResponse> createAgent(@Field("UserName") String username, @Field("Password") String password, @Field("CeneterName") String centerName, @Field("FullName") String fullName, @Field("EmailAddress") String email, @Field("Mobile") String mobile, @Field("NationalIdNumber") String nationalId, @Field("Language") String language, @Field("CenterId") String centerId, @Field("SecretKey") String secretKey, @Field("IsUserHaveAscretKey") boolean hasSecretKey, @Field("City") String city, @Field("Governorate") String governorate, @Field("Village") String village);

    // 7. Passport & Insurance

    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Pay_Passport")
    Call<PaymentResponse> payPassport(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("PassportTybe") String passportType, @Field("CustomerName") String customerName, @Field("NationalNumber") String nationalNumber, @Field("JobTitle") String jobTitle, @Field("ActualAmount") String actualAmount, @Field("Commission") String commission);

    /**
     * Unlike most payment calls, this one identifies the agent by CenterId, not AgentId, and names
     * the insured document only by DocumentId.
     */
    @FormUrlEncoded
    @POST("/api/Insurances/PayYanz")
    Call<PaymentResponse> payInsuranceYanz(@Field("DocumentId") String documentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("CenterId") String centerId);

    /**
     * Both values sit in the path, in userID-then-token order, matching getServiceProviders.
     */
    @GET("/api/GetCommunicationData/{userID}/{token}")
    Call<CommunicationResponse> getCommunicationData(@Path("userID") String userID, @Path("token") String token);

    // 8. Transfers & Beneficiary Services
    @POST("/api/servicesapi/benDeposit")
    Call<ArrayList<Receipt>> addBeneficiaryDeposit(@Body ArrayList<AuthData> inArray);

    /**
     * The tuition calls identify the agent by CenterId and the student by NationalNumber; the
     * reply is decoded as BillResponse rather than PaymentResponse.
     */
    @FormUrlEncoded
    @POST("/api/TuitionExpenses/PayMinistryofEducation")
    Call<BillResponse> payMinistryOfEducation(@Field("NationalNumber") String nationalNumber, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("CenterId") String centerId);

    /**
     * Same four fields and reply type as payMinistryOfEducation, but to the exam-fees endpoint.
     */
    @FormUrlEncoded
    @POST("/api/TuitionExpenses/FeesForThePreparatoryAndSecondarySchoolExams")
    Call<BillResponse> getFeesPreparatorySchoolExams(@Field("NationalNumber") String nationalNumber, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("CenterId") String centerId);

    // 9. Reports
    @POST("/api/servicesapi/bindddlbanks")
    Call<List<BankInfo>> getBankList(@Body List<Bank> strArray);

    /**
     * From and To are passed as text, so the date format is whatever the caller produces; the
     * client does not check that From precedes To.
     */
    @FormUrlEncoded
    @POST("/api/MobReports/DebitAndCreditorAgentReport")
    Call<CenterTransfersModel> getAgentDebitCreditReport(@Field("AgentId") String agentId, @Field("From") String from, @Field("To") String to, @Field("SecretKey") String secretKey);

    /**
     * Fetches a past operation again by ResellerCreditId, an id taken from a report row, and
     * decodes it as ReprintResponse.
     */
    @FormUrlEncoded
    @POST("/api/MobReports/Reprinting")
    Call<ReprintResponse> reprintReport(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ResellerCreditId") String creditId);

    /**
     * Returns the credit of the agents under the given agent; only the credential pair is sent.
     */
    @FormUrlEncoded
    @POST("/api/Agents/GetMyAgentsCredit")
    Call<AgentCreditResponse> getAgentCredit(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey);

    /**
     * The daily transactions report takes the same From/To text range as the other report calls,
     * here after the credentials.
     */
    @FormUrlEncoded
    @POST("/api/Agents/GetDailyTransaction")
    Call<ModelDailyCredit> getDailyTransactions(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("From") String from, @Field("To") String to);

    /**
     * Same four fields as getDailyTransactions, for the retrieved-processes report, decoded as
     * ReturnedReportsResponse.
     */
    @FormUrlEncoded
    @POST("/api/Agents/ReportAllProcessesRetrieved")
    Call<ReturnedReportsResponse> getProcessesReport(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("From") String from, @Field("To") String to);

    /**
     * Same four fields again, to GetAgentNewReports; only the URL and the AgentReportsResponse
     * type differ from the two calls above.
     */
    @FormUrlEncoded
    @POST("/api/Agents/GetAgentNewReports")
    Call<AgentReportsResponse> getAgentReports(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("From") String from, @Field("To") String to);

    /**
     * Submits a service name and description for the agent; the result comes back as an
     * AddServiceResponse.
     */
    @FormUrlEncoded
    @POST("/api/Agents/AddServices")
    Call<AddServiceResponse> addAgentServices(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceName") String serviceName, @Field("ServiceDescription") String serviceDescription);

    /**
     * The search number is the last path segment, so a number with a slash is percent-encoded
     * instead of adding a segment.
     */
    @GET("/api/Agents/NumberReports/{userID}/{token}/{num}")
    Call<SearchResponse> getNumberReports(@Path("userID") String userID, @Path("token") String token, @Path("num") String num);

    // 10. Service Lists
    @GET("/api/InqueryMobServices/service/{billsID}/GetListOfBills/{token}/{userID}")
    Call<GeneralServicesList> getBillsList(@Path("billsID") String billsID, @Path("token") String token, @Path("userID") String userId);

    /**
     * Needs no credentials: only the service id in the path, with the reply decoded as
     * ServiceFeeList.
     */
    @GET("/api/InqueryMobServices/GetOnlinePaymentsServicesList/{ServiceID}")
    Call<ServiceFeeList> getOnlinePaymentServices(@Path("ServiceID") String serviceID);

    /**
     * company is a path segment; the numbers returned feed orderMobileNumber's NumberId.
     */
    @GET("/api/InqueryMobServices/GetNewLineMobileNumbers/{userID}/{token}/{company}")
    Call<BillPaymentResponse> getNewLineMobileNumbers(@Path("userID") String id, @Path("token") String token, @Path("company") String company);

    /**
     * Token before userID, the same order as getBillsList, but with no bills id in the path.
     */
    @GET("/api/InqueryMobServices/GetListOfElectricityBills/{token}/{userID}")
    Call<GeneralServicesList> getElectricityBills(@Path("token") String token, @Path("userID") String userID);

    /**
     * The path ends with the fixed segment null, which is literal text, not a parameter; only
     * token, userID and serviceID vary.
     */
    @GET("/api/InqueryMobServices/GetNewCard/{token}/{userID}/{serviceID}/null")
    Call<NewCardResponse> getNewCard(@Path("token") String token, @Path("userID") String userID, @Path("serviceID") String serviceID);

    /**
     * A GET, so the SecretKey and AgentId are sent inside the URL path rather than in a body.
     */
    @GET("/api/InqueryMobServices/DonationsList/{SecretKey}/{AgentId}")
    Call<ServiceProviderList> getDonationsList(@Path("SecretKey") String secretKey, @Path("AgentId") String agentId);

    /**
     * Takes a provider id from getDonationsList and lists its donation services, with the
     * credentials again in the path.
     */
    @GET("/api/InqueryMobServices/ServiceInDonations/{ServiceProviderID}/{SecretKey}/{AgentId}")
    Call<DonationsModel> getDonationServices(@Path("ServiceProviderID") String serviceProviderId, @Path("SecretKey") String secretKey, @Path("AgentId") String agentId);

    /**
     * Sends ProviderName and Provirder as two separate keys, both spelled as the server expects.
     * ServiceID fills the path from the last parameter.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Donations/{ServiceID}/Pay")
    Call<PaymentResponse> payDonation(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("CustomerName") String customerName, @Field("Phone") String phone, @Field("ProviderName") String providerName, @Field("Provirder") String provider, @Field("ServiceAmount") String serviceAmount, @Field("Commission") String commission, @Field("ActualAmount") String actualAmount, @Path("ServiceID") String serviceId);

    /**
     * Takes no parameters, so every caller gets the same university list.
     */
    @GET("/api/InqueryMobServices/University/GetList")
    Call<UniversityListResponse> getUniversityList();

    /**
     * The key is a single path segment under the Vodafone card-type route.
     */
    @GET("/api/InqueryMobServices/Mard/Vodafone/CardType/{key}")
    Call<ServiceChargeList> getVodafoneCardTypes(@Path("key") String key);

    /**
     * Same route family as getVodafoneCardTypes, with the company name as the variable segment.
     */
    @GET("/api/InqueryMobServices/Mard/{company}/ServiceList")
    Call<ServiceChargeList> getMardServiceList(@Path("company") String company);

    /**
     * Adds a service-type segment after the company; both go into the path by name.
     */
    @GET("/api/InqueryMobServices/Mard/{typeCompany}/{typeService}/ServiceList")
    Call<ServiceChargeList> getMardServiceListByType(@Path("typeCompany") String company, @Path("typeService") String type);

    /**
     * A POST with no parameters, so Retrofit sends an empty body; the reply carries the latest app
     * version.
     */
    @POST("/api/AndrowidVersion/Last")
    Call<AppVersion> getLastAppVersion();

    // 11. Transactions & Offers
    @FormUrlEncoded
    @POST("/api/Offers/GetAll")
    Call<OffersResponse> getOffers(@Field("SecretKey") String secretKey, @Field("AgentId") String agentId);

    /**
     * Same credential pair and order as getOffers, SecretKey first, decoded as
     * ProductListResponse; the codes it returns feed orderProduct.
     */
    @FormUrlEncoded
    @POST("/api/Products/GetAll")
    Call<ProductListResponse> getProducts(@Field("SecretKey") String secretKey, @Field("AgentId") String agentId);

    /**
     * Requests a credit top-up; Amount and Notes use capitalised keys, unlike transferCredit.
     */
    @FormUrlEncoded
    @POST("/api/RequestCreditBalance/AddCredit")
    Call<CreditRequestResult> addCredit(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("Amount") String amount, @Field("Notes") String notes);

    /**
     * Here the token goes under the key token, not tooken, with UserId in place of Id.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/GetNumberGoldenPoints")
    Call<GoldenPointsResult> getGoldenPoints(@Field("UserId") String userId, @Field("token") String token);

    /**
     * Ticket text goes as Title and Des beside the usid/tooken pair.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/addTicket")
    Call<AddTicketResponse> addTicket(@Field("usid") String uid, @Field("tooken") String token, @Field("Title") String title, @Field("Des") String des);

    /**
     * The period comes first in the form, before the credentials, and the reply is decoded
     * directly into an ArrayList of Ticket.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/TicketsbyPerresult")
    Call<ArrayList<Ticket>> getTicketsByPeriod(@Field("from") String from, @Field("to") String to, @Field("usid") String uid, @Field("tooken") String token);

    /**
     * Credentials only, SecretKey first; the reply lists what the agent may use in the app.
     */
    @FormUrlEncoded
    @POST("/api/ApplicationPrivilages/new")
    Call<PrivilegeResponse> getApplicationPrivileges(@Field("SecretKey") String secretKey, @Field("AgentId") String agentId);

    // 12. Others
    @FormUrlEncoded
    @POST("/api/Agents/Get")
    Call<AgentNameResponse> getAgentDetails(@Field("CenterId") String centerID, @Field("SecretKey") String SecretKey, @Field("userid") String UserId);

    /**
     * The online-payment enquiry: the same GetInvoce request as getShippingInvoice, with the
     * secret key before the agent id, as the online-payment enquiry screen passes them.
     */
    @FormUrlEncoded
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<BillInquiryResponse> enquireOnlinePayment(@Path("VersionNum") String version, @Query("shhipping_val") String serviceValue, @Field("SecretKey") String secretKey, @Field("AgentId") String agentId, @Field("ServiceId") String serviceId, @Field("Phone") String phone, @Field("CustomerPhone") String customerPhone);

    /**
     * The mobile-bill (WellaVik) enquiry, in the GetInvoce field order; its reply is a
     * BaseApiResponse: status 0 with the costs, credit flags, request id and InvoiceData.
     */
    @FormUrlEncoded
    @POST("/api/{VersionNum}/WellaVik/Inquire")
    Call<BaseApiResponse> inquire(@Path("VersionNum") String version, @Query("shhipping_val") String shippingValue, @Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("Phone") String phone, @Field("CustomerPhone") String customerPhone);

    /**
     * The mobile-bill (WellaVik) payment, with the PayInvoice fields; the reply's operationId is
     * the receipt's operation number.
     */
    @FormUrlEncoded
    @POST("/api/WellaVik/Pay")
    Call<BaseApiResponse> pay(@Field("AgentId") String agentId, @Field("SecretKey") String secretKey, @Field("ServiceId") String serviceId, @Field("Phone") String phone, @Field("CustomerPhone") String customerPhone, @Field("AmountInServiceProvider") String amountInServiceProvider, @Field("ActualAmount") String actualAmount, @Field("Commission") String commission, @Field("CustomerName") String customerName, @Field("Note") String note, @Field("CPRID") String cprId);

    /**
     * Confirms a mobile-bill (WellaVik) payment by its request id and operation id.
     */
    @FormUrlEncoded
    @POST("/api/WellaVik/Confirm")
    Call<BaseApiResponse> confirm(@Field("SecretKey") String secretKey, @Field("AgentId") String agentId, @Field("RequestId") String requestId, @Field("OperationId") String operationId);
}
