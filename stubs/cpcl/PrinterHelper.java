/*
 * Stand-in for the HM-A300L printer SDK's CPCL helper (the real SDK is not served): each call
 * writes its CPCL line to the Bluetooth port opened by portOpenBT.
 */
package cpcl;

import android.content.Context;

import com.smart.io.BluetoothPort;

import java.nio.charset.Charset;
import java.util.Vector;

public class PrinterHelper {
    public static final String BARCODE = "BARCODE";
    public static final String code128 = "128";

    private static final Charset PRINTER_CHARSET = Charset.forName("GBK");
    private static BluetoothPort mPort;

    /**
     * 0 when the port opened, -1 otherwise.
     */
    public static int portOpenBT(Context context, String address) {
        portClose();
        mPort = new BluetoothPort(address);
        return mPort.openPort() ? 0 : -1;
    }

    public static boolean portClose() {
        if (mPort != null) {
            mPort.closePort();
            mPort = null;
        }
        return true;
    }

    public static int printAreaSize(String offset, String horizontal, String vertical, String height, String qty) {
        return write("! " + offset + " " + horizontal + " " + vertical + " " + height + " " + qty);
    }

    /**
     * A barcode line; with underText its data is printed under it in font/size at offset.
     */
    public static int Barcode(String command, String type, String width, String ratio, String height,
            String x, String y, boolean underText, String font, String size, String offset, String data) {
        if (underText) {
            write("BARCODE-TEXT " + font + " " + size + " " + offset);
        }
        int result = write(command + " " + type + " " + width + " " + ratio + " " + height + " " + x + " " + y + " " + data);
        if (underText) {
            write("BARCODE-TEXT OFF");
        }
        return result;
    }

    public static int Print() {
        return write("PRINT");
    }

    private static int write(String line) {
        if (mPort == null || !mPort.isConnect()) {
            return -1;
        }
        Vector<Byte> bytes = new Vector<>();
        for (byte b : (line + "\r\n").getBytes(PRINTER_CHARSET)) {
            bytes.add(b);
        }
        return mPort.writeDataImmediately(bytes, 0, bytes.size());
    }
}
