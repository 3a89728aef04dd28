/*
 * Wraps a "Response" string, a nested "Report" decoded as ReprintReport, and a nested "Data"
 * decoded as ReprintData. toString embeds the nested objects' own toString output, or null for
 * either one that is missing.
 */
package app.model.invoice.reprint;

import com.google.gson.annotations.SerializedName;

public class ReprintResponse{
	@SerializedName("Response")
	public String response;
	@SerializedName("Report")
	public ReprintReport report;
	@SerializedName("Data")
	public ReprintData data;

	public ReprintReport getReport(){
		return report;
	}

	public String getResponse(){
		return response;
	}
	@Override
 	public String toString(){
		return 
			"ModelReprint{" + 
			"response = '" + response + '\'' + 
			",report = '" + report + '\'' + 
			",data = '" + data + '\'' + 
			"}";
			}
}
