package com.dorvoto.packing_system_2021;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BluetoothPrinterConfiguration extends
        GeneratedMessageLite<BluetoothPrinterConfiguration, BluetoothPrinterConfiguration.Builder> implements
        BluetoothPrinterConfigurationOrBuilder {
    private BluetoothPrinterConfiguration() {
        selectedPrinterType_ = "";
    }

    public static final int ISSHOWBARCODE_FIELD_NUMBER = 1;
    private boolean isShowBarcode_;
    /**
     * <code>bool isShowBarcode = 1;</code>
     * @return The isShowBarcode.
     */
    @Override
    public boolean getIsShowBarcode() {
        return isShowBarcode_;
    }
    /**
     * <code>bool isShowBarcode = 1;</code>
     * @param value The isShowBarcode to set.
     */
    private void setIsShowBarcode(boolean value) {

        isShowBarcode_ = value;
    }
    /**
     * <code>bool isShowBarcode = 1;</code>
     */
    private void clearIsShowBarcode() {

        isShowBarcode_ = false;
    }

    public static final int ISVALIDATION_FIELD_NUMBER = 2;
    private boolean isValidation_;
    /**
     * <code>bool isValidation = 2;</code>
     * @return The isValidation.
     */
    @Override
    public boolean getIsValidation() {
        return isValidation_;
    }
    /**
     * <code>bool isValidation = 2;</code>
     * @param value The isValidation to set.
     */
    private void setIsValidation(boolean value) {

        isValidation_ = value;
    }
    /**
     * <code>bool isValidation = 2;</code>
     */
    private void clearIsValidation() {

        isValidation_ = false;
    }

    public static final int SELECTEDPRINTERTYPE_FIELD_NUMBER = 3;
    private String selectedPrinterType_;
    /**
     * <code>string selectedPrinterType = 3;</code>
     * @return The selectedPrinterType.
     */
    @Override
    public String getSelectedPrinterType() {
        return selectedPrinterType_;
    }
    /**
     * <code>string selectedPrinterType = 3;</code>
     * @return The bytes for selectedPrinterType.
     */
    @Override
    public ByteString
    getSelectedPrinterTypeBytes() {
        return ByteString.copyFromUtf8(selectedPrinterType_);
    }
    /**
     * <code>string selectedPrinterType = 3;</code>
     * @param value
     *     The selectedPrinterType to set.
     */
    private void setSelectedPrinterType(
            String value) {
        value.getClass();

        selectedPrinterType_ = value;
    }
    /**
     * <code>string selectedPrinterType = 3;</code>
     */
    private void clearSelectedPrinterType() {

        selectedPrinterType_ = getDefaultInstance().getSelectedPrinterType();
    }
    /**
     * <code>string selectedPrinterType = 3;</code>
     * @param value The bytes for selectedPrinterType to set.
     */
    private void setSelectedPrinterTypeBytes(
            ByteString value) {
        value.getClass();
        checkByteStringIsUtf8(value);
        selectedPrinterType_ = value.toStringUtf8();

    }

    public static BluetoothPrinterConfiguration parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BluetoothPrinterConfiguration parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BluetoothPrinterConfiguration parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BluetoothPrinterConfiguration parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BluetoothPrinterConfiguration parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BluetoothPrinterConfiguration parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BluetoothPrinterConfiguration parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BluetoothPrinterConfiguration parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BluetoothPrinterConfiguration parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BluetoothPrinterConfiguration parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BluetoothPrinterConfiguration parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BluetoothPrinterConfiguration parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BluetoothPrinterConfiguration prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    BluetoothPrinterConfiguration, Builder> implements
            BluetoothPrinterConfigurationOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>bool isShowBarcode = 1;</code>
         * @return The isShowBarcode.
         */
        @Override
        public boolean getIsShowBarcode() {
            return instance.getIsShowBarcode();
        }
        /**
         * <code>bool isShowBarcode = 1;</code>
         * @param value The isShowBarcode to set.
         * @return This builder for chaining.
         */
        public Builder setIsShowBarcode(boolean value) {
            copyOnWrite();
            instance.setIsShowBarcode(value);
            return this;
        }
        /**
         * <code>bool isShowBarcode = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsShowBarcode() {
            copyOnWrite();
            instance.clearIsShowBarcode();
            return this;
        }

        /**
         * <code>bool isValidation = 2;</code>
         * @return The isValidation.
         */
        @Override
        public boolean getIsValidation() {
            return instance.getIsValidation();
        }
        /**
         * <code>bool isValidation = 2;</code>
         * @param value The isValidation to set.
         * @return This builder for chaining.
         */
        public Builder setIsValidation(boolean value) {
            copyOnWrite();
            instance.setIsValidation(value);
            return this;
        }
        /**
         * <code>bool isValidation = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsValidation() {
            copyOnWrite();
            instance.clearIsValidation();
            return this;
        }

        /**
         * <code>string selectedPrinterType = 3;</code>
         * @return The selectedPrinterType.
         */
        @Override
        public String getSelectedPrinterType() {
            return instance.getSelectedPrinterType();
        }
        /**
         * <code>string selectedPrinterType = 3;</code>
         * @return The bytes for selectedPrinterType.
         */
        @Override
        public ByteString
        getSelectedPrinterTypeBytes() {
            return instance.getSelectedPrinterTypeBytes();
        }
        /**
         * <code>string selectedPrinterType = 3;</code>
         * @param value
         *     The selectedPrinterType to set.
         * @return This builder for chaining.
         */
        public Builder setSelectedPrinterType(
                String value) {
            copyOnWrite();
            instance.setSelectedPrinterType(value);
            return this;
        }
        /**
         * <code>string selectedPrinterType = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearSelectedPrinterType() {
            copyOnWrite();
            instance.clearSelectedPrinterType();
            return this;
        }
        /**
         * <code>string selectedPrinterType = 3;</code>
         * @param value The bytes for selectedPrinterType to set.
         * @return This builder for chaining.
         */
        public Builder setSelectedPrinterTypeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSelectedPrinterTypeBytes(value);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BluetoothPrinterConfiguration();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "isShowBarcode_",
                        "isValidation_",
                        "selectedPrinterType_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002" +
                                "\u0007\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<BluetoothPrinterConfiguration> parser = PARSER;
                if (parser == null) {
                    synchronized (BluetoothPrinterConfiguration.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<BluetoothPrinterConfiguration>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final BluetoothPrinterConfiguration DEFAULT_INSTANCE;
    static {
        BluetoothPrinterConfiguration defaultInstance = new BluetoothPrinterConfiguration();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                BluetoothPrinterConfiguration.class, defaultInstance);
    }

    public static BluetoothPrinterConfiguration getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BluetoothPrinterConfiguration> PARSER;

    public static Parser<BluetoothPrinterConfiguration> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
