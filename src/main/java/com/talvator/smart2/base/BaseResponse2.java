package com.talvator.smart2.base;

/**
 * Common base of the reports the second gateway model pushes over the WebSocket. The reports are
 * told apart by their event name in the raw text, so this base carries no field of its own; each
 * report declares what it holds.
 */
public class BaseResponse2 {
}
