package app.helpers;

/**
 * Text printed at the foot of the drawn receipts under the customer-service label.
 */
public class DeviceInfo {
    /** The customer-service line printed under "خدمة العملاء"; empty when none is known. */
    public static String cachedName = "";
}
