package printer;

import android.os.Handler;

import java.io.IOException;

/**
 * Connects a BluetoothPrinter to its device (BluetoothPrinter.connect) away from the main thread,
 * and tells the printer's handler how it went: 101 when the socket is open, 102 when the
 * connection failed.
 */
public class PrintThread extends Thread {

    public final BluetoothPrinter printer;

    public PrintThread(BluetoothPrinter printer) {
        this.printer = printer;
    }

    @Override
    public void run() {
        try {
            // Connecting blocks, which is why it runs on this thread rather than the main one.
            printer.connect();
            send(101);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            send(102);
        }
    }

    private void send(int what) {
        Handler handler = printer.handler;
        // Without a handler the result is dropped, and nothing else reports it.
        if (handler != null) {
            handler.obtainMessage(what).sendToTarget();
        }
    }
}
