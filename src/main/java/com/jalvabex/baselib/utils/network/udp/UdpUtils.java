/*
 * Sends a string to a host and port as one UTF-8 datagram and waits for a single reply, which it
 * returns as a string; the socket is opened and closed inside each call.
 */
package com.jalvabex.baselib.utils.network.udp;

import com.jalvabex.baselib.utils.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpUtils {
    public static final String TAG = "UdpUtils";
    public static final int CONNECTION_TIMEOUT = 5000;
    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * Blocks the calling thread. A reply that does not come within the timeout, or a host that
     * cannot be resolved, reaches the caller as an IOException, and then nothing is returned.
     */
    public static String handleConnection(String host, int PORT, String data) throws IOException {
        DatagramSocket clientSocket;
        LogUtils.i(TAG, "host:" + host + ":" + PORT);
        DatagramPacket receivePacket;

        String receivedRs = null;
        clientSocket = new DatagramSocket();
        try {
            clientSocket.setSoTimeout(CONNECTION_TIMEOUT);
            InetAddress IPAddress = InetAddress.getByName(host);
            byte[] sendData = data.getBytes(DEFAULT_CHARSET);
            DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, IPAddress, PORT);
            clientSocket.send(sendPacket);
            // The reply buffer holds 1024 bytes, so a longer datagram is cut at 1024; the string
            // is built from only the received length.
            byte[] receiveData = new byte[1024];
            receivePacket = new DatagramPacket(receiveData, receiveData.length);
            clientSocket.receive(receivePacket);
            receivedRs = new String(receivePacket.getData(), 0, receivePacket.getLength());
        } finally {
            clientSocket.close();
        }
        LogUtils.i(TAG, "UDPClient: " + receivedRs);
        return receivedRs;
    }
}
