/*
 * Gson target for the "Report" object of ReprintResponse. It carries the same twenty keys as
 * InvoiceRecord, with the same Java types, plus "NationalNumber", "CenterId", "CenterName" and
 * "UserActionId". The two classes are unrelated types, so moving values between them means copying
 * field by field. The getters only return the raw fields, and toString lists every field.
 */
package app.model.invoice.reprint;

import com.google.gson.annotations.SerializedName;

public class ReprintReport{
	@SerializedName("NationalNumber")
	public String  nationalNumber;
	/**
	 * Held as a String, unlike the int centerId in ReturnedReport, so Gson stores a JSON number or
	 * string here as text instead of failing on a non-numeric value.
	 */
	@SerializedName("CenterId")
	public String centerId;
	@SerializedName("Amount")
	public double amount;
	@SerializedName("ResellerCreditId")
	public int resellerCreditId;
	@SerializedName("ServiceId")
	public int serviceId;
	@SerializedName("RecordId")
	public int recordId;
	@SerializedName("NetAfter")
	public double netAfter;
	/**
	 * The key must be spelled "CustometPhone" exactly as written, because Gson matches keys
	 * case-sensitively and without tolerance.
	 */
	@SerializedName("CustometPhone")
	public String customerPhone;
	@SerializedName("ServiceName")
	public String serviceName;
	@SerializedName("Type")
	public String type;
	@SerializedName("CardSerial")
	public String cardSerial;
	@SerializedName("Notes")
	public String notes;
	@SerializedName("Time")
	public String time;
	@SerializedName("NetBefore")
	public double netBefore;
	@SerializedName("CustomerName")
	public String customerName;
	@SerializedName("Gov")
	public String gov;
	@SerializedName("InvoiceType")
	public String invoiceType;
	@SerializedName("InvoiceId")
	public String invoiceId;
	@SerializedName("ChargeCode")
	public String chargeCode;
	@SerializedName("CancelInvoice")
	public String cancelInvoice;
	/**
	 * The key is lower-case "commission" and is read as a double; ReturnedReport instead maps a
	 * capitalised "Commission" to a String.
	 */
	@SerializedName("commission")
	public double commission;
	@SerializedName("CenterName")
	public String centerName;;
	@SerializedName("CardOperationNumber")
	public String  cardOperationNumber;
	@SerializedName("UserActionId")
	public int userActionId;

	public double getAmount(){
		return amount ;
	}
	public String getNotes(){
		return notes ;
	}
	public String getTime(){
		return time ;
	}
	public String getInvoiceId(){
		return invoiceId ;
	}
	public String getServiceName(){
		return serviceName ;
	}
	public String getCardSerial(){
		return cardSerial ;
	}
	public int getServiceId(){
		return serviceId ;
	}
	public String getCustomerName(){
		return customerName;
	}
	public String getCustomerPhone(){
		return customerPhone ;
	}
	public String getChargeCode(){
		return chargeCode ;
	}
	@Override
 	public String toString(){
		return 
			"Report{" + 
			"cancelInvoice = '" + cancelInvoice + '\'' + 
			",custometPhone = '" + customerPhone + '\'' + 
			",cardSerial = '" + cardSerial + '\'' + 
			",amount = '" + amount + '\'' + 
			",time = '" + time + '\'' + 
			",invoiceId = '" + invoiceId + '\'' + 
			",nationalNumber = '" + nationalNumber + '\'' + 
			",serviceId = '" + serviceId + '\'' + 
			",gov = '" + gov + '\'' + 
			",invoiceType = '" + invoiceType + '\'' + 
			",chargeCode = '" + chargeCode + '\'' + 
			",centerName = '" + centerName + '\'' + 
			",type = '" + type + '\'' + 
			",userActionId = '" + userActionId + '\'' +
			",serviceName = '" + serviceName + '\'' + 
			",cardOperationNumber = '" + cardOperationNumber + '\'' + 
			",netAfter = '" + netAfter + '\'' + 
			",resellerCreditId = '" + resellerCreditId + '\'' + 
			",commission = '" + commission + '\'' + 
			",recordId = '" + recordId + '\'' + 
			",customerName = '" + customerName + '\'' + 
			",centerId = '" + centerId + '\'' + 
			",netBefore = '" + netBefore + '\'' + 
			",notes = '" + notes + '\'' + 
			"}";
			}
}
