/*
 * Sends monochrome raster images to a Bluetooth printer over an RFCOMM socket. connect() opens the
 * socket and stores its streams, and printBitmap() writes to those streams, so connect must come
 * first. disconnect() closes the socket and uses the closing flag set by connect to post message
 * 103 to the handler once per connection. startPrinting() posts message 100 and hands this object
 * to a new PrintThread. Each pixel row of a bitmap becomes one framed byte record, and all rows
 * are sent in a single write.
 */
package printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothPrinter {

    public BluetoothDevice device;

    public BluetoothSocket socket;
    public final UUID serviceUuid;
    public OutputStream outputStream;
    public InputStream inputStream;

    public Handler handler;


    public boolean paused = false;
    public boolean reading = false;
    public boolean closing = false;


    /**
     * Sets the serial-port service UUID. A null device is accepted here, but connect() needs a
     * device to create the socket.
     */
    public BluetoothPrinter(BluetoothDevice device) {
        super();
        PrinterModel model = PrinterModel.T9;
        this.serviceUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        this.device = device;
        if (this.device != null) {
            device.getName();
            device.getAddress();

        }
    }

    /**
     * Returns 0 once the whole image is written and flushed, or -1 for a null bitmap or a failed
     * write; outputStream must already have been set by connect().
     */
    public int printBitmap(Bitmap bitmap) {

        int errorCode = -1;  // Return value

        // The do/while(false) block lets the null check break straight to the return of -1.
        do {
            if (bitmap == null) {
                break;
            }

            int offset = 0;
            int tempPixel2 = 0;

            int nHeight = bitmap.getHeight();
            int nWidth = bitmap.getWidth();
            // Columns beyond the last full group of eight are dropped: a 384-pixel-wide image
            // gives 48 bytes per row, and so does a 387-pixel-wide one.
            int nBytePerLine = nWidth / 8;

            byte[] imageSourceData = new byte[nBytePerLine];
            // Each row takes its data bytes plus four framing bytes, so a 384 by 100 image needs
            // 100 times 52, or 5200 bytes.
            byte[] byteContent = new byte[(nBytePerLine * nHeight) + (4 * nHeight)];
            int[] p = new int[8];
            System.out.println("+++++++++++++++ Total Bytes: " + ((nBytePerLine * nHeight) + (4 * nHeight)));


            for (int x = 0; x < nHeight; x++) {
                // Pack 8 pixels per byte, most significant bit first; any non-white pixel is printed
                for (int y = 0; y < nBytePerLine; y++) {
                    for (int z = y * 8, b = 0; z < (y * 8) + 8; z++, b++) {
                        tempPixel2 = bitmap.getPixel(z, x);

                        // Only exact opaque white (0xFFFFFFFF, which is -1 as an int) leaves the
                        // bit clear; transparent or off-white pixels set it.
                        if (tempPixel2 == -1) {
                            p[b] = 0;
                        } else {

                            p[b] = 1;
                        }
                    }
                    imageSourceData[y] = (byte) ((p[0] * 128) + (p[1] * 64) + (p[2] * 32) + (p[3] * 16) + (p[4] * 8) + (p[5] * 4) + (p[6] * 2) + p[7]);
                }

                // Each row: 0x16, byte count, row data, 0x15, 0x01
                byteContent[offset] = 0x16;   //22

                offset++;

                // The count is stored in one byte, which holds the value exactly only for widths
                // up to 2047 pixels.
                byteContent[offset] = (byte) nBytePerLine;

                offset++;

                int gy = 0;

                while (gy < nBytePerLine)

                {

                    byteContent[offset] = imageSourceData[gy];

                    offset++;
                    gy++;
                }

                byteContent[offset] =

                        0x15;

                offset++;

                byteContent[offset] = 0x01;

                offset++;

            }

            try

            {

                // The whole image goes out in one write, and flush then pushes it to the socket.
                outputStream.write(byteContent);

                outputStream.flush();

                errorCode = 0;

            } catch (IOException io) {

                io.printStackTrace();

            }

        } while(false);

        return errorCode;
    }



    public void setStatus(String status) {
    }

    public void setModel(PrinterModel model) {
    }

    public final boolean verifyEncryption() {
        return false;
    }

    /**
     * Opens the RFCOMM socket to the device on the serial-port service and keeps its streams;
     * blocks until connected, and throws when the device cannot be reached. Once connected,
     * disconnect reports 103 to the handler.
     */
    public void connect() throws IOException {
        socket = device.createRfcommSocketToServiceRecord(serviceUuid);
        socket.connect();
        outputStream = socket.getOutputStream();
        inputStream = socket.getInputStream();
        closing = true;
    }

    public void startPrinting() {
        if (handler != null) {
            // Message 100 is posted before the thread starts, so it is queued ahead of any message
            // the thread posts to the same handler.
            handler.obtainMessage(100).sendToTarget();
        }
        new PrintThread(this).start();
    }

    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
            // device is cleared only when close succeeds, and after that connect() on this
            // instance has no device to use.
            device = null;
        } catch (IOException io) {
            io.printStackTrace();
        }

        // The flag lets 103 go out at most once per connect(), even if disconnect() is called
        // again.
        if (closing) {
            closing = false;
            if (handler != null) {
                handler.obtainMessage(103).sendToTarget();
            }
        }
    }

}
