/*
 * Fieldless event type; its class alone is the information it carries.
 */
package com.talvator.smart.massage_event;

public class SwitchHomeEvent {
}
