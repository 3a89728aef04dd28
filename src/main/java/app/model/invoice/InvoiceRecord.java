/*
 * Gives Gson a target for one JSON record: each @SerializedName key fills the public field below
 * it, and InvoiceResponse collects these records from its "Report" array. The getters only return
 * the stored fields, with no setters and no checks, so whatever the JSON held is kept as is.
 */
package app.model.invoice;

import com.google.gson.annotations.SerializedName;

public class InvoiceRecord {
	
		@SerializedName("CardOperationNumber")
			public String  cardOperationNumber;
		@SerializedName("Amount")
			public double amount;;
		@SerializedName("ResellerCreditId")
			public int resellerCreditId;
		@SerializedName("ServiceId")
			public int serviceId;;
		@SerializedName("RecordId")
			public int recordId;;
		@SerializedName("NetAfter")
			public double netAfter;
		/**
		 * Gson matches keys exactly and case-sensitively, so customerPhone fills only from a key
		 * spelled "CustometPhone".
		 */
		@SerializedName("CustometPhone")
			public String customerPhone;;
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
	public String chargeCode;;
	@SerializedName("CancelInvoice")
	public String cancelInvoice;
		/**
		 * Unlike the capitalised keys above, this key is lower-case "commission"; if it is absent,
		 * the double stays at 0.0.
		 */
		@SerializedName("commission")
	public double commission;

	public double getAmount(){
		return amount ;
	}
	public double getCommission(){
		return commission;
	}
	public double getNetAfter(){
		return netAfter ;
	}
	public double getNetBefore(){
		return netBefore ;
	}
	public String getNotes(){
		return notes ;
	}
	public int getResellerCreditId(){
		return resellerCreditId;
	}
	public String getTime(){
		return time ;
	}
	public String getType(){
		return type ;
	}
}
