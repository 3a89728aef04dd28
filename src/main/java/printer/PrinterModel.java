/*
 * Enumerates the printer models that BluetoothPrinter.setModel accepts.
 */
package printer;

public enum PrinterModel {
    TIII,
    T5,
    T8,
    T9,
    POS76
}
