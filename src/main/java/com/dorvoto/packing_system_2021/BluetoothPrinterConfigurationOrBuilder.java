package com.dorvoto.packing_system_2021;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its Builder, so fields can be read from either one.
 */
public interface BluetoothPrinterConfigurationOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>bool isShowBarcode = 1;</code>
     * @return The isShowBarcode.
     */
    boolean getIsShowBarcode();

    /**
     * <code>bool isValidation = 2;</code>
     * @return The isValidation.
     */
    boolean getIsValidation();

    /**
     * <code>string selectedPrinterType = 3;</code>
     * @return The selectedPrinterType.
     */
    String getSelectedPrinterType();
    /**
     * <code>string selectedPrinterType = 3;</code>
     * @return The bytes for selectedPrinterType.
     */
    ByteString
    getSelectedPrinterTypeBytes();
}
