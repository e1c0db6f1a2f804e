/*
 * Stand-in for the label printer SDK's CPCL command builder (the real SDK is not served): it
 * builds the CPCL lines the printers call for, with text in the printer's Chinese encoding (GBK).
 */
package com.smart.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class CpclCommand {
    private static final Charset PRINTER_CHARSET = Charset.forName("GBK");

    private final Vector<Byte> mCommand = new Vector<>();

    public enum TEXT_FONT {
        FONT_0("0"), FONT_1("1"), FONT_2("2"), FONT_4("4"), FONT_5("5"), FONT_6("6"), FONT_7("7");

        private final String value;

        TEXT_FONT(String value) {
            this.value = value;
        }
    }

    public enum COMMAND {
        BARCODE("BARCODE"), VBARCODE("VBARCODE");

        private final String value;

        COMMAND(String value) {
            this.value = value;
        }
    }

    public enum BARCODETYPE {
        CODE128("128"), CODE39("39"), CODE93("93"), EAN13("EAN13"), EAN8("EAN8");

        private final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }
    }

    /**
     * Ratio of wide to narrow bars; TpointO is 2.0:1, CPCL's ratio 1.
     */
    public enum BARCODERATIO {
        OpointF("0"), TpointO("1"), TpointF("2"), THpointO("3");

        private final String value;

        BARCODERATIO(String value) {
            this.value = value;
        }
    }

    /**
     * Starts a label of height dots, printed qty times, at 200 dpi.
     */
    public void addInitializePrinter(int height, int qty) {
        addLine("! 0 200 200 " + height + " " + qty);
    }

    public void addText(TEXT_FONT font, int size, int x, int y, String text) {
        addLine("TEXT " + font.value + " " + size + " " + x + " " + y + " " + text);
    }

    public void addBarcode(COMMAND command, BARCODETYPE type, int width, BARCODERATIO ratio, int height,
            int x, int y, String data) {
        addLine(command.value + " " + type.value + " " + width + " " + ratio.value + " " + height + " "
                + x + " " + y + " " + data);
    }

    /**
     * Prints each following barcode's data under it, in font at offset dots.
     */
    public void addBarcodeText(int font, int offset) {
        addLine("BARCODE-TEXT " + font + " 0 " + offset);
    }

    public void addBarcodeTextOff() {
        addLine("BARCODE-TEXT OFF");
    }

    public void addPrint() {
        addLine("PRINT");
    }

    public Vector<Byte> getCommand() {
        return mCommand;
    }

    private void addLine(String line) {
        for (byte b : (line + "\r\n").getBytes(PRINTER_CHARSET)) {
            mCommand.add(b);
        }
    }
}
