// Stand-in for Autobahn|Android (de.tavendo.autobahn): connection events, all delivered on the main thread.
package de.tavendo.autobahn;

public class WebSocketHandler {
    public void onOpen() {
    }

    /** code: 1 closed normally, 2 could not connect, 3 connection lost. */
    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }

    /** Only for raw text mode, which this stand-in has no option to turn on: never called. */
    public void onRawTextMessage(byte[] payload) {
    }

    public void onBinaryMessage(byte[] payload) {
    }
}
