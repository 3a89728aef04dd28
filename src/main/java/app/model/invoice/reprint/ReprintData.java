/*
 * Holds the "Data" object nested in ReprintResponse; toString prints every field, secretKey
 * included, with each value in single quotes.
 */
package app.model.invoice.reprint;

import com.google.gson.annotations.SerializedName;

public class ReprintData{
	@SerializedName("SecretKey")
	public String secretKey;
	@SerializedName("ResellerCreditId")
	public int resellerCreditId;
	@SerializedName("AgentId")
	public int agentId;
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"secretKey = '" + secretKey + '\'' + 
			",resellerCreditId = '" + resellerCreditId + '\'' + 
			",agentId = '" + agentId + '\'' + 
			"}";
			}
}
