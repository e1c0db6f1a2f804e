/*
 * Stand-in for the label printer SDK's Bluetooth port (the real SDK is not served): an RFCOMM
 * (SPP) socket to the printer's address through Android's BluetoothAdapter.
 */
package com.smart.io;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;
import java.util.Vector;

public class BluetoothPort {
    private static final String TAG = "BluetoothPort";
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final String mAddress;
    private BluetoothSocket mSocket;

    public BluetoothPort(String address) {
        mAddress = address;
    }

    public boolean openPort() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mAddress)) {
            return false;
        }
        try {
            mSocket = adapter.getRemoteDevice(mAddress).createRfcommSocketToServiceRecord(SPP_UUID);
            mSocket.connect();
            return true;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "openPort " + mAddress + ": " + e.getMessage());
            closePort();
            return false;
        }
    }

    public boolean isConnect() {
        return mSocket != null && mSocket.isConnected();
    }

    public int writeDataImmediately(Vector<Byte> data, int offset, int length) {
        if (!isConnect()) {
            return -1;
        }
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = data.get(offset + i);
        }
        try {
            mSocket.getOutputStream().write(bytes);
            mSocket.getOutputStream().flush();
            return length;
        } catch (IOException e) {
            Log.e(TAG, "write: " + e.getMessage());
            return -1;
        }
    }

    public void closePort() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "closePort: " + e.getMessage());
            }
            mSocket = null;
        }
    }
}
