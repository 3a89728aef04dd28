package shared.payments.app.printer;

/**
 * The message codes a Bluetooth printer sends to its screen's handler (see
 * printer.BluetoothPrinter and printer.PrintThread): connected, failed, and the disconnect that
 * follows a finished print.
 */
public final class BluetoothConstants {

    /** The socket to the printer is open; the receipt can be sent. */
    public static final int STATE_CONNECTED = 101;

    /** The printer could not be reached. */
    public static final int STATE_FAILED = 102;

    /** The printer was disconnected after the receipt was sent. */
    public static final int FINISH_PRINTING = 103;

    /**
     * Only constants; the private constructor keeps the class from being instantiated.
     */
    private BluetoothConstants() {
    }
}
