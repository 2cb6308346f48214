/*
 * A plain holder for one time span: public start and end Calendar fields, with nothing checking
 * their order.
 */
package com.solrinor.camera.baseView;

import java.util.Calendar;

public class TVideoFile {
    public Calendar startTime;
    public Calendar endTime;
}
