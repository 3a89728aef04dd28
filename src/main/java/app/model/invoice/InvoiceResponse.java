/*
 * Decodes an object whose "Report" array becomes a list of InvoiceRecord items; if that key is
 * absent, getReport returns null rather than an empty list.
 */
package app.model.invoice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InvoiceResponse {

	public ArrayList<InvoiceRecord> getReport(){
			return report;
	}
	@SerializedName("Username")
			public String username;;
		@SerializedName("FullName")
			public String fullName;;
		@SerializedName("Report")
			public ArrayList<InvoiceRecord> report;;
}
