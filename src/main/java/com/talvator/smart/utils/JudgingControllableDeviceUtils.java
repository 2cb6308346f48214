package com.talvator.smart.utils;

/**
 * Which devices may take part in what: be driven by a scene, trigger a linkage, be bound to a
 * scene switch key, or belong to the security (arm/disarm) list.
 * The first gateway model names a device by its device id (e.g. 0x0402); the second by a type
 * string "0x" + device id (4 hex digits) + subtype (4 hex digits), e.g. "0x04020015".
 */
public class JudgingControllableDeviceUtils {

    /**
     * Devices a scene can drive: switches, sockets, lights, curtains, the drying rack, climate
     * devices, the IR blaster and the siren. The door lock is not among them.
     */
    private static final int[] CONTROLLABLE = {
            0x0000, 0x0002, 0x0009, 0x0051, 0x0100, 0x0101, 0x010C, 0x010D, 0x0163, 0x0200,
            0x0202, 0x0204, 0x0210, 0x0220, 0x0301, 0x0303, 0x030B, 0x0320, 0x0340, 0x0403
    };

    /**
     * Devices whose reports can start a linkage: scene switches, the door lock, wall switches and
     * all sensors (light, human body, temperature/humidity, PM2.5, environment, meters, IAS zones).
     */
    private static final int[] LINKAGE = {
            0x0002, 0x0004, 0x000A, 0x0053, 0x0103, 0x0106, 0x0107, 0x0302, 0x0309, 0x030A, 0x0402
    };

    /**
     * Devices a scene switch key can be bound to and toggle: switches, sockets, lights, curtains.
     */
    private static final int[] SWITCHABLE = {
            0x0000, 0x0002, 0x0009, 0x0051, 0x0100, 0x0101, 0x010C, 0x010D, 0x0200, 0x0202,
            0x0210, 0x0220, 0x030B
    };

    /**
     * Devices of the security list: IAS zone sensors, human body sensors and the siren.
     */
    private static final int[] DEFENCE = {0x0107, 0x0402, 0x0403};

    /**
     * An id can be in several lists. For example 0x0002 is controllable, a linkage trigger and
     * switchable.
     */
    public static boolean device(int deviceId) {
        return contains(CONTROLLABLE, deviceId);
    }

    /**
     * A type string that deviceIdOf rejects maps to -1, which is in no list, so it gives false.
     */
    public static boolean device(String deviceType) {
        return device(deviceIdOf(deviceType));
    }

    public static boolean deviceLinkage(int deviceId) {
        return contains(LINKAGE, deviceId);
    }

    public static boolean switchDevice(int deviceId) {
        return contains(SWITCHABLE, deviceId);
    }

    public static boolean switchDevice2(String deviceType) {
        return switchDevice(deviceIdOf(deviceType));
    }

    public static boolean defenceDevice(int deviceId) {
        return contains(DEFENCE, deviceId);
    }

    public static boolean defenceDeviceToGm(String deviceType) {
        return defenceDevice(deviceIdOf(deviceType));
    }

    /**
     * The device id part of a type string ("0x04020015" gives 0x0402), or -1 when the text is not
     * such a type.
     */
    private static int deviceIdOf(String deviceType) {
        // Exactly 10 characters: "0x" plus 8 digits. The prefix check ignores case. Only the first
        // four digits are read; the subtype digits are neither read nor checked.
        if (deviceType == null || deviceType.length() != 10 || !deviceType.toLowerCase().startsWith("0x")) {
            return -1;
        }
        try {
            // Example: "0x04020015" gives the substring "0402", which is 0x0402 (1026).
            return Integer.parseInt(deviceType.substring(2, 6), 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Linear scan over a list of at most 20 ids.
     */
    private static boolean contains(int[] ids, int deviceId) {
        for (int id : ids) {
            if (id == deviceId) {
                return true;
            }
        }
        return false;
    }
}
