// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The simulated Bluetooth side (stand-in only, not SDK API): the headphones in range, keyed by
 * address. RCSPController connects only to registered devices.
 */
public final class StandInHost {

    /** What the controller stand-in hears from the simulated side. */
    public interface Listener {
        void onLinkLost(String address);

        void onSettingsChanged(String address);

        void onReset();
    }

    private static final Map<String, StandInDevice> devices = new ConcurrentHashMap<>();
    private static volatile Listener listener;

    private StandInHost() {
    }

    public static void register(StandInDevice device) {
        devices.put(device.address, device);
    }

    public static StandInDevice get(String address) {
        return address == null ? null : devices.get(address);
    }

    /** Forgets every device and drops every link without events (for @Before / @After). */
    public static void reset() {
        for (StandInDevice device : devices.values()) {
            device.connected = false;
        }
        devices.clear();
        Listener l = listener;
        if (l != null) {
            l.onReset();
        }
    }

    /** The headphone drops the link: the app gets onConnection(device, 0). */
    public static void disconnectFromDevice(String address) {
        Listener l = listener;
        if (l != null) {
            l.onLinkLost(address);
        }
    }

    /** The headphone reports its battery fields again (onDeviceSettingsInfo), e.g. after a test changed them. */
    public static void notifySettingsChanged(String address) {
        Listener l = listener;
        if (l != null) {
            l.onSettingsChanged(address);
        }
    }

    /** Called by the controller stand-in when it starts and stops. */
    public static void setListener(Listener l) {
        listener = l;
    }
}
