/*
 * Holds key names shared by senders and readers of Intent extras.
 */
package com.talvator.smart.utils;

public class IntentUtils {
    public static final String Extra_Name = "result";
    public static final String Extra_type = "type";
    public static final String Extra_position = "position";
}
