/*
 * Holds one element of PrivilegeResponse's "Privilages" array: a service id kept as text, a
 * service name and a TurnOn flag.
 */
package app.model.privilege;

import com.google.gson.annotations.SerializedName;

public class ServicePrivilege {

	/**
	 * An absent or null "TurnOn" leaves this field false.
	 */
	@SerializedName("TurnOn")
			public boolean turnOn;
		@SerializedName("ServiceName")
			public String serviceName;
		@SerializedName("ServiceId")
			public String serviceId;
			
			public String getServiceId(){
			return serviceId;
			}
			
			public boolean getTurnOn(){
			return turnOn;
			}
			
				@Override
 	public String toString(){
		return "ClassPojo [TurnOn = " + turnOn + ", ServiceName = " + serviceName
						+ ", ServiceId = " + serviceId + "]"
			;
		}
}
