/*
 * Decodes a "Response" string, a "Message" string and a "Privilages" array whose elements become
 * ServicePrivilege objects.
 */
package app.model.privilege;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrivilegeResponse {


	// Returns the "Response" field.
	public String getResponse(){
			return response;
	}
	/**
	 * The getter keeps the key's spelling, and it returns null rather than an empty list when
	 * "Privilages" is absent.
	 */
	public ArrayList<ServicePrivilege> getPrivilages(){
		return privilages;
	}
	// Returns the "Message" field.
	public String getMessage(){
			return message;
	}
		@SerializedName("Response")
			public String response;
		@SerializedName("Message")
			public String message;
		@SerializedName("Privilages")
			public ArrayList<ServicePrivilege> privilages;
			
			@Override
 	public String toString(){
		return "ClassPojo [Response = " + response + ", Message = " + message
						+ ", Privilages = " + privilages + "]"
			;
		}
}
